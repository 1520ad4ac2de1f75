package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * Typed wrapper over the untyped list kept by ListBase. Elements are stored untyped and cast back
 * on every read.
 */
class CancellationListenerList extends ListBase implements Iterable<CancellationListener> {

    public static final CancellationListenerList empty = new CancellationListenerList(Integer.MIN_VALUE);

    /**
     * Builds a typed list from any ListBase. Elements that are not CancellationListener are left
     * out, and only the foreign flag records that they existed. Example: 3 items, one of them a
     * String, gives a list of 2 with foreign = true. Capacity is reserved for all 3.
     */
    public static CancellationListenerList share(ListBase self) {
        UntypedList untyped = self.getUntypedList();
        int length = untyped.length();
        CancellationListenerList result = new CancellationListenerList(length);
        boolean foreign = false;
        for (int index = 0; index < length; index++) {
            Object item = untyped.get(index);
            if (item instanceof CancellationListener) {
                result.add((CancellationListener)item);
            }
            else foreign = true;
        }
        // Called after the copy loop, so shareWith receives the finished list and the final
        // foreign flag.
        result.shareWith(self, foreign);
        return result;
    }

    /**
     * Creates an empty instance with a default capacity.
     */
    public CancellationListenerList() {
        this(4);
    }

    /**
     * Creates an empty instance with a given capacity.
     * @param capacity The initial capacity.
     */
    public CancellationListenerList(int capacity) { super(capacity); }

    public void add(CancellationListener item) {
        // Only add passes the item through validate. insertAt, set, addAll and insertAll store
        // items as given.
        getUntypedList().add(validate(item));
    }

    public void addAll(CancellationListenerList other) {
        getUntypedList().addAll(other.getUntypedList());
    }

    public CancellationListenerList addThis(CancellationListener item) {
        add(item);
        return this;
    }

    /**
     * @return A new list that contains all elements of this list.
     */
    public CancellationListenerList copy() { return slice(0); }
    
    public CancellationListener first() {
        return Any_as_data_CancellationListener.cast(getUntypedList().first());
    }

    public static CancellationListenerList from(List<CancellationListener> other) {
        // Wraps the Java list and reuses share(), so elements that are not listeners are dropped
        // the same way.
        return share(new GenericList<CancellationListener>(other).toAnyList());
    }

    public CancellationListener get(int index) {
        return Any_as_data_CancellationListener.cast(getUntypedList().get(index));
    }

    /**
     * @param item The item to be searched for.
     * @return Whether this list includes a specific element.
     */
    public boolean includes(CancellationListener item) {
        // Relies on indexOf returning -1 for "not found".
        return indexOf(item) != -1;
    }

    /**
     * @param item The item to be searched for.
     * @return The index of the first occurrence of a given element or -1 if it cannot be found.
     */
    public int indexOf(CancellationListener item) {
        return indexOf(item, 0);
    }

    /**
     * @param item The item to be searched for.
     * @param start The initial position of the search.
     * @return The index of the first occurrence of a given element or -1 if it cannot be found.
     */
    public int indexOf(CancellationListener item, int start) {
        return getUntypedList().indexOf(item, start);
    }

    /**
     * Inserts elements from the given list at a given position.
     * @param index The position at which the elements will be inserted.
     * @param other The list from which the elements will be taken.
     */
    public void insertAll(int index, CancellationListenerList other) {
        getUntypedList().insertAll(index, other.getUntypedList());
    }

    /**
     * Inserts an element at a given position.
     * @param index The position at which the element will be inserted.
     * @param item The element to be inserted.
     */
    public void insertAt(int index, CancellationListener item) {
        getUntypedList().insertAt(index, item);
    }

    @Override
    public Iterator<CancellationListener> iterator() {
        // Each call creates a new GenericList around this list and iterates that.
        return toGeneric().iterator();
    }

    public CancellationListener last() {
        return Any_as_data_CancellationListener.cast(getUntypedList().last());
    }

    /**
     * @param item The item to be searched for.
     * @return The index of the last occurrence of a given element or -1 if it cannot be found.
     */
    public int lastIndexOf(CancellationListener item) {
        // A start of Integer.MAX_VALUE makes the backward search cover the whole list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    /**
     * @param item The item to be searched for.
     * @param start The initial position of the search.
     * @return The index of the last occurrence of a given element or -1 if it cannot be found.
     */
    public int lastIndexOf(CancellationListener item, int start) {
        return getUntypedList().lastIndexOf(item, start);
    }

    /**
     * Sets an element at a given position.
     * @param index The position at which the element will be set.
     * @param item The element to be set.
     */
    public void set(int index, CancellationListener item) {
        getUntypedList().set(index, item);
    }

    public CancellationListener single() {
        return Any_as_data_CancellationListener.cast(getUntypedList().single());
    }
    
    public CancellationListenerList slice(int begin) {
        // An end of Integer.MAX_VALUE means "to the end". copy() depends on this to take every
        // element.
        return slice(begin, Integer.MAX_VALUE);
    }

    public CancellationListenerList slice(final int begin, final int end) {
        UntypedList source = getUntypedList();
        // startRange and endRange turn the requested bounds into the positions actually copied.
        // Capacity e - s is then the exact count. Example: copy() of a 5-element list gives a
        // capacity of 5.
        int s = source.startRange(begin);
        int e = source.endRange(end);
        CancellationListenerList result = new CancellationListenerList(e - s);
        // Copies the range directly, without going through add or validate.
        result.getUntypedList().addRange(source, s, e);
        return result;
    }

    public List<CancellationListener> toGeneric() {
        return new GenericList<CancellationListener>(this);
    }

}
