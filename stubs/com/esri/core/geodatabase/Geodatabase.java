// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a local geodatabase file. The stand-in's file is JSON:
//   {"tables":[{"name":"Lines","geometryType":"POLYLINE"|"POINT"|null,
//               "features":[{"id":6,"geometry":[x,y] or [[x,y],...],"attributes":{...}}]}]}
// Integral attribute numbers are read as Long (as object ids are), other numbers as Double.
package com.esri.core.geodatabase;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Feature;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Geodatabase {

    private final String path;
    private final List<GeodatabaseFeatureTable> tables = new ArrayList<>();

    public Geodatabase(String path) throws FileNotFoundException {
        this.path = path;
        if (path == null || !new File(path).isFile()) throw new FileNotFoundException(path);
        // The whole JSON file is read and parsed here, unlike ArcGIS Runtime, whose Geodatabase
        // opens a SQLite-based mobile geodatabase file.
        try (Reader reader = new FileReader(path)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement t : root.getAsJsonArray("tables")) {
                JsonObject table = t.getAsJsonObject();
                JsonElement type = table.get("geometryType");
                GeodatabaseFeatureTable ft = new GeodatabaseFeatureTable(table.get("name").getAsString(),
                        type == null || type.isJsonNull() ? null : Geometry.Type.valueOf(type.getAsString()));
                if (table.has("features")) {
                    for (JsonElement f : table.getAsJsonArray("features")) {
                        JsonObject feature = f.getAsJsonObject();
                        ft.add(new Feature(feature.get("id").getAsLong(), geometry(feature.get("geometry")), attributes(feature.getAsJsonObject("attributes"))));
                    }
                }
                tables.add(ft);
            }
        } catch (IOException | RuntimeException e) {
            throw (FileNotFoundException) new FileNotFoundException(path + ": " + e.getMessage()).initCause(e);
        }
    }

    private static Geometry geometry(JsonElement g) {
        if (g == null || g.isJsonNull()) return null;
        JsonArray a = g.getAsJsonArray();
        if (a.size() > 0 && a.get(0).isJsonArray()) {
            Polyline line = new Polyline();
            for (int i = 0; i < a.size(); i++) {
                JsonArray p = a.get(i).getAsJsonArray();
                Point pt = new Point(p.get(0).getAsDouble(), p.get(1).getAsDouble());
                if (i == 0) line.startPath(pt); else line.lineTo(pt);
            }
            return line;
        }
        return new Point(a.get(0).getAsDouble(), a.get(1).getAsDouble());
    }

    private static Map<String, Object> attributes(JsonObject o) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (o == null) return map;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            Object value = null;
            if (v.isJsonPrimitive()) {
                JsonPrimitive p = v.getAsJsonPrimitive();
                if (p.isBoolean()) value = p.getAsBoolean();
                else if (p.isNumber()) {
                    BigDecimal d = p.getAsBigDecimal();
                    value = d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
                } else value = p.getAsString();
            }
            map.put(e.getKey(), value);
        }
        return map;
    }

    public String getPath() {
        return path;
    }

    public List<GeodatabaseFeatureTable> getGeodatabaseTables() {
        return tables;
    }

    // The stand-in reads the whole file when it opens it, so it holds nothing to release.
    public void dispose() {
    }
}
