// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the popup of one graphic.
package com.esri.android.map.popup;

import com.esri.android.map.MapView;
import com.esri.core.map.Graphic;

public class Popup {

    private final MapView mapView;
    private final Graphic graphic;

    public Popup(MapView mapView, Graphic graphic) {
        this.mapView = mapView;
        this.graphic = graphic;
    }

    public Graphic getGraphic() {
        return graphic;
    }
}
