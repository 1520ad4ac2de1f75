/*
 * Describes one entity container: local and qualified names, a default flag, an optional base
 * container, and maps of data methods, entity sets and singletons. Those three maps are created
 * with the object, and no setter replaces them. The annotation map is created lazily on first
 * access, and all three annotation getters read that one map.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public class EntityContainer {
    public Annotation getAnnotation(String term) {
        // Looks the term up through getRequiredForCaller, passing this container as the caller.
        return getAnnotations().getRequiredForCaller(term, this);
    }

    public AnnotationList getAnnotationList() {
        return getAnnotations().values();
    }

    public AnnotationMap getAnnotationMap() {
        return getAnnotations();
    }

    public AnnotationMap getAnnotations() {
        // Creates the map on first use and stores it, so later calls return the same instance.
        AnnotationMap result = _annotations;
        if (result == null) {
            result = new AnnotationMap();
            _annotations = result;
        }
        return result;
    }

    public EntityContainer getBaseContainer() {
        // The read goes through CheckProperty.isDefined under the name baseContainer, so a base
        // container is expected to be set first.
        return (EntityContainer) CheckProperty.isDefined(this, "baseContainer", baseContainer_);
    }

    public DataMethodMap getDataMethods() {
        return dataMethods_;
    }

    public EntitySetMap getEntitySets() {
        return entitySets_;
    }

    public String getLocalName() {
        return localName_;
    }

    public String getName() {
        // The name is the local name; the qualified name is kept in a separate field.
        return getLocalName();
    }

    public String getQualifiedName() {
        return qualifiedName_;
    }

    public EntitySetMap getSingletons() {
        return singletons_;
    }

    public boolean isDefault() {
        return isDefault_;
    }

    public void setBaseContainer(EntityContainer value) {
        baseContainer_ = value;
    }

    public void setDefault(boolean value) {
        isDefault_ = value;
    }

    public void setLocalName(String value) {
        localName_ = value;
    }

    public void setQualifiedName(String value) {
        qualifiedName_ = value;
    }

    private AnnotationMap _annotations;
    private EntityContainer baseContainer_;
    private String localName_ = "";
    private String qualifiedName_ = "";
    private boolean isDefault_ = false;
    private DataMethodMap dataMethods_ = new DataMethodMap();
    private EntitySetMap entitySets_ = new EntitySetMap();
    /**
     * Singletons are kept in an EntitySetMap, the same type used for entity sets.
     */
    private EntitySetMap singletons_ = new EntitySetMap();
}
