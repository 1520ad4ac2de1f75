// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.util.LinkedHashSet;

/** Insertion-ordered set of objects behind the typed sets. */
public class UntypedSet {
    private final LinkedHashSet<Object> set;

    public UntypedSet(int capacity) { set = new LinkedHashSet<Object>(Math.max(capacity, 1)); }

    protected void checkMutable() { }

    public void add(Object value) { checkMutable(); set.add(value); }

    public boolean has(Object value) { return set.contains(value); }

    public boolean delete(Object value) { checkMutable(); return set.remove(value); }

    public void clear() { checkMutable(); set.clear(); }

    public int size() { return set.size(); }

    public void copyValuesTo(UntypedList list) { for (Object v : set) list.add(v); }

    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Object v : set) {
            if (!first) sb.append(',');
            first = false;
            sb.append(ObjectFunction.toString(v));
        }
        return sb.append(']').toString();
    }
}
