// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a table of a local geodatabase.
package com.esri.core.geodatabase;

import com.esri.core.geometry.Geometry;
import com.esri.core.map.Feature;
import com.esri.core.table.FeatureTable;

public class GeodatabaseFeatureTable extends FeatureTable {

    private final String tableName;

    public GeodatabaseFeatureTable(String tableName, Geometry.Type geometryType) {
        this.tableName = tableName;
        this.geometryType = geometryType;
    }

    void add(Feature feature) {
        features.put(feature.getId(), feature);
    }

    public String getTableName() {
        return tableName;
    }

    public boolean hasGeometry() {
        return geometryType != null;
    }
}
