// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a basemap layer read from a local tile cache.
package com.esri.android.map.ags;

import com.esri.android.map.Layer;

public class ArcGISLocalTiledLayer extends Layer {

    private final String path;

    public ArcGISLocalTiledLayer(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
