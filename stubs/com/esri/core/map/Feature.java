// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a stored feature: id, geometry and attributes.
package com.esri.core.map;

import com.esri.core.geometry.Geometry;

import java.util.Map;

public class Feature {

    private final long id;
    private final Geometry geometry;
    private final Map<String, Object> attributes;

    public Feature(long id, Geometry geometry, Map<String, Object> attributes) {
        this.id = id;
        this.geometry = geometry;
        this.attributes = attributes;
    }

    public long getId() {
        return id;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Object getAttributeValue(String name) {
        return attributes == null ? null : attributes.get(name);
    }
}
