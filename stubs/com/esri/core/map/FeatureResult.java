// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the features a query returned.
package com.esri.core.map;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeatureResult implements Iterable<Object> {

    private final List<Object> features;

    public FeatureResult(List<? extends Feature> features) {
        this.features = new ArrayList<>(features);
    }

    @Override
    public Iterator<Object> iterator() {
        return features.iterator();
    }

    public long featureCount() {
        return features.size();
    }
}
