// Stand-in (not the platform's code): one OData V2 service of the backend stand-in server, over standin.odata.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.odata.EntitySet;
import standin.odata.Query;
import standin.odata.Store;
import standin.odata.StoreException;
import standin.odata.Values;

/**
 * Serves one service: service document, $metadata, reads (query options by standin.odata.Query),
 * property and $value reads, create (POST, also on Set(..)/Nav and with deep inserts), update
 * (PUT replaces, MERGE/PATCH merge), DELETE and $batch (change sets all-or-nothing, Content-ID
 * references "$n"). Changes stay in memory.
 */
final class ODataService {
    /** Runs before a create; may change values, or answer with an entity (non-null) instead of creating. */
    interface CreateHook {
        Map<String, Object> apply(EntitySet set, Map<String, Object> values, String user);
    }

    static final class Resp {
        int status;
        String contentType = "application/json;charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String text) {
            this.status = status;
            if (text != null) body = text.getBytes(StandardCharsets.UTF_8);
        }
    }

    final String name;
    final Store store;
    final Map<String, CreateHook> hooks = new HashMap<>();
    final Numbering numbering;

    ODataService(String name, Store store) {
        this.name = name;
        this.store = store;
        numbering = new Numbering(store);
    }

    Resp handle(String method, String resource, Map<String, String> options, String body, String base, String user) {
        try {
            synchronized (store) {
                return dispatch(method, resource, options, body, base, user, null);
            }
        } catch (StoreException e) {
            return new Resp(e.status, V2Format.error(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            return new Resp(500, V2Format.error(500, String.valueOf(e)));
        }
    }

    private Resp dispatch(String method, String resource, Map<String, String> options, String body, String base, String user,
            Map<String, String> contentIds) {
        String r = resource;
        while (r.startsWith("/")) r = r.substring(1);
        if (contentIds != null && r.startsWith("$")) {
            int end = r.indexOf('/');
            String ref = contentIds.get(end < 0 ? r.substring(1) : r.substring(1, end));
            if (ref != null) r = ref + (end < 0 ? "" : r.substring(end));
        }
        if (method.equals("GET") || method.equals("HEAD")) {
            if (r.isEmpty()) return serviceDocument();
            if (r.equals("$metadata")) {
                Resp x = new Resp(200, V2Format.metadata(name, store));
                x.contentType = "application/xml;charset=utf-8";
                return x;
            }
            return read(r, options, base);
        }
        switch (method) {
            case "POST": return create(r, body, base, user);
            case "PUT": case "MERGE": case "PATCH":
                EntitySet set = Query.parsePath(store, r).set;
                Map<String, Object> v = plain(V2Format.body(set, body == null ? "{}" : body));
                numbering.changed(set, store.find(r), v);
                store.update(r, v, !method.equals("PUT"));
                return new Resp(204, null);
            case "DELETE":
                store.delete(r);
                return new Resp(204, null);
            default:
                throw new StoreException(405, "Method " + method + " is not allowed");
        }
    }

    private Resp serviceDocument() {
        JsonArray sets = new JsonArray();
        for (EntitySet s : store.sets()) sets.add(s.name);
        JsonObject d = new JsonObject();
        d.add("EntitySets", sets);
        return new Resp(200, V2Format.wrap(d));
    }

    private Resp read(String r, Map<String, String> options, String base) {
        boolean raw = r.endsWith("/$value");
        if (raw) r = r.substring(0, r.length() - 7);
        int close = r.lastIndexOf(')');
        String tail = close > 0 && close + 1 < r.length() && r.charAt(close + 1) == '/' ? r.substring(close + 2) : null;
        EntitySet set = close > 0 ? store.set(r.substring(0, r.indexOf('('))) : null;
        if (tail != null && set != null && set.props.containsKey(tail)) {
            Map<String, Object> e = store.find(r.substring(0, close + 1));
            return raw ? rawValue(set.props.get(tail), e.get(tail)) : property(set, tail, e.get(tail));
        }
        if (raw) {
            Map<String, Object> e = store.find(r);
            // In this stub the media value is simply the first Edm.Binary property, found without
            // checking the entity type; in OData V2 only an entity type marked HasStream has a
            // media resource, and it is served apart from the entity's properties.
            for (Map.Entry<String, String> p : store.set(r.substring(0, r.indexOf('('))).props.entrySet())
                if (p.getValue().equals("Edm.Binary")) return rawValue("Edm.Binary", e.get(p.getKey()));
            throw new StoreException(400, "The entity has no media value");
        }
        Query.Result q = store.query(r, search(store.set(r.split("[(/]")[0]), options));
        if (q.isCount) {
            Resp x = new Resp(200, String.valueOf(q.count));
            x.contentType = "text/plain;charset=utf-8";
            return x;
        }
        if (q.single) {
            if (q.entities.isEmpty()) return new Resp(200, V2Format.wrap(com.google.gson.JsonNull.INSTANCE));
            return new Resp(200, V2Format.wrap(V2Format.entity(store, q.set, q.entities.get(0), q.sources.get(0), base)));
        }
        JsonArray a = new JsonArray();
        for (int i = 0; i < q.entities.size(); i++) a.add(V2Format.entity(store, q.set, q.entities.get(i), q.sources.get(i), base));
        JsonObject d = new JsonObject();
        if (q.count >= 0) d.addProperty("__count", String.valueOf(q.count));
        d.add("results", a);
        return new Resp(200, V2Format.wrap(d));
    }

    private static final Pattern SEARCH_TERM =
            Pattern.compile("\\b(OnlineSearch|Unassigned|CreatedOn|ChangeDtForOrderMaster|ChangedOn) eq (?:datetime)?'([^']*)'");

    /**
     * The backend's online search (the app's online work order and notification searches): a $filter holding
     * OnlineSearch eq 'X' is the parameter list of a search, not a plain condition. OnlineSearch eq 'X' and
     * Unassigned eq '' select all, Unassigned eq 'X' the entities with no Technician; CreatedOn eq datetime'from'
     * keeps those created on or after that day, ChangeDtForOrderMaster / ChangedOn eq datetime'to' those created up
     * to the end of that day. Other terms stay plain conditions.
     */
    static Map<String, String> search(EntitySet set, Map<String, String> options) {
        String f = options.get("$filter");
        if (set == null || f == null || !f.contains("OnlineSearch eq 'X'")) return options;
        Matcher m = SEARCH_TERM.matcher(f);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String v = m.group(2), term = "true";
            if (m.group(1).equals("Unassigned") && v.equals("X") && set.props.containsKey("Technician")) term = "(Technician eq null or Technician eq '')";
            else if (m.group(1).equals("CreatedOn")) term = "CreatedOn ge datetime'" + v + "'";
            else if (m.group(1).startsWith("Change")) term = "CreatedOn lt datetime'" + LocalDate.parse(v.substring(0, 10)).plusDays(1) + "T00:00:00'";
            m.appendReplacement(b, Matcher.quoteReplacement(term));
        }
        m.appendTail(b);
        Map<String, String> out = new LinkedHashMap<>(options);
        out.put("$filter", b.toString());
        return out;
    }

    private static Resp property(EntitySet set, String prop, Object v) {
        JsonObject d = new JsonObject();
        d.add(prop, V2Format.value(set.props.get(prop), v));
        return new Resp(200, V2Format.wrap(d));
    }

    private static Resp rawValue(String type, Object v) {
        Resp x = new Resp(200, null);
        if (v instanceof byte[]) {
            x.body = (byte[]) v;
            x.contentType = "application/octet-stream";
        } else {
            x.body = (v == null ? "" : Values.toText(v)).getBytes(StandardCharsets.UTF_8);
            x.contentType = "text/plain;charset=utf-8";
        }
        return x;
    }

    private Resp create(String r, String body, String base, String user) {
        Query.Path p = Query.parsePath(store, r);
        EntitySet set = p.set;
        Map<String, Object> link = new HashMap<>();
        if (p.key != null) {
            if (p.nav == null) throw new StoreException(405, "POST needs an entity set or a navigation");
            Map<String, Object> parent = store.find(r.substring(0, r.lastIndexOf(')') + 1));
            for (int i = 0; i < p.nav.localProps.size(); i++) link.put(p.nav.targetProps.get(i), parent.get(p.nav.localProps.get(i)));
            set = store.set(p.nav.targetSet);
        }
        Map<String, Object> e = insert(set, V2Format.body(set, body == null ? "{}" : body), link, user);
        Resp x = new Resp(201, V2Format.wrap(V2Format.entity(store, set, e, e, base)));
        x.headers.put("Location", base + Store.keyPath(set, e));
        return x;
    }

    private Map<String, Object> insert(EntitySet set, Map<String, Object> values, Map<String, Object> link, String user) {
        Map<String, Object> v = plain(values);
        v.putAll(link);
        if (set.props.containsKey("CreatedOn")) v.put("CreatedOn", Values.utc(System.currentTimeMillis()));
        if (set.props.containsKey("PlanningPlant") && v.get("PlanningPlant") == null) v.put("PlanningPlant", v.get("MaintPlant"));
        numbering.created(set, v);
        CreateHook hook = hooks.get(set.name);
        Map<String, Object> done = hook == null ? null : hook.apply(set, v, user);
        Map<String, Object> e = done != null ? done : store.create(set.name, v);
        for (Map.Entry<String, Object> x : values.entrySet()) {
            if (!(x.getValue() instanceof JsonElement)) continue;
            EntitySet.Nav nav = set.navs.get(x.getKey());
            EntitySet target = store.set(nav.targetSet);
            JsonElement j = (JsonElement) x.getValue();
            if (j.isJsonObject() && j.getAsJsonObject().has("results")) j = j.getAsJsonObject().get("results");
            List<JsonElement> children = new ArrayList<>();
            if (j.isJsonArray()) j.getAsJsonArray().forEach(children::add);
            else if (j.isJsonObject() && !j.getAsJsonObject().has("__deferred")) children.add(j);
            for (JsonElement c : children) {
                Map<String, Object> l = new HashMap<>();
                for (int i = 0; i < nav.localProps.size(); i++) l.put(nav.targetProps.get(i), e.get(nav.localProps.get(i)));
                insert(target, V2Format.body(target, V2Format.GSON.toJson(c)), l, user);
            }
        }
        return e;
    }

    private static Map<String, Object> plain(Map<String, Object> values) {
        Map<String, Object> v = new LinkedHashMap<>();
        values.forEach((k, x) -> {
            if (!(x instanceof JsonElement)) v.put(k, x);
        });
        return v;
    }

    /** Answers a $batch body; change sets are undone as a whole when one of their requests fails. */
    Resp batch(String contentType, String body, String base, String user) {
        String boundary = boundary(contentType);
        if (boundary == null) return new Resp(400, V2Format.error(400, "The $batch request needs a multipart boundary"));
        String out = "batchresponse_" + UUID.randomUUID();
        StringBuilder b = new StringBuilder();
        synchronized (store) {
            for (String part : parts(body, boundary)) {
                String[] hb = split(part);
                b.append("--").append(out).append("\r\n");
                String ct = header(hb[0], "Content-Type");
                if (ct != null && ct.toLowerCase().startsWith("multipart/mixed")) {
                    b.append(changeSet(hb[1], boundary(ct), base, user));
                } else {
                    b.append(httpPart(single(hb[1], base, user, null, null), null));
                }
            }
        }
        b.append("--").append(out).append("--\r\n");
        Resp x = new Resp(202, b.toString());
        x.contentType = "multipart/mixed; boundary=" + out;
        return x;
    }

    private String changeSet(String body, String boundary, String base, String user) {
        Map<String, List<Map<String, Object>>> saved = new HashMap<>();
        for (EntitySet s : store.sets()) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> e : s.entities) copy.add(new LinkedHashMap<>(e));
            saved.put(s.name, copy);
        }
        Map<String, String> ids = new HashMap<>();
        List<String> answers = new ArrayList<>();
        for (String part : parts(body, boundary)) {
            String[] hb = split(part);
            String id = header(hb[0], "Content-ID");
            // Any method runs here, reads included, unlike OData V2, where a change set may hold
            // only create, update and delete requests and reads belong outside change sets.
            Resp r = single(hb[1], base, user, ids, id);
            if (r.status >= 400) {
                for (EntitySet s : store.sets()) {
                    s.entities.clear();
                    s.entities.addAll(saved.getOrDefault(s.name, new ArrayList<>()));
                }
                return httpPart(r, null);
            }
            answers.add(httpPart(r, id));
        }
        String cs = "changesetresponse_" + UUID.randomUUID();
        StringBuilder b = new StringBuilder("Content-Type: multipart/mixed; boundary=").append(cs).append("\r\n\r\n");
        for (String a : answers) b.append("--").append(cs).append("\r\n").append(a);
        return b.append("--").append(cs).append("--\r\n").toString();
    }

    private Resp single(String http, String base, String user, Map<String, String> ids, String contentId) {
        String[] hb = split(http);
        String[] lines = hb[0].split("\r?\n");
        String[] rl = lines[0].trim().split(" ");
        if (rl.length < 2) return new Resp(400, V2Format.error(400, "Bad request line in $batch: " + lines[0]));
        String url = rl[1];
        String root = java.net.URI.create(base).getRawPath();
        if (url.contains("://")) url = url.substring(url.indexOf('/', url.indexOf("://") + 3));
        if (url.startsWith(root)) url = url.substring(root.length());
        int q = url.indexOf('?');
        Map<String, String> options = BackendServer.query(q < 0 ? null : url.substring(q + 1));
        String path = BackendServer.decodePath(q < 0 ? url : url.substring(0, q));
        Resp r;
        try {
            r = dispatch(rl[0].toUpperCase(), path, options, hb[1].trim().isEmpty() ? null : hb[1], base, user, ids);
        } catch (StoreException e) {
            r = new Resp(e.status, V2Format.error(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            r = new Resp(500, V2Format.error(500, String.valueOf(e)));
        }
        String loc = r.headers.get("Location");
        if (ids != null && contentId != null && loc != null) ids.put(contentId, loc.substring(base.length()));
        return r;
    }

    private static String httpPart(Resp r, String contentId) {
        StringBuilder b = new StringBuilder("Content-Type: application/http\r\nContent-Transfer-Encoding: binary\r\n");
        if (contentId != null) b.append("Content-ID: ").append(contentId).append("\r\n");
        b.append("\r\nHTTP/1.1 ").append(r.status).append(' ').append(BackendServer.reason(r.status)).append("\r\n");
        if (r.body.length > 0) b.append("Content-Type: ").append(r.contentType).append("\r\n");
        r.headers.forEach((k, v) -> b.append(k).append(": ").append(v).append("\r\n"));
        b.append("DataServiceVersion: 2.0\r\nContent-Length: ").append(r.body.length).append("\r\n\r\n");
        return b.append(new String(r.body, StandardCharsets.UTF_8)).append("\r\n").toString();
    }

    static String boundary(String contentType) {
        if (contentType == null) return null;
        for (String p : contentType.split(";")) {
            String t = p.trim();
            if (t.toLowerCase().startsWith("boundary=")) return t.substring(9).replace("\"", "");
        }
        return null;
    }

    private static List<String> parts(String body, String boundary) {
        List<String> out = new ArrayList<>();
        String[] chunks = body.split("(?:\r?\n)?--" + java.util.regex.Pattern.quote(boundary));
        for (int i = 1; i < chunks.length; i++) {
            String c = chunks[i];
            if (c.startsWith("--")) break;
            out.add(c.replaceFirst("^[ \t]*\r?\n", ""));
        }
        return out;
    }

    /** Splits "headers, blank line, body" into its two halves. */
    private static String[] split(String part) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\r?\n\r?\n").matcher(part);
        return m.find() ? new String[] {part.substring(0, m.start()), part.substring(m.end())} : new String[] {part, ""};
    }

    private static String header(String headers, String name) {
        for (String l : headers.split("\r?\n")) {
            int c = l.indexOf(':');
            if (c > 0 && l.substring(0, c).trim().equalsIgnoreCase(name)) return l.substring(c + 1).trim();
        }
        return null;
    }
}
