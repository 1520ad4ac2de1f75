// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a layer showing the features of a table, with a selection by feature id.
package com.esri.android.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.map.Feature;
import com.esri.core.table.FeatureTable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FeatureLayer extends Layer {

    private final FeatureTable table;
    private final Set<Long> selected = new LinkedHashSet<>();
    private int selectionColor;

    public FeatureLayer(FeatureTable table) {
        this.table = table;
    }

    public FeatureTable getFeatureTable() {
        return table;
    }

    public Geometry.Type getGeometryType() {
        return table.getGeometryType();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
    }

    public void selectFeature(long id) {
        if (table.getFeature(id) != null) selected.add(id);
    }

    public void clearSelection() {
        selected.clear();
    }

    public List<Feature> getSelectedFeatures() {
        List<Feature> list = new ArrayList<>();
        for (long id : selected) list.add(table.getFeature(id));
        return list;
    }
}
