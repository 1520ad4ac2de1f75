/*
 * Holds the parsed metadata model of an OData service: maps of entity, complex, enum and simple
 * types, entity sets, singletons, data methods, schemas and annotations, plus version and text
 * fields filled in by whoever loads it. Named getters such as getEntityType look up those maps and
 * throw UndefinedException when a name is absent, with entity sets and singletons falling back to
 * separate lookup maps. A list of owners is kept under synchronized(this) so several holders can
 * register and deregister. resolveEntity walks an entity's navigation graph to assign entity sets
 * to child entities and to reject duplicates and cycles, then clears the marks it left. A static
 * helper strips server-only annotated elements from an XML metadata tree.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.Annotation;
import com.sap.client.odata.v4.AnnotationTermMap;
import com.sap.client.odata.v4.ComplexType;
import com.sap.client.odata.v4.ComplexTypeMap;
import com.sap.client.odata.v4.DataMethod;
import com.sap.client.odata.v4.DataMethodMap;
import com.sap.client.odata.v4.DataSchema;
import com.sap.client.odata.v4.DataSchemaList;
import com.sap.client.odata.v4.DataSchemaMap;
import com.sap.client.odata.v4.DataServiceException;
import com.sap.client.odata.v4.DataType;
import com.sap.client.odata.v4.DataTypeMap;
import com.sap.client.odata.v4.DataValue;
import com.sap.client.odata.v4.EntityContainer;
import com.sap.client.odata.v4.EntityContainerMap;
import com.sap.client.odata.v4.EntitySet;
import com.sap.client.odata.v4.EntitySetMap;
import com.sap.client.odata.v4.EntityType;
import com.sap.client.odata.v4.EntityTypeMap;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.EnumType;
import com.sap.client.odata.v4.EnumTypeMap;
import com.sap.client.odata.v4.ObjectList;
import com.sap.client.odata.v4.PathAnnotationsMap;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.PropertyList;
import com.sap.client.odata.v4.SimpleType;
import com.sap.client.odata.v4.SimpleTypeMap;
import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.StringMap;
import com.sap.client.odata.v4.core.Action0;
import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.xml.XmlDocument;
import com.sap.client.odata.v4.xml.XmlElement;
import com.sap.client.odata.v4.xml.XmlNode;
import com.sap.client.odata.v4.xml.XmlNodeList;

public class CsdlDocument {

    /**
     * Registers value as an owner unless an existing owner's reference already matches it by
     * NullableObject.hasValue, so adding the same object twice keeps one entry; the check and the
     * add run under one lock so two threads cannot both add it.
     */
    public void addOwner(final Object value) {
        synchronized (this) {
            CsdlOwnerList owners = get_owners();
            int count = owners.length();
            for (int i = 0; (i < count); i++) {
                if (NullableObject.hasValue(owners.get(i).getReference(), value)) {
                    return ;
                }
            }
            get_owners().add(createOwner(value));
        }
    }

    /**
     * Returns true only when the annotation has a value whose data type is exactly expectedType,
     * compared by identity; a null value returns false silently, and a value of another type
     * returns false after logging a warning that names the term, the node and both type names.
     */
    private boolean checkAnnotation(String node, Annotation annotation, DataType expectedType) {
        DataValue value = annotation.getValue();
        if (value != null) {
            if (value.getDataType() != expectedType) {
                DebugConsole.warn(CharBuffer.join6(CharBuffer.join6("Ignoring annotation ", annotation.getTerm().getQualifiedName(), " for ", node, " because of unexpected value: ", ObjectFunction.toString(value)), " (type ", value.getDataType().getName(), ", expected ", expectedType.getName(), ")."));
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Undoes the resolved mark set by internalResolveEntity, following the same edges: navigation
     * properties that have a value and a path binding in the entity's set. By this point
     * internalResolveEntity has given every visited entity its set. Unlike the resolve pass it
     * checks no flags, so it depends on the graph being free of cycles, which the resolve pass
     * enforces by throwing on one.
     */
    void clearResolvedEntity(EntityValue entity) {
        entity.setResolved(false);
        EntityType entityType = entity.getEntityType();
        EntitySet entitySet = entity.getEntitySet();
        PropertyList properties = entityType.getNavigationProperties();
        int propertyCount = properties.length();
        for (int i = 0; (i < propertyCount); i++) {
            Property property = properties.get(i);
            if (entity.hasDataValue(property) && entitySet.getPathBindings().get(property.getName()) != null) {
                // List-valued properties recurse into each element; single-valued ones recurse
                // only when the referenced entity is non-null.
                if (property.getType().isList()) {
                    EntityValueList element = property.getEntityList(entity);
                    int elementCount = element.length();
                    for (int i0 = 0; (i0 < elementCount); i0++) {
                        clearResolvedEntity(element.get(i0));
                    }
                }
                else if (entity.hasDataValue(property)) {
                    EntityValue element0 = property.getNullableEntity(entity);
                    if (element0 != null) {
                        clearResolvedEntity(element0);
                    }
                }
            }
        }
    }

    /**
     * Returns true when parent itself has an Annotation child whose Term starts with one of the
     * server-only prefixes, telling the caller to drop parent; it returns at once and leaves
     * parent's children as they were. Otherwise each element child is checked recursively, those
     * reporting true are left out, and parent's child list is replaced by the survivors, while
     * non-element nodes such as text are always kept. For example, a Property holding an
     * Annotation with Term ns + ".ServerOnly" makes the call on that Property return true, so its
     * parent omits it.
     */
    private static boolean dropServerOnlyElements(String ns, XmlElement parent) {
        StringList prefixes = new StringList();
        // The fixed prefix applies to every document; the namespace-specific prefix is added only
        // when ns is not null.
        prefixes.add("com.sap.cloud.server.odata.sql.v1.ServerOnly");
        if (ns != null) {
            prefixes.add(CharBuffer.join2(ns, ".ServerOnly"));
        }
        XmlNodeList childNodes = parent.getChildNodes();
        XmlNodeList filteredNodes = new XmlNodeList();
        int nodeCount = childNodes.length();
        boolean isServerNode;
        for (int i = 0; (i < nodeCount); i++) {
            XmlNode node = childNodes.get(i);
            isServerNode = false;
            if (node instanceof XmlElement) {
                XmlElement element = ((XmlElement) (node));
                if (StringOperator.equal(element.getLocalName(), "Annotation")) {
                    String term = element.getAttribute("Term");
                    if (term != null) {
                        int prefixCount = prefixes.length();
                        for (int i0 = 0; (i0 < prefixCount); i0++) {
                            if (StringFunction.startsWith(term, prefixes.get(i0))) {
                                return true;
                            }
                        }
                    }
                }
                // Recursion happens for every element, including Annotation elements whose term is
                // missing or did not match.
                isServerNode = dropServerOnlyElements(ns, element);
            }
            if (!isServerNode) {
                filteredNodes.add(node);
            }
        }
        parent.setChildNodes(filteredNodes);
        return false;
    }

    /**
     * Filters the document in place and returns the same instance; the root's own result is
     * ignored, so if the root element itself carries a server-only annotation nothing in the
     * document is filtered.
     */
    public static XmlDocument excludingServerOnlyElements(String ns, XmlDocument res) {
        boolean isHandled = dropServerOnlyElements(ns, res.getRootElement());
        Ignore.valueOf_boolean(isHandled);
        return res;
    }

    public AnnotationTermMap getAnnotationTerms() {
        return annotationTerms_;
    }

    private AnnotationTermMap annotationTerms_ = new AnnotationTermMap();

    public DataTypeMap getBuiltinTypes() {
        return builtinTypes_;
    }

    private DataTypeMap builtinTypes_ = new DataTypeMap();

    public boolean getCanChangeAnything() {
        return canChangeAnything_;
    }

    public void setCanChangeAnything(boolean value) {
        canChangeAnything_ = value;
    }

    private boolean canChangeAnything_ = false;

    public boolean getCanRemoveAnything() {
        return canRemoveAnything_;
    }

    public void setCanRemoveAnything(boolean value) {
        canRemoveAnything_ = value;
    }

    private boolean canRemoveAnything_ = false;

    public ComplexType getComplexType(String name) {
        ComplexType result = getComplexTypes().get(name);
        if (result == null) {
            throw UndefinedException.withMessage(CharBuffer.join3("Undefined complex type: ", name, "."));
        }
        return result;
    }

    public ComplexTypeMap getComplexTypes() {
        return complexTypes_;
    }

    private ComplexTypeMap complexTypes_ = new ComplexTypeMap();

    /**
     * Looks in the lookup method map rather than getDataMethods, throwing UndefinedException when
     * the name is absent.
     */
    public DataMethod getDataMethod(String name) {
        DataMethod result = getLookupMethods().get(name);
        if (result == null) {
            throw UndefinedException.withMessage(CharBuffer.join3("Undefined data method: ", name, "."));
        }
        return result;
    }

    public DataMethodMap getDataMethods() {
        return dataMethods_;
    }

    private DataMethodMap dataMethods_ = new DataMethodMap();

    public DataSchema getDataSchema(String name) {
        DataSchema result = getDataSchemas().get(name);
        if (result == null) {
            throw UndefinedException.withMessage(CharBuffer.join3("Undefined data schema: ", name, "."));
        }
        return result;
    }

    public DataSchemaMap getDataSchemas() {
        return dataSchemas_;
    }

    private DataSchemaMap dataSchemas_ = new DataSchemaMap();

    public EntityContainer getDefaultContainer() {
        return defaultContainer_;
    }

    public void setDefaultContainer(EntityContainer value) {
        defaultContainer_ = value;
    }

    private EntityContainer defaultContainer_;

    public EntityContainerMap getEntityContainers() {
        return entityContainers_;
    }

    private EntityContainerMap entityContainers_ = new EntityContainerMap();

    /**
     * Tries the entity set map first and then the lookup set map, throwing UndefinedException only
     * when both miss.
     */
    public EntitySet getEntitySet(String name) {
        EntitySet result = getEntitySets().get(name);
        if (result == null) {
            result = getLookupSets().get(name);
        }
        if (result == null) {
            throw UndefinedException.withMessage(CharBuffer.join3("Undefined entity set: ", name, "."));
        }
        return result;
    }

    public EntitySetMap getEntitySets() {
        return entitySets_;
    }

    private EntitySetMap entitySets_ = new EntitySetMap();

    public EntityType getEntityType(String name) {
        EntityType result = getEntityTypes().get(name);
        if (result == null) {
            throw UndefinedException.withMessage(CharBuffer.join3("Undefined entity type: ", name, "."));
        }
        return result;
    }

    public EntityTypeMap getEntityTypes() {
        return entityTypes_;
    }

    private EntityTypeMap entityTypes_ = new EntityTypeMap();

    public EnumType getEnumType(String name) {
        EnumType result = getEnumTypes().get(name);
        if (result == null) {
            throw UndefinedException.withMessage(CharBuffer.join3("Undefined enum type: ", name, "."));
        }
        return result;
    }

    public EnumTypeMap getEnumTypes() {
        return enumTypes_;
    }

    private EnumTypeMap enumTypes_ = new EnumTypeMap();

    public DataMethodMap getLookupMethods() {
        return lookupMethods_;
    }

    private DataMethodMap lookupMethods_ = new DataMethodMap();

    /**
     * internalResolveEntity queries this map by an entity type's qualified name to find a set for
     * an entity whose set is undefined, and getEntitySet falls back to it by name.
     */
    public EntitySetMap getLookupSets() {
        return lookupSets_;
    }

    private EntitySetMap lookupSets_ = new EntitySetMap();

    public EntitySetMap getLookupSingletons() {
        return lookupSingletons_;
    }

    private EntitySetMap lookupSingletons_ = new EntitySetMap();

    public DataSchema getMainSchema() {
        return mainSchema_;
    }

    public void setMainSchema(DataSchema value) {
        mainSchema_ = value;
    }

    private DataSchema mainSchema_;

    public String getOriginalText() {
        return originalText_;
    }

    public void setOriginalText(String value) {
        originalText_ = value;
    }

    private String originalText_;

    /**
     * Builds, under the lock, a new list of the owners whose reference is non-null at the time of
     * the call; entries with a null reference stay in the internal list but are not returned.
     */
    public ObjectList getOwners() {
        synchronized (this) {
            ObjectList default_ = new ObjectList();
            CsdlOwnerList owners = get_owners();
            int count = owners.length();
            for (int i = 0; (i < count); i++) {
                Object owner = owners.get(i).getReference();
                if (owner != null) {
                    default_.add(owner);
                }
            }
            return default_;
        }
    }

    public PathAnnotationsMap getPathAnnotations() {
        return pathAnnotations_;
    }

    private PathAnnotationsMap pathAnnotations_ = new PathAnnotationsMap();

    public String getProxyVersion() {
        return proxyVersion_;
    }

    public void setProxyVersion(String value) {
        proxyVersion_ = value;
    }

    private String proxyVersion_;

    public String getResolvedText() {
        return resolvedText_;
    }

    public void setResolvedText(String value) {
        resolvedText_ = value;
    }

    private String resolvedText_;

    public SimpleType getSimpleType(String name) {
        SimpleType result = getSimpleTypes().get(name);
        if (result == null) {
            throw UndefinedException.withMessage(CharBuffer.join3("Undefined simple type: ", name, "."));
        }
        return result;
    }

    public SimpleTypeMap getSimpleTypes() {
        return simpleTypes_;
    }

    private SimpleTypeMap simpleTypes_ = new SimpleTypeMap();

    /**
     * Same two-step lookup as getEntitySet, using the singleton and lookup singleton maps.
     */
    public EntitySet getSingleton(String name) {
        EntitySet result = getSingletons().get(name);
        if (result == null) {
            result = getLookupSingletons().get(name);
        }
        if (result == null) {
            throw UndefinedException.withMessage(CharBuffer.join3("Undefined singleton: ", name, "."));
        }
        return result;
    }

    public EntitySetMap getSingletons() {
        return singletons_;
    }

    private EntitySetMap singletons_ = new EntitySetMap();

    public StringMap getTopAliases() {
        return topAliases_;
    }

    private StringMap topAliases_ = new StringMap();

    public CsdlReferenceList getTopReferences() {
        return topReferences_;
    }

    private CsdlReferenceList topReferences_ = new CsdlReferenceList();

    public DataSchemaList getTopSchemas() {
        return topSchemas_;
    }

    private DataSchemaList topSchemas_ = new DataSchemaList();

    public boolean getTrackChanges() {
        return trackChanges_;
    }

    public void setTrackChanges(boolean value) {
        trackChanges_ = value;
    }

    private boolean trackChanges_ = false;

    /**
     * Version code and text start as 0 and the empty string until a loader sets them.
     */
    public int getVersionCode() {
        return versionCode_;
    }

    public void setVersionCode(int value) {
        versionCode_ = value;
    }

    private int versionCode_ = 0;

    public String getVersionText() {
        return versionText_;
    }

    public void setVersionText(String value) {
        versionText_ = value;
    }

    private String versionText_ = "";

    public StringMap getXmlNamespaces() {
        return xmlNamespaces_;
    }

    private StringMap xmlNamespaces_ = new StringMap();

    /**
     * Owner list read and changed under synchronized(this) by addOwner, removeOwner and getOwners.
     */
    CsdlOwnerList get_owners() {
        return _owners_;
    }

    void set_owners(CsdlOwnerList value) {
        _owners_ = value;
    }

    private CsdlOwnerList _owners_ = new CsdlOwnerList();

    public boolean hasGeneratedProxies() {
        return hasGeneratedProxies_;
    }

    public void setGeneratedProxies(boolean value) {
        hasGeneratedProxies_ = value;
    }

    private boolean hasGeneratedProxies_ = false;

    public boolean hasOpenEnumerations() {
        return hasOpenEnumerations_;
    }

    public void setOpenEnumerations(boolean value) {
        hasOpenEnumerations_ = value;
    }

    private boolean hasOpenEnumerations_ = false;

    /**
     * Marks the entity as resolving on entry and as resolved on a normal exit, so meeting an
     * entity already resolved means it appears twice in the graph, and meeting one still resolving
     * means a cycle back to an ancestor; both throw DataServiceException. An entity whose set is
     * undefined takes the set found in the lookup sets under its type's qualified name, and a miss
     * there throws. Children reached through navigation properties with a path binding then get
     * the bound set if theirs is undefined, and are resolved recursively.
     */
    void internalResolveEntity(EntityValue entity) {
        if (entity.isResolved()) {
            throw DataServiceException.withMessage(CharBuffer.join5("Entity with key ", entity.hasKey() ? entity.getEntityKey().toString() : "\"missing key\"", " in entity set ", entity.getEntitySet().getQualifiedName(), " is contained in the entity chain multiple times. The entity can't be created multiple times. Once the entity gets created, it can be bound to other entities by using EntityValue's bindEntity method."));
        }
        else if (entity.isResolving()) {
            throw DataServiceException.withMessage(CharBuffer.join5("Entity contains circular dependency. Parent and child entities are set mutually. The parent entity should not be set as child for entity with key ", entity.hasKey() ? entity.getEntityKey().toString() : "\"missing key\"", " in entity set ", entity.getEntitySet().getQualifiedName(), "."));
        }
        entity.setResolving(true);
        EntityType entityType = entity.getEntityType();
        EntitySet entitySet = entity.getEntitySet();
        // EntitySet.undefined is compared by identity; the found set is applied with inSet, and
        // the local entitySet is updated so the path bindings below are read from it.
        if (entitySet == EntitySet.undefined) {
            entitySet = getLookupSets().get(entityType.getQualifiedName());
            if (entitySet == null) {
                throw DataServiceException.withMessage(CharBuffer.join3("Entity of type ", entityType.getQualifiedName(), " belongs to multiple entity sets. Specify the entity set which you would like to create the entity in. You can specify the entity set by calling .inSet(<entity set>) on the entity."));
            }
            entity.inSet(entitySet);
        }
        PropertyList properties = entityType.getNavigationProperties();
        int propertyCount = properties.length();
        for (int i = 0; (i < propertyCount); i++) {
            Property property = properties.get(i);
            if (entity.hasDataValue(property)) {
                // Properties without a path binding in this set are skipped, so their targets are
                // neither given a set nor checked for duplicates or cycles.
                EntitySet boundSet = entitySet.getPathBindings().get(property.getName());
                if (boundSet != null) {
                    if (property.getType().isList()) {
                        EntityValueList element = property.getEntityList(entity);
                        int elementCount = element.length();
                        for (int i0 = 0; (i0 < elementCount); i0++) {
                            EntityValue element0 = element.get(i0);
                            // A child keeps an entity set it already has; only an undefined one
                            // takes the bound set.
                            if (element0.getEntitySet() == EntitySet.undefined) {
                                element0.setEntitySet(boundSet);
                            }
                            // The child goes through internalResolveEntity, so its flags stay set
                            // until the outer resolveEntity clears the whole graph.
                            internalResolveEntity(element0);
                        }
                    }
                    else if (entity.hasDataValue(property)) {
                        EntityValue element1 = property.getNullableEntity(entity);
                        if (element1 != null) {
                            if (element1.getEntitySet() == EntitySet.undefined) {
                                element1.setEntitySet(boundSet);
                            }
                            internalResolveEntity(element1);
                        }
                    }
                }
            }
        }
        // These flag changes happen only on a normal exit; a throw above leaves resolving set on
        // this entity and on its ancestors.
        entity.setResolving(false);
        entity.setResolved(true);
    }

    /**
     * Removes only the first owner whose reference matches value; index advances with i, so it
     * equals the matched position, and an unmatched value leaves the list unchanged.
     */
    public void removeOwner(final Object value) {
        synchronized (this) {
            CsdlOwnerList owners = get_owners();
            int count = owners.length();
            int index = 0;
            for (int i = 0; (i < count); i++) {
                if (NullableObject.hasValue(owners.get(i).getReference(), value)) {
                    get_owners().removeAt(index);
                    return ;
                }
                index++;
            }
        }
    }

    /**
     * Runs both passes while holding the entity's lock: internalResolveEntity assigns sets and
     * validates the graph, then clearResolvedEntity resets the resolved flags so the entity can be
     * resolved again later. Any RuntimeException from either pass is caught and handed to
     * Assert.error, and a failure in the first pass skips the clearing pass.
     */
    public void resolveEntity(final EntityValue entity) {
        entity.withLock(new Action0() {

            public void call() {
                try {
                    internalResolveEntity(entity);
                    clearResolvedEntity(entity);
                }
                catch (RuntimeException ex) {
                    Assert.error("resolveEntity failed", ex);
                }
            }

        });
    }

    /**
     * Wraps value in a new CsdlOwner so addOwner can store it in the owner list.
     */
    private static CsdlOwner createOwner(Object value) {
        CsdlOwner result = new CsdlOwner();
        result.setReference(value);
        return result;
    }

}
