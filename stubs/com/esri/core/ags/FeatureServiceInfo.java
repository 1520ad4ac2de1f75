// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// what a feature service says about itself.
package com.esri.core.ags;

public class FeatureServiceInfo {

    private final String url;
    private final boolean syncEnabled;

    public FeatureServiceInfo(String url, boolean syncEnabled) {
        this.url = url;
        this.syncEnabled = syncEnabled;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }
}
