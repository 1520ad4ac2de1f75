// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// progress reports of a geodatabase download.
package com.esri.core.tasks.geodatabase;

public interface GeodatabaseStatusCallback {
    void statusUpdated(GeodatabaseStatusInfo status);
}
