// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a line through its vertices (one path).
package com.esri.core.geometry;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Geometry {

    private final List<Point> points = new ArrayList<>();

    public void startPath(Point point) {
        points.clear();
        points.add(point);
    }

    public void lineTo(Point point) {
        points.add(point);
    }

    public Point getPoint(int index) {
        return points.get(index);
    }

    public int getPointCount() {
        return points.size();
    }

    @Override
    public Type getType() {
        return Type.POLYLINE;
    }

    @Override
    public void queryEnvelope(Envelope env) {
        env.setEmpty();
        for (Point p : points) env.merge(p);
    }
}
