// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a layer of graphics: ids in adding order, selection, and hit tests against the map's screen mapping.
package com.esri.android.map;

import android.graphics.PointF;

import com.esri.android.map.popup.Popup;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GraphicsLayer extends Layer {

    private final Map<Integer, Graphic> graphics = new LinkedHashMap<>();
    private final Set<Integer> selected = new LinkedHashSet<>();
    private int nextId = 1;
    private int selectionColor;

    public int addGraphic(Graphic graphic) {
        int id = nextId++;
        graphics.put(id, graphic);
        return id;
    }

    public void removeAll() {
        graphics.clear();
        selected.clear();
    }

    public Graphic getGraphic(int id) {
        return graphics.get(id);
    }

    public int[] getGraphicIDs() {
        return toArray(graphics.keySet());
    }

    /** Ids of at most max graphics within tolerance pixels of the screen point (x, y). */
    public int[] getGraphicIDs(float x, float y, int tolerance, int max) {
        List<Integer> hits = new ArrayList<>();
        if (mapView == null) return new int[0];
        for (Map.Entry<Integer, Graphic> e : graphics.entrySet()) {
            if (hits.size() >= max) break;
            if (near(e.getValue(), x, y, tolerance)) hits.add(e.getKey());
        }
        return toArray(hits);
    }

    /**
     * Only Point and Polyline geometries can be hit in this stub; any other geometry, such as a
     * polygon, is never hit, unlike the ArcGIS runtime, which hit-tests polygons as well.
     */
    private boolean near(Graphic g, float x, float y, int tolerance) {
        if (g.getGeometry() instanceof Point) {
            PointF p = mapView.toScreenPoint((Point) g.getGeometry());
            return Math.hypot(p.x - x, p.y - y) <= tolerance;
        }
        if (g.getGeometry() instanceof Polyline) {
            Polyline line = (Polyline) g.getGeometry();
            for (int i = 0; i + 1 < line.getPointCount(); i++) {
                PointF a = mapView.toScreenPoint(line.getPoint(i)), b = mapView.toScreenPoint(line.getPoint(i + 1));
                double dx = b.x - a.x, dy = b.y - a.y, len = dx * dx + dy * dy;
                double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len));
                if (Math.hypot(a.x + t * dx - x, a.y + t * dy - y) <= tolerance) return true;
            }
        }
        return false;
    }

    public Popup createPopup(MapView mapView, int layerId, Graphic graphic) {
        return new Popup(mapView, graphic);
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
    }

    public void clearSelection() {
        selected.clear();
    }

    public void setSelectedGraphics(int[] ids, boolean select) {
        for (int id : ids) {
            if (!graphics.containsKey(id)) continue;
            if (select) selected.add(id); else selected.remove(id);
        }
    }

    public int[] getSelectionIDs() {
        return toArray(selected);
    }

    private static int[] toArray(java.util.Collection<Integer> ids) {
        int[] a = new int[ids.size()];
        int i = 0;
        for (int id : ids) a[i++] = id;
        return a;
    }
}
