// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a map layer, which knows the map it was added to.
package com.esri.android.map;

public abstract class Layer {

    MapView mapView;

    public MapView getMapView() {
        return mapView;
    }
}
