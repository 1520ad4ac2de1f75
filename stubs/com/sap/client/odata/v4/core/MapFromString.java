// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Insertion-ordered map with string keys and object values. */
public class MapFromString extends UntypedMap {
    final LinkedHashMap<String, Object> map;

    public MapFromString() { this(16); }

    public MapFromString(int capacity) { map = new LinkedHashMap<String, Object>(Math.max(capacity, 1)); }

    protected void checkMutable() { }

    public void clear() { checkMutable(); map.clear(); }

    public int size() { return map.size(); }

    public Object getWithString(String key) { return map.get(key); }

    public Object getRequiredWithString(String key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) throw UndefinedException.withMessage(CharBuffer.join3("Map key '", key, "' was not found."));
        return value;
    }

    public boolean hasWithString(String key) { return map.containsKey(key); }

    public void setWithString(String key, Object value) { checkMutable(); map.put(key, value); }

    public boolean deleteWithString(String key) {
        checkMutable();
        if (!map.containsKey(key)) return false;
        map.remove(key);
        return true;
    }

    public void copyKeysTo(UntypedList list) { for (String k : map.keySet()) list.add(k); }

    public void copyValuesTo(UntypedList list) { for (Object v : map.values()) list.add(v); }

    public MapIteratorFromString iteratorFromString() { return new MapIteratorFromString(map.entrySet().iterator()); }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append(StringFunction.toJSON(e.getKey())).append(':').append(ObjectFunction.toString(e.getValue()));
        }
        return sb.append('}').toString();
    }
}
