// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.util.Iterator;
import java.util.Map;

/** Iterator over a MapFromString: call next() before each getKey()/getValue(). */
public class MapIteratorFromString {
    private final Iterator<Map.Entry<String, Object>> iterator;
    private Map.Entry<String, Object> current;

    MapIteratorFromString(Iterator<Map.Entry<String, Object>> iterator) { this.iterator = iterator; }

    public boolean next() {
        if (!iterator.hasNext()) return false;
        current = iterator.next();
        return true;
    }

    public String getKey() { return current.getKey(); }

    public Object getValue() { return current.getValue(); }
}
