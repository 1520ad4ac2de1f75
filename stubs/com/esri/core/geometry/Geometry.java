// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a geometry, written from the app's calls.
package com.esri.core.geometry;

public abstract class Geometry {

    public enum Type { POINT, POLYLINE, ENVELOPE }

    public abstract Type getType();

    /** Sets env to the bounding box of this geometry. */
    public abstract void queryEnvelope(Envelope env);
}
