// Stand-in (not the platform's code): OData V2 JSON and EDMX writing/reading for the backend stand-in server.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.odata.EntitySet;
import standin.odata.Store;
import standin.odata.StoreException;
import standin.odata.Values;

/** V2 verbose JSON ({"d":...}, "/Date(ms)/", __metadata, __deferred), error bodies and $metadata EDMX. */
final class V2Format {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private V2Format() {
    }

    static JsonElement value(String type, Object v) {
        if (v == null) return JsonNull.INSTANCE;
        switch (type) {
            case "Edm.DateTime": return new JsonPrimitive("/Date(" + ((Calendar) v).getTimeInMillis() + ")/");
            case "Edm.DateTimeOffset": return new JsonPrimitive("/Date(" + ((Calendar) v).getTimeInMillis() + "+0000)/");
            case "Edm.Int16": case "Edm.Int32": case "Edm.Byte": case "Edm.SByte": case "Edm.Double": case "Edm.Single":
                return new JsonPrimitive((Number) v);
            case "Edm.Boolean": return new JsonPrimitive((Boolean) v);
            default: return new JsonPrimitive(Values.toText(v));
        }
    }

    /** One entity: __metadata, properties present in the row, navigations expanded or deferred. */
    @SuppressWarnings("unchecked")
    static JsonObject entity(Store store, EntitySet set, Map<String, Object> row, Map<String, Object> source, String base) {
        JsonObject o = new JsonObject();
        String uri = base + Store.keyPath(set, source);
        JsonObject meta = new JsonObject();
        meta.addProperty("id", uri);
        meta.addProperty("uri", uri);
        meta.addProperty("type", set.typeName);
        o.add("__metadata", meta);
        for (Map.Entry<String, Object> p : row.entrySet()) {
            String type = set.props.get(p.getKey());
            if (type != null) o.add(p.getKey(), value(type, p.getValue()));
        }
        for (EntitySet.Nav nav : set.navs.values()) {
            EntitySet target = store.set(nav.targetSet);
            if (row.containsKey(nav.name) && target != null) {
                Object x = row.get(nav.name);
                if (nav.many) {
                    JsonArray a = new JsonArray();
                    for (Map<String, Object> t : (List<Map<String, Object>>) x) a.add(entity(store, target, t, t, base));
                    JsonObject r = new JsonObject();
                    r.add("results", a);
                    o.add(nav.name, r);
                } else {
                    o.add(nav.name, x == null ? JsonNull.INSTANCE : entity(store, target, (Map<String, Object>) x, (Map<String, Object>) x, base));
                }
            } else if (row.keySet().containsAll(set.props.keySet())) {
                JsonObject d = new JsonObject();
                JsonObject u = new JsonObject();
                u.addProperty("uri", uri + "/" + nav.name);
                d.add("__deferred", u);
                o.add(nav.name, d);
            }
        }
        return o;
    }

    static String wrap(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("d", d);
        return GSON.toJson(o);
    }

    static String error(int status, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", String.valueOf(status));
        JsonObject m = new JsonObject();
        m.addProperty("lang", "en");
        m.addProperty("value", message == null ? "Error" : message);
        e.add("message", m);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return GSON.toJson(o);
    }

    /** Reads a request body ({"d":{...}} or {...}) into property values (JSON objects/arrays kept as JsonElement). */
    static Map<String, Object> body(EntitySet set, String text) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new StoreException(400, "The request body is not valid JSON");
        }
        if (!root.isJsonObject()) throw new StoreException(400, "The request body is not a JSON object");
        JsonObject o = root.getAsJsonObject();
        if (o.size() == 1 && o.has("d") && o.get("d").isJsonObject()) o = o.getAsJsonObject("d");
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> p : o.entrySet()) {
            String type = set.props.get(p.getKey());
            if (type != null) out.put(p.getKey(), Values.fromJson(type, p.getValue()));
            else if (set.navs.containsKey(p.getKey())) out.put(p.getKey(), p.getValue());
        }
        return out;
    }

    private static StringBuilder refs(List<String> props) {
        StringBuilder b = new StringBuilder();
        for (String p : props) b.append("<PropertyRef Name=\"").append(p).append("\"/>");
        return b;
    }

    static String metadata(String serviceName, Store store) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">\n"
                + "<edmx:DataServices m:DataServiceVersion=\"2.0\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">\n");
        Map<String, StringBuilder> schemas = new LinkedHashMap<>();
        StringBuilder container = new StringBuilder();
        StringBuilder assocSets = new StringBuilder();
        for (EntitySet s : store.sets()) {
            StringBuilder t = schemas.computeIfAbsent(s.namespace(), k -> new StringBuilder());
            t.append("<EntityType Name=\"").append(s.shortTypeName()).append("\">\n<Key>");
            for (String k : s.keys) t.append("<PropertyRef Name=\"").append(k).append("\"/>");
            t.append("</Key>\n");
            s.props.forEach((n, ty) -> t.append("<Property Name=\"").append(n).append("\" Type=\"").append(ty)
                    .append(s.keys.contains(n) ? "\" Nullable=\"false\"/>\n" : "\" Nullable=\"true\"/>\n"));
            StringBuilder assocs = new StringBuilder();
            for (EntitySet.Nav nav : s.navs.values()) {
                EntitySet target = store.set(nav.targetSet);
                if (target == null) continue;
                String an = s.shortTypeName() + "_" + nav.name;
                t.append("<NavigationProperty Name=\"").append(nav.name).append("\" Relationship=\"").append(s.namespace()).append('.').append(an)
                        .append("\" FromRole=\"FromRole_").append(an).append("\" ToRole=\"ToRole_").append(an).append("\"/>\n");
                assocs.append("<Association Name=\"").append(an).append("\"><End Type=\"").append(s.typeName).append("\" Multiplicity=\"")
                        .append(nav.many ? "1" : "*").append("\" Role=\"FromRole_").append(an).append("\"/><End Type=\"").append(target.typeName)
                        .append("\" Multiplicity=\"").append(nav.many ? "*" : "0..1").append("\" Role=\"ToRole_").append(an).append("\"/>");
                StringBuilder from = refs(nav.localProps), to = refs(nav.targetProps);
                assocs.append("<ReferentialConstraint><Principal Role=\"").append(nav.many ? "FromRole_" : "ToRole_").append(an).append("\">")
                        .append(nav.many ? from : to).append("</Principal><Dependent Role=\"").append(nav.many ? "ToRole_" : "FromRole_").append(an)
                        .append("\">").append(nav.many ? to : from).append("</Dependent></ReferentialConstraint></Association>\n");
                assocSets.append("<AssociationSet Name=\"").append(an).append("Set\" Association=\"").append(s.namespace()).append('.').append(an)
                        .append("\"><End EntitySet=\"").append(s.name).append("\" Role=\"FromRole_").append(an).append("\"/><End EntitySet=\"")
                        .append(target.name).append("\" Role=\"ToRole_").append(an).append("\"/></AssociationSet>\n");
            }
            t.append("</EntityType>\n").append(assocs);
            container.append("<EntitySet Name=\"").append(s.name).append("\" EntityType=\"").append(s.typeName).append("\"/>\n");
        }
        if (schemas.isEmpty()) schemas.put(serviceName, new StringBuilder());
        boolean first = true;
        for (Map.Entry<String, StringBuilder> sc : schemas.entrySet()) {
            b.append("<Schema Namespace=\"").append(sc.getKey()).append("\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">\n").append(sc.getValue());
            if (first) {
                b.append("<EntityContainer Name=\"").append(serviceName.replace('.', '_')).append("_Entities\" m:IsDefaultEntityContainer=\"true\">\n")
                        .append(container).append(assocSets).append("</EntityContainer>\n");
                first = false;
            }
            b.append("</Schema>\n");
        }
        return b.append("</edmx:DataServices>\n</edmx:Edmx>\n").toString();
    }
}
