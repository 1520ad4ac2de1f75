// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// an axis-aligned rectangle in map units, empty until a point is merged in.
package com.esri.core.geometry;

public class Envelope extends Geometry {

    private double xmin, ymin, xmax, ymax;
    private boolean empty = true;

    public Envelope() {
    }

    public Envelope(double xmin, double ymin, double xmax, double ymax) {
        this.xmin = xmin;
        this.ymin = ymin;
        this.xmax = xmax;
        this.ymax = ymax;
        this.empty = false;
    }

    public void merge(Point p) {
        if (empty) {
            xmin = xmax = p.getX();
            ymin = ymax = p.getY();
            empty = false;
        } else {
            xmin = Math.min(xmin, p.getX());
            ymin = Math.min(ymin, p.getY());
            xmax = Math.max(xmax, p.getX());
            ymax = Math.max(ymax, p.getY());
        }
    }

    public void setEmpty() {
        // Only the flag is set, so getXMin and the other bounds keep their old values; the Esri
        // geometry library gives NaN bounds for an empty envelope.
        empty = true;
    }

    public boolean isEmpty() {
        return empty;
    }

    public double getXMin() {
        return xmin;
    }

    public double getYMin() {
        return ymin;
    }

    public double getXMax() {
        return xmax;
    }

    public double getYMax() {
        return ymax;
    }

    public double getWidth() {
        return empty ? 0 : xmax - xmin;
    }

    public double getHeight() {
        return empty ? 0 : ymax - ymin;
    }

    public Point getCenter() {
        return new Point((xmin + xmax) / 2, (ymin + ymax) / 2);
    }

    @Override
    public Type getType() {
        return Type.ENVELOPE;
    }

    @Override
    public void queryEnvelope(Envelope env) {
        env.xmin = xmin;
        env.ymin = ymin;
        env.xmax = xmax;
        env.ymax = ymax;
        env.empty = empty;
    }
}
