// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the map's status events.
package com.esri.android.map.event;

public interface OnStatusChangedListener {

    enum STATUS { INITIALIZED }

    void onStatusChanged(Object source, STATUS status);
}
