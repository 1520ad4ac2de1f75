package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * Typed wrapper over the untyped list kept by ListBase. Elements are stored untyped and cast back
 * to ChangedLink on every read.
 */
public class ChangedLinkList extends ListBase implements Iterable<ChangedLink> {

    public static final ChangedLinkList empty = new ChangedLinkList(Integer.MIN_VALUE);

    /**
     * Builds a typed list from any ListBase. Elements that are not ChangedLink are skipped, and
     * only the foreign flag records them. Example: 4 items, one of them a number, gives 3 links
     * with foreign = true. Capacity is reserved for 4.
     */
    public static ChangedLinkList share(ListBase self) {
        UntypedList untyped = self.getUntypedList();
        int length = untyped.length();
        ChangedLinkList result = new ChangedLinkList(length);
        boolean foreign = false;
        for (int index = 0; index < length; index++) {
            Object item = untyped.get(index);
            if (item instanceof ChangedLink) {
                result.add((ChangedLink)item);
            }
            else foreign = true;
        }
        // Called after the copy loop, so shareWith receives the final foreign flag.
        result.shareWith(self, foreign);
        return result;
    }

    /**
     * Creates an empty instance with a default capacity.
     */
    public ChangedLinkList() {
        this(4);
    }

    /**
     * Creates an empty instance with a given capacity.
     * @param capacity The initial capacity.
     */
    public ChangedLinkList(int capacity) { super(capacity); }

    public void add(ChangedLink item) {
        // Only add passes the item through validate. insertAt, set, addAll and insertAll store
        // items as given.
        getUntypedList().add(validate(item));
    }

    public void addAll(ChangedLinkList other) {
        getUntypedList().addAll(other.getUntypedList());
    }

    public ChangedLinkList addThis(ChangedLink item) {
        add(item);
        return this;
    }

    /**
     * @return A new list that contains all elements of this list.
     */
    public ChangedLinkList copy() { return slice(0); }
    
    public ChangedLink first() {
        return Any_as_data_ChangedLink.cast(getUntypedList().first());
    }

    public static ChangedLinkList from(List<ChangedLink> other) {
        // Wraps the Java list and reuses share(), so entries that are not ChangedLink are dropped.
        return share(new GenericList<ChangedLink>(other).toAnyList());
    }

    public ChangedLink get(int index) {
        return Any_as_data_ChangedLink.cast(getUntypedList().get(index));
    }

    /**
     * @param item The item to be searched for.
     * @return Whether this list includes a specific element.
     */
    public boolean includes(ChangedLink item) {
        // Relies on indexOf returning -1 when there is no match.
        return indexOf(item) != -1;
    }

    /**
     * @param item The item to be searched for.
     * @return The index of the first occurrence of a given element or -1 if it cannot be found.
     */
    public int indexOf(ChangedLink item) {
        return indexOf(item, 0);
    }

    /**
     * @param item The item to be searched for.
     * @param start The initial position of the search.
     * @return The index of the first occurrence of a given element or -1 if it cannot be found.
     */
    public int indexOf(ChangedLink item, int start) {
        return getUntypedList().indexOf(item, start);
    }

    /**
     * Inserts elements from the given list at a given position.
     * @param index The position at which the elements will be inserted.
     * @param other The list from which the elements will be taken.
     */
    public void insertAll(int index, ChangedLinkList other) {
        getUntypedList().insertAll(index, other.getUntypedList());
    }

    /**
     * Inserts an element at a given position.
     * @param index The position at which the element will be inserted.
     * @param item The element to be inserted.
     */
    public void insertAt(int index, ChangedLink item) {
        getUntypedList().insertAt(index, item);
    }

    @Override
    public Iterator<ChangedLink> iterator() {
        // Each call creates a new GenericList around this list and iterates that.
        return toGeneric().iterator();
    }

    public ChangedLink last() {
        return Any_as_data_ChangedLink.cast(getUntypedList().last());
    }

    /**
     * @param item The item to be searched for.
     * @return The index of the last occurrence of a given element or -1 if it cannot be found.
     */
    public int lastIndexOf(ChangedLink item) {
        // A start of Integer.MAX_VALUE makes the backward search cover the whole list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    /**
     * @param item The item to be searched for.
     * @param start The initial position of the search.
     * @return The index of the last occurrence of a given element or -1 if it cannot be found.
     */
    public int lastIndexOf(ChangedLink item, int start) {
        return getUntypedList().lastIndexOf(item, start);
    }

    /**
     * Sets an element at a given position.
     * @param index The position at which the element will be set.
     * @param item The element to be set.
     */
    public void set(int index, ChangedLink item) {
        getUntypedList().set(index, item);
    }

    public ChangedLink single() {
        return Any_as_data_ChangedLink.cast(getUntypedList().single());
    }
    
    public ChangedLinkList slice(int begin) {
        // An end of Integer.MAX_VALUE means "to the end". copy() relies on this to take every
        // element.
        return slice(begin, Integer.MAX_VALUE);
    }

    public ChangedLinkList slice(final int begin, final int end) {
        UntypedList source = getUntypedList();
        // The range helpers turn the requested bounds into the positions actually copied. Capacity
        // e - s equals the element count. Example: copy() of a 3-element list reserves 3.
        int s = source.startRange(begin);
        int e = source.endRange(end);
        ChangedLinkList result = new ChangedLinkList(e - s);
        // Copies the range directly, without going through add or validate.
        result.getUntypedList().addRange(source, s, e);
        return result;
    }

    public List<ChangedLink> toGeneric() {
        return new GenericList<ChangedLink>(this);
    }

}
