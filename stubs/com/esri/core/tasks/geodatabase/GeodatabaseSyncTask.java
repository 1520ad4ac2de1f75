// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the task that downloads a feature service into a local geodatabase.
// Feature services are ArcGIS servers, a host these machines lack: the task answers with an error through the callback.
package com.esri.core.tasks.geodatabase;

import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.io.IOException;

public class GeodatabaseSyncTask {

    private final String url;

    public GeodatabaseSyncTask(String url, UserCredentials credentials) {
        this.url = url;
    }

    public void fetchFeatureServiceInfo(CallbackListener<FeatureServiceInfo> callback) {
        callback.onError(new IOException("No feature service host reachable at " + url));
    }

    public void generateGeodatabase(GenerateGeodatabaseParameters params, String path, boolean registerOnly,
                                    GeodatabaseStatusCallback statusCallback, CallbackListener<String> callback) {
        statusCallback.statusUpdated(new GeodatabaseStatusInfo("FAILED"));
        callback.onError(new IOException("No feature service host reachable at " + url));
    }
}
