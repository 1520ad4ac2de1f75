// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// projection of WGS84 longitude/latitude into a map's spatial reference.
package com.esri.core.geometry;

public class GeometryEngine {

    private static final double EARTH_RADIUS = 6378137.0;

    /** Projects a longitude (x) and latitude (y) in degrees to the given reference (Web Mercator, else unchanged). */
    public static Geometry project(double x, double y, SpatialReference sr) {
        if (sr == null || sr.getID() == SpatialReference.WKID_WGS84) return new Point(x, y);
        double lat = Math.max(-85.05112878, Math.min(85.05112878, y));
        double mx = Math.toRadians(x) * EARTH_RADIUS;
        double my = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS;
        return new Point(mx, my);
    }
}
