// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the task that exports basemap tiles for offline use.
// Tile services are ArcGIS servers, a host these machines lack: the task answers with an error through the callback.
package com.esri.core.tasks.tilecache;

import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.io.IOException;

public class ExportTileCacheTask {

    private final String url;

    public ExportTileCacheTask(String url, UserCredentials credentials) {
        this.url = url;
    }

    public void generateTileCache(ExportTileCacheParameters params, CallbackListener<ExportTileCacheStatus> statusCallback,
                                  CallbackListener<String> callback, String path) {
        statusCallback.onCallback(new ExportTileCacheStatus("FAILED"));
        callback.onError(new IOException("No tile service host reachable at " + url));
    }
}
