// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.util.ArrayList;

/** Growable list of objects behind every typed list; indexOf and sort use the comparer/equality given to use(). */
public class UntypedList {
    private final ArrayList<Object> items;
    private Comparer comparer;
    private Equality equality;

    public UntypedList() { this(8); }

    public UntypedList(int capacity) { items = new ArrayList<Object>(Math.max(capacity, 0)); }

    protected void checkMutable() { }

    public void use(Comparer comparer, Equality equality) { this.comparer = comparer; this.equality = equality; }

    public void add(Object item) { checkMutable(); items.add(item); }

    public void addAll(UntypedList list) { checkMutable(); items.addAll(list.items); }

    public void addNulls(int count) { checkMutable(); for (int i = 0; i < count; i++) items.add(null); }

    public void addRange(UntypedList list, int first, int last) { checkMutable(); items.addAll(list.items.subList(first, last)); }

    public void insertAt(int index, Object item) { checkMutable(); items.add(index, item); }

    public void insertAll(int index, UntypedList list) { checkMutable(); items.addAll(index, new ArrayList<Object>(list.items)); }

    public void set(int index, Object item) { checkMutable(); items.set(index, item); }

    public Object get(int index) { return items.get(index); }

    public int length() { return items.size(); }

    public Object first() {
        if (items.isEmpty()) throw new EmptyListException();
        return items.get(0);
    }

    public Object last() {
        if (items.isEmpty()) throw new EmptyListException();
        return items.get(items.size() - 1);
    }

    public Object single() {
        if (items.isEmpty()) throw new EmptyListException();
        if (items.size() > 1) throw new NotUniqueException();
        return items.get(0);
    }

    private boolean same(Object a, Object b) {
        if (equality != null) return equality.equal(a, b);
        return a == null ? b == null : a.equals(b);
    }

    public int indexOf(Object item, int from) {
        for (int i = Math.max(from, 0); i < items.size(); i++) if (same(items.get(i), item)) return i;
        return -1;
    }

    public int lastIndexOf(Object item, int from) {
        for (int i = Math.min(from, items.size() - 1); i >= 0; i--) if (same(items.get(i), item)) return i;
        return -1;
    }

    public void removeAt(int index) { checkMutable(); items.remove(index); }

    public void removeFirst() { checkMutable(); first(); items.remove(0); }

    public void removeLast() { checkMutable(); last(); items.remove(items.size() - 1); }

    public void removeRange(int start, int end) { checkMutable(); items.subList(start, end).clear(); }

    public void reverse() { checkMutable(); java.util.Collections.reverse(items); }

    public void sort() { sortWith(comparer); }

    public void sortWith(final Comparer c) {
        checkMutable();
        if (c == null) throw UsageException.withMessage("No comparer for sort.");
        items.sort((a, b) -> c.compare(a, b));
    }

    /** Start index of a slice: negative counts from the end; clamped to the list. */
    public int startRange(int start) {
        int n = items.size();
        return start < 0 ? Math.max(n + start, 0) : Math.min(start, n);
    }

    /** End index (exclusive) of a slice: negative counts from the end; clamped to the list. */
    public int endRange(int end) {
        int n = items.size();
        return end < 0 ? Math.max(n + end, 0) : Math.min(end, n);
    }

    public void clear() { checkMutable(); items.clear(); }

    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(ObjectFunction.toString(items.get(i)));
        }
        return sb.append(']').toString();
    }
}
