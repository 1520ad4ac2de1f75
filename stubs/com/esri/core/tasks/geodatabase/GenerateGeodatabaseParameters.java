// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// what area of a feature service to take offline.
package com.esri.core.tasks.geodatabase;

import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

public class GenerateGeodatabaseParameters {

    private final FeatureServiceInfo serviceInfo;
    private final Envelope extent;
    private final SpatialReference spatialReference;
    private boolean returnAttachments;

    public GenerateGeodatabaseParameters(FeatureServiceInfo serviceInfo, Envelope extent, SpatialReference spatialReference) {
        this.serviceInfo = serviceInfo;
        this.extent = extent;
        this.spatialReference = spatialReference;
    }

    public void setReturnAttachments(boolean returnAttachments) {
        this.returnAttachments = returnAttachments;
    }

    public Envelope getExtent() {
        return extent;
    }
}
