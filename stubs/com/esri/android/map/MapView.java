// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the map view. It holds its layers and its extent (in Web Mercator) and maps map points to screen pixels; the map
// renderer itself is a host these machines lack, so it draws nothing. It reports INITIALIZED once it is attached to
// a window.
package com.esri.android.map;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private static final double WORLD = 20037508.34;

    private final List<Layer> layers = new ArrayList<>();
    private final LocationDisplayManager locationDisplayManager = new LocationDisplayManager();
    private final SpatialReference spatialReference = SpatialReference.create(SpatialReference.WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE);
    private Envelope extent = new Envelope(-WORLD, -WORLD, WORLD, WORLD);
    private OnStatusChangedListener statusListener;
    private boolean initialized;
    private boolean paused;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::initialize);
    }

    private void initialize() {
        if (initialized) return;
        initialized = true;
        if (statusListener != null) statusListener.onStatusChanged(this, OnStatusChangedListener.STATUS.INITIALIZED);
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        statusListener = listener;
    }

    public boolean isLoaded() {
        return initialized;
    }

    public int addLayer(Layer layer) {
        return addLayer(layer, layers.size());
    }

    public int addLayer(Layer layer, int index) {
        layer.mapView = this;
        layers.add(Math.min(index, layers.size()), layer);
        return layers.indexOf(layer);
    }

    public void removeLayer(int index) {
        layers.remove(index).mapView = null;
    }

    public void removeLayer(Layer layer) {
        if (layers.remove(layer)) layer.mapView = null;
    }

    public Layer[] getLayers() {
        return layers.toArray(new Layer[0]);
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public LocationDisplayManager getLocationDisplayManager() {
        return locationDisplayManager;
    }

    public void pause() {
        paused = true;
    }

    public void unpause() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    /** A copy of the visible extent. */
    public Envelope getExtent() {
        Envelope copy = new Envelope();
        extent.queryEnvelope(copy);
        return copy;
    }

    /** Shows the geometry's bounds with padding pixels around them (a lone point gets a 1 km box). */
    public void setExtent(Geometry geometry, int padding) {
        Envelope env = new Envelope();
        geometry.queryEnvelope(env);
        if (env.isEmpty()) return;
        double w = Math.max(env.getWidth(), 1000), h = Math.max(env.getHeight(), 1000);
        Point c = env.getCenter();
        double res = Math.max(w / Math.max(1, getWidth() - 2 * padding), h / Math.max(1, getHeight() - 2 * padding));
        w += 2 * padding * res;
        h += 2 * padding * res;
        extent = new Envelope(c.getX() - w / 2, c.getY() - h / 2, c.getX() + w / 2, c.getY() + h / 2);
    }

    /** Centres the map on the point at the given map units per pixel. */
    public void zoomToResolution(Point center, double resolution) {
        double w = resolution * Math.max(1, getWidth()) / 2, h = resolution * Math.max(1, getHeight()) / 2;
        extent = new Envelope(center.getX() - w, center.getY() - h, center.getX() + w, center.getY() + h);
    }

    public PointF toScreenPoint(Point p) {
        return new PointF((float) ((p.getX() - extent.getXMin()) / extent.getWidth() * getWidth()),
                (float) ((extent.getYMax() - p.getY()) / extent.getHeight() * getHeight()));
    }

    public Point toMapPoint(float x, float y) {
        return new Point(extent.getXMin() + x / Math.max(1, getWidth()) * extent.getWidth(),
                extent.getYMax() - y / Math.max(1, getHeight()) * extent.getHeight());
    }
}
