// Stand-in written from its callers in this app: an entity with properties kept in order.
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataNavigationProperty;
import com.sap.smp.client.odata.ODataProperty;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ODataEntityDefaultImpl implements ODataEntity {
    private final String entityType;
    private final Map<String, ODataProperty> properties = new LinkedHashMap<>();
    private final Map<String, ODataNavigationProperty> navigationProperties = new LinkedHashMap<>();
    private final Map<String, String> annotations = new HashMap<>();
    private String etag;
    private String resourcePath;
    private String editResourcePath;

    public ODataEntityDefaultImpl(String qualifiedEntityTypeName) {
        this.entityType = qualifiedEntityTypeName;
    }

    @Override
    public Type getPayloadType() {
        return Type.Entity;
    }

    @Override
    public String getEntityType() {
        return entityType;
    }

    @Override
    public Map<String, ODataProperty> getProperties() {
        return properties;
    }

    @Override
    public Map<String, ODataNavigationProperty> getNavigationProperties() {
        return navigationProperties;
    }

    @Override
    public ODataNavigationProperty getNavigationProperty(String name) {
        return navigationProperties.get(name);
    }

    @Override
    public String getEtag() {
        return etag;
    }

    @Override
    public void setEtag(String etag) {
        this.etag = etag;
    }

    @Override
    public String getAnnotation(String namespace, String term) {
        return annotations.get(namespace + "." + term);
    }

    @Override
    public void setAnnotation(String namespace, String term, String value) {
        annotations.put(namespace + "." + term, value);
    }

    @Override
    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public String getEditResourcePath() {
        return editResourcePath;
    }

    @Override
    public void setResourcePath(String readPath, String editPath) {
        this.resourcePath = readPath;
        this.editResourcePath = editPath;
    }

    @Override
    public String toString() {
        return entityType + " " + resourcePath + " " + properties.values();
    }
}
