// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the status of a tile-cache export.
package com.esri.core.tasks.tilecache;

public class ExportTileCacheStatus {

    private final String status;

    public ExportTileCacheStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
