// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// which levels and area of a tiled basemap to export.
package com.esri.core.tasks.tilecache;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

public class ExportTileCacheParameters {

    public enum ExportBy { ID }

    private final double[] levels;
    private final Envelope extent;

    public ExportTileCacheParameters(boolean createAsTilePackage, double[] levels, ExportBy exportBy, Envelope extent, SpatialReference spatialReference) {
        this.levels = levels;
        this.extent = extent;
    }

    public double[] getLevels() {
        return levels;
    }
}
