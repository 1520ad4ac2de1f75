// Stand-in (not the platform's code): OData V2 read evaluation of the shared store engine.
package standin.odata;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads over a Store. Resource paths: Set, Set(Key='v'), Set('v'), Set(K1='a', K2=5), Set(...)/Nav,
 * Set/$count, Set(...)/Nav/$count. Options: $filter (see Filter), $orderby (p [asc|desc], ...),
 * $select, $top, $skip, $expand (navigations by @nav, nested with '/'), $inlinecount=allpages.
 * Unknown options ($format, $skiptoken, custom ones) are ignored. Errors are StoreException
 * (404 for an unknown set/entity/navigation, 400 for bad syntax).
 */
public final class Query {
    private Query() {
    }

    /** A parsed resource path. */
    public static final class Path {
        public EntitySet set;
        /** Key values (property to Java value), or null for the whole set. */
        public Map<String, Object> key;
        /** Navigation from the keyed entity, or null. */
        public EntitySet.Nav nav;
        public boolean count;
    }

    /** The answer of a read. */
    public static final class Result {
        /** The set the rows belong to (the nav target for Set(...)/Nav). */
        public EntitySet set;
        /** True when the path names one entity (key path, or a to-one navigation). */
        public boolean single;
        /** The rows as copies: $select applied, expanded navigations added as List (many) or Map/null (one). */
        public final List<Map<String, Object>> entities = new ArrayList<>();
        /** The stored entities behind the rows, in the same order (for keys and URIs). */
        public final List<Map<String, Object>> sources = new ArrayList<>();
        /** For /$count: the number; for $inlinecount=allpages: the count before $top/$skip; else -1. */
        public long count = -1;
        public boolean isCount;
    }

    /** Runs "Path?opt=v&opt=v" (options used as given, no URL decoding). */
    public static Result run(Store store, String url) {
        int q = url.indexOf('?');
        Map<String, String> options = new LinkedHashMap<>();
        if (q >= 0) {
            for (String part : url.substring(q + 1).split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                options.put(eq < 0 ? part : part.substring(0, eq), eq < 0 ? "" : part.substring(eq + 1));
            }
        }
        return run(store, q < 0 ? url : url.substring(0, q), options);
    }

    public static Result run(Store store, String path, Map<String, String> options) {
        Path p = parsePath(store, path);
        Result r = new Result();
        List<Map<String, Object>> rows;
        if (p.key != null) {
            Map<String, Object> e = byKey(p.set, p.key);
            if (e == null) throw new StoreException(404, "Resource not found for the segment '" + path + "'");
            if (p.nav != null) {
                r.set = store.set(p.nav.targetSet);
                rows = follow(store, p.nav, e);
                r.single = !p.nav.many;
            } else {
                r.set = p.set;
                rows = new ArrayList<>();
                rows.add(e);
                r.single = true;
            }
        } else {
            r.set = p.set;
            rows = new ArrayList<>(p.set.entities);
        }
        String filter = options.get("$filter");
        if (filter != null && !filter.trim().isEmpty()) {
            Filter f = Filter.parse(store, r.set, filter);
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> e : rows) if (f.matches(e)) kept.add(e);
            rows = kept;
        }
        if (p.count) {
            r.isCount = true;
            r.count = rows.size();
            return r;
        }
        String orderby = options.get("$orderby");
        if (orderby != null && !orderby.trim().isEmpty()) rows.sort(comparator(store, r.set, orderby));
        if ("allpages".equals(options.get("$inlinecount"))) r.count = rows.size();
        int skip = number(options.get("$skip"), 0);
        int top = number(options.get("$top"), Integer.MAX_VALUE);
        rows = rows.subList(Math.min(skip, rows.size()), (int) Math.min(rows.size(), (long) skip + top));
        String select = options.get("$select");
        String expand = options.get("$expand");
        for (Map<String, Object> e : rows) {
            r.sources.add(e);
            r.entities.add(shape(store, r.set, e, select, expand));
        }
        return r;
    }

    /** Parses a resource path (leading '/' allowed). */
    public static Path parsePath(Store store, String path) {
        String s = path.trim();
        while (s.startsWith("/")) s = s.substring(1);
        Path p = new Path();
        if (s.endsWith("/$count")) {
            p.count = true;
            s = s.substring(0, s.length() - 7);
        }
        String navName = null;
        int paren = s.indexOf('(');
        int close = s.lastIndexOf(')');
        if (paren >= 0) {
            if (close < paren) throw new StoreException(400, "Bad resource path: " + path);
            String rest = s.substring(close + 1);
            if (rest.startsWith("/")) navName = rest.substring(1);
            else if (!rest.isEmpty()) throw new StoreException(400, "Bad resource path: " + path);
        } else if (s.contains("/")) {
            throw new StoreException(400, "Bad resource path: " + path);
        }
        String name = paren >= 0 ? s.substring(0, paren) : s;
        p.set = store.set(name);
        if (p.set == null) throw new StoreException(404, "Resource not found for the segment '" + name + "'");
        if (paren >= 0) p.key = parseKey(p.set, s.substring(paren + 1, close));
        if (navName != null && !navName.isEmpty()) {
            p.nav = p.set.navs.get(navName);
            if (p.nav == null || store.set(p.nav.targetSet) == null)
                throw new StoreException(404, "Resource not found for the segment '" + navName + "'");
        }
        return p;
    }

    static Map<String, Object> parseKey(EntitySet set, String text) {
        Filter.Lexer lx = new Filter.Lexer(text);
        Map<String, Object> key = new LinkedHashMap<>();
        while (!lx.atEnd()) {
            String name = null;
            if (lx.peekIdent() && lx.peekAfterIdentIs('=')) {
                name = lx.next().text;
                lx.expect("=");
            }
            Object v = lx.literal();
            if (name == null) {
                if (set.keys.size() != 1 || !key.isEmpty()) throw new StoreException(400, "Bad key predicate: " + text);
                name = set.keys.get(0);
            }
            String type = set.props.get(name);
            if (type == null || !set.keys.contains(name)) throw new StoreException(400, "Bad key property " + name + " in " + text);
            key.put(name, Values.coerce(type, v));
            if (!lx.atEnd()) lx.expect(",");
        }
        if (key.size() != set.keys.size()) throw new StoreException(400, "Key predicate needs " + set.keys + ": " + text);
        return key;
    }

    /** The stored entity whose key properties equal the given values, or null. */
    public static Map<String, Object> byKey(EntitySet set, Map<String, Object> key) {
        for (Map<String, Object> e : set.entities) {
            boolean same = true;
            for (Map.Entry<String, Object> k : key.entrySet())
                if (Values.compare(e.get(k.getKey()), k.getValue()) != 0) same = false;
            if (same) return e;
        }
        return null;
    }

    /** The stored target entities of a navigation from e. */
    public static List<Map<String, Object>> follow(Store store, EntitySet.Nav nav, Map<String, Object> e) {
        List<Map<String, Object>> out = new ArrayList<>();
        EntitySet target = store.set(nav.targetSet);
        if (target == null) return out;
        for (Map<String, Object> t : target.entities) {
            boolean same = true;
            for (int i = 0; i < nav.localProps.size(); i++)
                if (Values.compare(e.get(nav.localProps.get(i)), t.get(nav.targetProps.get(i))) != 0) same = false;
            if (same) out.add(t);
        }
        return out;
    }

    /** The OData literal of a value: 'text', datetime'...', time'...', 12, 1.5M, true. */
    public static String literal(String type, Object v) {
        if (v == null) return "null";
        v = Values.coerce(type, v);
        switch (type) {
            case "Edm.DateTime": return "datetime'" + Values.toText(v) + "'";
            case "Edm.DateTimeOffset": return "datetimeoffset'" + Values.toText(v) + "Z'";
            case "Edm.Time": return "time'" + Values.toText(v) + "'";
            case "Edm.Guid": return "guid'" + v + "'";
            case "Edm.Binary": return "binary'" + Values.toText(v) + "'";
            case "Edm.Decimal": return Values.toText(v) + "M";
            case "Edm.Int64": return v + "L";
            case "Edm.Double": return v + "d";
            case "Edm.Int16": case "Edm.Int32": case "Edm.Byte": case "Edm.SByte": case "Edm.Boolean": return v.toString();
            // Edm.Single, like any other type not listed above, comes out here as quoted text (for
            // example '1.5'), whereas an OData V2 Single literal is an unquoted number with an f
            // suffix, such as 1.5f.
            default: return "'" + v.toString().replace("'", "''") + "'";
        }
    }

    private static int number(String s, int dflt) {
        if (s == null || s.trim().isEmpty()) return dflt;
        try {
            int n = Integer.parseInt(s.trim());
            if (n < 0) throw new NumberFormatException();
            return n;
        } catch (NumberFormatException e) {
            throw new StoreException(400, "Bad number: " + s);
        }
    }

    private static Comparator<Map<String, Object>> comparator(Store store, EntitySet set, String orderby) {
        Comparator<Map<String, Object>> all = null;
        for (String part : orderby.trim().split("\\s*,\\s*")) {
            String[] w = part.trim().split("\\s+");
            Filter f = Filter.parse(store, set, w[0]);
            boolean desc = w.length > 1 && w[1].equalsIgnoreCase("desc");
            if (w.length > 2 || (w.length == 2 && !desc && !w[1].equalsIgnoreCase("asc")))
                throw new StoreException(400, "Bad $orderby: " + orderby);
            Comparator<Map<String, Object>> c = (a, b) -> Values.compare(f.value(a), f.value(b));
            if (desc) c = c.reversed();
            all = all == null ? c : all.thenComparing(c);
        }
        return all;
    }

    private static Map<String, Object> shape(Store store, EntitySet set, Map<String, Object> e, String select, String expand) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<String> sel = null;
        if (select != null && !select.trim().isEmpty() && !select.trim().equals("*")) {
            sel = new ArrayList<>();
            for (String s : select.split(",")) {
                String n = s.trim();
                int slash = n.indexOf('/');
                if (slash > 0) n = n.substring(0, slash);
                if (!set.props.containsKey(n) && !set.navs.containsKey(n))
                    throw new StoreException(400, "Property '" + n + "' not found in type " + set.typeName);
                sel.add(n);
            }
        }
        for (Map.Entry<String, Object> p : e.entrySet())
            if (sel == null || sel.contains(p.getKey())) out.put(p.getKey(), p.getValue());
        if (expand == null || expand.trim().isEmpty()) return out;
        Map<String, String> nested = new LinkedHashMap<>();
        for (String x : expand.split(",")) {
            String n = x.trim();
            int slash = n.indexOf('/');
            String head = slash < 0 ? n : n.substring(0, slash);
            String tail = slash < 0 ? null : n.substring(slash + 1);
            if (!set.navs.containsKey(head)) throw new StoreException(400, "Navigation '" + head + "' not found in type " + set.typeName);
            String old = nested.get(head);
            nested.put(head, tail == null ? (old == null ? "" : old) : (old == null || old.isEmpty() ? tail : old + "," + tail));
        }
        for (Map.Entry<String, String> x : nested.entrySet()) {
            EntitySet.Nav nav = set.navs.get(x.getKey());
            EntitySet target = store.set(nav.targetSet);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : follow(store, nav, e)) rows.add(shape(store, target, t, null, x.getValue()));
            out.put(nav.name, nav.many ? rows : rows.isEmpty() ? null : rows.get(0));
        }
        return out;
    }
}
