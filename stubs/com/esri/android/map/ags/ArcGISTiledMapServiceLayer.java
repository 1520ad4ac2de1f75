// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// an online tiled basemap layer.
package com.esri.android.map.ags;

import com.esri.android.map.Layer;

public class ArcGISTiledMapServiceLayer extends Layer {

    private final String url;

    public ArcGISTiledMapServiceLayer(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
