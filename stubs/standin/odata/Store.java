// Stand-in (not the platform's code): the shared store-file engine of the offline-store and backend stand-ins.
package standin.odata;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A store: the entity sets of one store file (or several files of one service), in memory.
 * <pre>
 * # comment; blank lines ignored
 * &#64;set &lt;EntitySetName&gt; &lt;Namespace.EntityTypeName&gt;
 * &#64;key &lt;Prop&gt;[,&lt;Prop&gt;...]
 * &#64;props &lt;Name&gt;:&lt;EdmType&gt;,...
 * &#64;nav &lt;NavName&gt; &lt;TargetSet&gt; &lt;LocalProp&gt;=&lt;TargetProp&gt;[,...] &lt;many|one&gt;
 * {"Prop":"value",...}          one entity per line
 * </pre>
 * API: load(File) / parse(Reader) / new Store() + add(EntitySet); save(File) / write(Writer);
 * sets(), set(name), namespace(); query(url) and query(path, options) (see Query, results are copies);
 * create(setName, values), update(keyPath, values, merge), delete(keyPath), find(keyPath) (the stored
 * map itself); keyPath(set, entity) gives "Set(K='v')". All methods are synchronized on the store.
 */
public class Store {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final LinkedHashMap<String, EntitySet> sets = new LinkedHashMap<>();

    public static Store load(File file) throws IOException {
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return parse(r);
        }
    }

    public static Store parse(Reader reader) throws IOException {
        Store store = new Store();
        BufferedReader in = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
        EntitySet set = null;
        String line;
        int no = 0;
        while ((line = in.readLine()) != null) {
            no++;
            line = line.trim();
            if (no == 1 && line.startsWith("\uFEFF")) line = line.substring(1);
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                if (line.startsWith("@")) {
                    String[] w = line.split("\\s+");
                    switch (w[0]) {
                        case "@set":
                            set = store.sets.get(w[1]);
                            if (set == null) store.add(set = new EntitySet(w[1], w[2]));
                            break;
                        case "@key":
                            set.keys.clear();
                            for (String k : line.substring(4).trim().split("\\s*,\\s*")) set.keys.add(k);
                            break;
                        case "@props":
                            for (String p : line.substring(6).trim().split("\\s*,\\s*")) {
                                int c = p.indexOf(':');
                                set.props.put(p.substring(0, c).trim(), p.substring(c + 1).trim());
                            }
                            break;
                        case "@nav":
                            EntitySet.Nav nav = new EntitySet.Nav(w[1], w[2], !"one".equals(w[w.length - 1]));
                            for (String pair : String.join("", java.util.Arrays.copyOfRange(w, 3, w.length - 1)).split(",")) {
                                String[] lr = pair.split("=");
                                nav.localProps.add(lr[0]);
                                nav.targetProps.add(lr[1]);
                            }
                            set.navs.put(nav.name, nav);
                            break;
                        default:
                            throw new IllegalArgumentException("unknown directive " + w[0]);
                    }
                } else {
                    JsonObject o = JsonParser.parseString(line).getAsJsonObject();
                    Map<String, Object> e = store.blank(set);
                    for (Map.Entry<String, JsonElement> p : o.entrySet()) {
                        String type = set.props.get(p.getKey());
                        if (type != null) e.put(p.getKey(), Values.fromJson(type, p.getValue()));
                    }
                    set.entities.add(e);
                }
            } catch (RuntimeException ex) {
                throw new IOException("Store file line " + no + ": " + ex.getMessage(), ex);
            }
        }
        return store;
    }

    /** Adds a set (or, if one of that name is there, appends its entities). */
    public synchronized void add(EntitySet set) {
        EntitySet old = sets.putIfAbsent(set.name, set);
        if (old != null && old != set) old.entities.addAll(set.entities);
    }

    public synchronized Collection<EntitySet> sets() {
        return new ArrayList<>(sets.values());
    }

    public synchronized EntitySet set(String name) {
        return sets.get(name);
    }

    /** The namespace of the first set ("" when empty). */
    public synchronized String namespace() {
        return sets.isEmpty() ? "" : sets.values().iterator().next().namespace();
    }

    /** Writes the store to file (through a temporary file, then renamed). */
    public synchronized void save(File file) throws IOException {
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
            write(w);
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public synchronized void write(Writer w) throws IOException {
        w.write("# store file (written by the stand-in store engine)\n");
        for (EntitySet s : sets.values()) {
            w.write("\n@set " + s.name + " " + s.typeName + "\n@key " + String.join(",", s.keys) + "\n@props ");
            List<String> ps = new ArrayList<>();
            s.props.forEach((n, t) -> ps.add(n + ":" + t));
            w.write(String.join(",", ps) + "\n");
            for (EntitySet.Nav n : s.navs.values()) {
                List<String> pairs = new ArrayList<>();
                for (int i = 0; i < n.localProps.size(); i++) pairs.add(n.localProps.get(i) + "=" + n.targetProps.get(i));
                w.write("@nav " + n.name + " " + n.targetSet + " " + String.join(",", pairs) + (n.many ? " many\n" : " one\n"));
            }
            for (Map<String, Object> e : s.entities) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, Object> p : e.entrySet())
                    if (p.getValue() != null && s.props.containsKey(p.getKey()))
                        o.add(p.getKey(), Values.toFileJson(s.props.get(p.getKey()), p.getValue()));
                w.write(GSON.toJson(o) + "\n");
            }
        }
    }

    /** Runs a read such as "Set?$filter=...&$top=2" (options not URL-decoded). */
    public synchronized Query.Result query(String url) {
        return Query.run(this, url);
    }

    /** Runs a read of a resource path with decoded options ($filter, $orderby, ... keyed with their '$'). */
    public synchronized Query.Result query(String path, Map<String, String> options) {
        return Query.run(this, path, options);
    }

    /** The stored entity at a key path "Set(K='v')" (the live map); StoreException 404 if none. */
    public synchronized Map<String, Object> find(String keyPath) {
        Query.Path p = Query.parsePath(this, keyPath);
        if (p.key == null || p.nav != null || p.count) throw new StoreException(400, "Not an entity key path: " + keyPath);
        Map<String, Object> e = Query.byKey(p.set, p.key);
        if (e == null) throw new StoreException(404, "Resource not found for the segment '" + keyPath + "'");
        return e;
    }

    /** Adds an entity (values converted to the property types; unknown names ignored); 409 on a duplicate key. */
    public synchronized Map<String, Object> create(String setName, Map<String, ?> values) {
        return create(setName, values, true);
    }

    /** The same; unique false lets the key repeat that of a stored entity. */
    public synchronized Map<String, Object> create(String setName, Map<String, ?> values, boolean unique) {
        EntitySet s = sets.get(setName);
        if (s == null) throw new StoreException(404, "Resource not found for the segment '" + setName + "'");
        Map<String, Object> e = blank(s);
        assign(s, e, values);
        Map<String, Object> key = new LinkedHashMap<>();
        for (String k : s.keys) key.put(k, e.get(k));
        if (unique && Query.byKey(s, key) != null) throw new StoreException(409, "An entity with key " + keyPath(s, e) + " already exists");
        s.entities.add(e);
        return e;
    }

    /** Changes the entity at keyPath: merge keeps properties not given, else they become null. */
    public synchronized Map<String, Object> update(String keyPath, Map<String, ?> values, boolean merge) {
        Map<String, Object> e = find(keyPath);
        EntitySet s = Query.parsePath(this, keyPath).set;
        if (!merge) for (String p : s.props.keySet()) if (!s.keys.contains(p)) e.put(p, null);
        Map<String, Object> copy = new LinkedHashMap<>(values);
        for (String k : s.keys) copy.remove(k);
        assign(s, e, copy);
        return e;
    }

    public synchronized void delete(String keyPath) {
        Map<String, Object> e = find(keyPath);
        Query.parsePath(this, keyPath).set.entities.remove(e);
    }

    /** "Set(K='v')" or "Set(K1='a',K2=5)" for an entity of the set. */
    public static String keyPath(EntitySet s, Map<String, ?> e) {
        StringBuilder b = new StringBuilder(s.name).append('(');
        for (String k : s.keys) {
            if (b.charAt(b.length() - 1) != '(') b.append(',');
            b.append(k).append('=');
            b.append(Query.literal(s.props.get(k), e.get(k)));
        }
        return b.append(')').toString();
    }

    private Map<String, Object> blank(EntitySet s) {
        Map<String, Object> e = new LinkedHashMap<>();
        for (String p : s.props.keySet()) e.put(p, null);
        return e;
    }

    private static void assign(EntitySet s, Map<String, Object> e, Map<String, ?> values) {
        for (Map.Entry<String, ?> v : values.entrySet()) {
            String type = s.props.get(v.getKey());
            if (type != null) e.put(v.getKey(), Values.coerce(type, v.getValue()));
        }
    }
}
