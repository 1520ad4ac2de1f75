package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * A list of {@code GlobalDateTime} values.
 */
public class GlobalDateTimeList extends ListBase implements Iterable<GlobalDateTime> {

    /**
     * Creates an empty list with space for four elements which expands as needed.
     */
    public GlobalDateTimeList() {
        // Starts with a capacity of 4.
        this(4);
    }

    /**
     * Creates an empty list with specified capacity which expands as needed.
     */
    public GlobalDateTimeList(int capacity) {
        super(capacity);
    }

    /**
     * Adds a {@code GlobalDateTime} instance to the list.
     */
    public void add(GlobalDateTime item) {
        // Only add goes through validate. addAll, insertAt, insertAll and set pass their items
        // straight to the untyped list.
        getUntypedList().add(validate(item));
    }

    /**
     * Adds all elements of the list.
     */
    public void addAll(GlobalDateTimeList list) {
        getUntypedList().addAll(list.getUntypedList());
    }

    /**
     * Adds a {@code GlobalDateTime} instance to the list. This differs from {@code add} only in that it returns the called instance.
     */
    public GlobalDateTimeList addThis(GlobalDateTime item) {
        add(item);
        return this;
    }

    /**
     * Creates a new list of the same content.
     */
    public GlobalDateTimeList copy() {
        // Returns a new list covering the whole range.
        return slice(0);
    }

    /**
     * Returns the first element of the list.
     */
    public GlobalDateTime first() {
        return Any_as_data_GlobalDateTime.cast(getUntypedList().first());
    }

    /**
     * Creates a GlobalDateTimeList of a generic list.
     */
    public static GlobalDateTimeList from(List<GlobalDateTime> items) {
        // The generic list is first turned into an untyped list, then shared with the typed
        // wrapper.
        return share(new GenericList<GlobalDateTime>(items).toAnyList());
    }

    /**
     * Returns the element at the given index
     */
    public GlobalDateTime get(int index) {
        return Any_as_data_GlobalDateTime.cast(getUntypedList().get(index));
    }

    /**
     * Check whether the list includes the specified element.
     */
    public boolean includes(GlobalDateTime value) {
        // indexOf returns -1 when the value is not found.
        return indexOf(value) != -1;
    }

    /**
     * The index of the element.
     */
    public int indexOf(GlobalDateTime value) {
        return indexOf(value, 0);
    }

    /**
     * The index of the element, relative to the given index.
     */
    public int indexOf(GlobalDateTime value, int fromIndex) {
        return getUntypedList().indexOf(value, fromIndex);
    }

    /**
     * Inserts all elements from the given list at the given index.
     */
    public void insertAll(int index, GlobalDateTimeList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    /**
     * Inserts an element at the given index.
     */
    public void insertAt(int index, GlobalDateTime item) {
        getUntypedList().insertAt(index, item);
    }

    /**
     * Returns an iterator over the elements.
     */
    @Override
    public Iterator<GlobalDateTime> iterator() {
        return toGeneric().iterator();
    }

    /**
     * Returns the last element of the list.
     */
    public GlobalDateTime last() {
        return Any_as_data_GlobalDateTime.cast(getUntypedList().last());
    }

    /**
     * The last index of the element.
     */
    public int lastIndexOf(GlobalDateTime value) {
        // Integer.MAX_VALUE as the start index means the search begins at the last element.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    /**
     * The last index of the element relative to a given index.
     */
    public int lastIndexOf(GlobalDateTime value, int fromIndex) {
        return getUntypedList().lastIndexOf(value, fromIndex);
    }

    /**
     * Writes the given value at the given index.
     */
    public void set(int index, GlobalDateTime item) {
        getUntypedList().set(index, item);
    }

    /**
     * Creates a GlobalDateTimeList sharing the given list.
     */
    public static GlobalDateTimeList share(ListBase list) {
        // Builds a typed list holding every GlobalDateTime item of the source. If any item is of
        // another type, fallback is set.
        final UntypedList source = list.getUntypedList();
        final int length = source.length();
        final GlobalDateTimeList result = new GlobalDateTimeList(length);
        boolean fallback = false;
        for (int i = 0; i < length; ++i) {
            final Object item = source.get(i);
            if (item instanceof GlobalDateTime)
                result.add((GlobalDateTime)item);
            else
                fallback = true;
        }
        // The fallback flag tells shareWith whether every source item was a GlobalDateTime.
        result.shareWith(list, fallback);
        return result;
    }

    /**
     * Returns the single list element.
     */
    public GlobalDateTime single() {
        return Any_as_data_GlobalDateTime.cast(getUntypedList().single());
    }

    /**
     * Creates a new list with the same elements starting at the start index. The end of the slice is the end of the
     * list. If the start index is specified as {@code a} then the result is equal to what {@code slice(a, Integer.MAX_VALUE)} returns.
     */
    public GlobalDateTimeList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * Creates a new list from the elements starting at the start index and ending at the end index.
     * The actual end index is limited by this list's length.
     */
    public GlobalDateTimeList slice(int start, int end) {
        final UntypedList source = getUntypedList();
        // Both bounds are adjusted by the source list, and the result's capacity is their
        // difference.
        start = source.startRange(start);
        end = source.endRange(end);
        final int length = end - start;
        final GlobalDateTimeList result = new GlobalDateTimeList(length);
        result.getUntypedList().addRange(source, start, end);
        return result;
    }

    /**
     * The most beneficial type information is preserved.
     */
    @Override
    public ListBase toDynamic() {
        // Tags the shared list with the GlobalDateTime item type.
        return DataValueList.share(this).withItemType(BasicType.GLOBAL_DATE_TIME);
    }

    /**
     * Creates a virtual machine list.
     */
    public List<GlobalDateTime> toGeneric() {
        return new GenericList<GlobalDateTime>(this);
    }

    /**
     * One instance of an empty list.
     */
    public final static GlobalDateTimeList empty = new GlobalDateTimeList(Integer.MIN_VALUE);
}
