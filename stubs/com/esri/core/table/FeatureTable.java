// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a table of features keyed by id.
package com.esri.core.table;

import com.esri.core.geometry.Geometry;
import com.esri.core.map.Feature;

import java.util.LinkedHashMap;
import java.util.Map;

public class FeatureTable {

    protected final Map<Long, Feature> features = new LinkedHashMap<>();
    protected Geometry.Type geometryType;

    public long getNumberOfFeatures() {
        return features.size();
    }

    /** The feature with that id, or null. */
    public Feature getFeature(long id) {
        return features.get(id);
    }

    public Geometry.Type getGeometryType() {
        return geometryType;
    }
}
