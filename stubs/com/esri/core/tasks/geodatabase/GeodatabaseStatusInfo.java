// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the status of a geodatabase download.
package com.esri.core.tasks.geodatabase;

public class GeodatabaseStatusInfo {

    private final String status;

    public GeodatabaseStatusInfo(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
