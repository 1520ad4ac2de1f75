package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/** Untyped list containing `com.sap.client.odata.v4.CustomPath` items. */
public class CustomPathList extends ListBase implements Iterable<CustomPath> {
    /**
     * Capacity Integer.MIN_VALUE is passed straight to ListBase rather than used as a real size.
     */
    public static final CustomPathList empty = new CustomPathList(Integer.MIN_VALUE);

    public CustomPathList() {
        this(4);
    }

    public CustomPathList(int capacity) {
        super(capacity);
    }

    public void add(CustomPath item) {
        UntypedList list = getUntypedList();
        // Only add passes the item through validate; set and insertAt store the item as given.
        list.add(validate(item));
    }

    public void addAll(CustomPathList items) {
        UntypedList list = getUntypedList();
        UntypedList itemsList = items.getUntypedList();
        list.addAll(itemsList);
    }

    /** Add an item and return this list */
    public CustomPathList addThis(CustomPath item) {
        add(item);
        return this;
    }

    public CustomPathList copy() {
        // slice(0) ends at Integer.MAX_VALUE, so the copy spans the whole list.
        return slice(0);
    }

    /** @return the first item. */
    public CustomPath first() {
        Object item = getUntypedList().first();
        return Any_as_data_CustomPath.cast(item);
    }

    /** Use GenericList to convert a Java List to a share of the same elems  */
    public static CustomPathList from(List<CustomPath> list) {
        // The Java list goes through share, so null and non-CustomPath elements are dropped
        // silently.
        return share(new GenericList<CustomPath>(list).toAnyList());
    }

    /** Get the item with the specified index. */
    public CustomPath get(int index) {
        Object item = getUntypedList().get(index);
        return Any_as_data_CustomPath.cast(item);
    }

    /** Check if the list includes the specified item, which is the same as (indexOf(item) != -1) */
    public boolean includes(CustomPath item) {
        return indexOf(item) != -1;
    }

    /** Get the index of the specified item, or -1 if the item is not found */
    public int indexOf(CustomPath item) {
        return indexOf(item, 0);
    }

    public int indexOf(CustomPath item, int startIndex) {
        UntypedList list = getUntypedList();
        return list.indexOf(item, startIndex);
    }

    public void insertAll(int index, CustomPathList items) {
        UntypedList list = getUntypedList();
        UntypedList itemsList = items.getUntypedList();
        list.insertAll(index, itemsList);
    }

    public void insertAt(int index, CustomPath item) {
        getUntypedList().insertAt(index, item);
    }

    @Override
    public Iterator<CustomPath> iterator() {
        // Each call builds a new GenericList wrapper around this list.
        return toGeneric().iterator();
    }

    /** @return the last item. */
    public CustomPath last() {
        Object item = getUntypedList().last();
        return Any_as_data_CustomPath.cast(item);
    }

    public int lastIndexOf(CustomPath item) {
        // Starting at Integer.MAX_VALUE makes the search begin at the last item.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(CustomPath item, int startIndex) {
        UntypedList list = getUntypedList();
        return list.lastIndexOf(item, startIndex);
    }

    public void set(int index, CustomPath item) {
        getUntypedList().set(index, item);
    }

    /** Create a list sharing the items of another list; items of other types are skipped. */
    public static CustomPathList share(ListBase from) {
        UntypedList fromList = from.getUntypedList();
        int len = fromList.length();
        CustomPathList result = new CustomPathList(len);
        boolean skippedItem = false;
        for (int i = 0; i < len; i++) {
            Object value = fromList.get(i);
            // instanceof is false for null, so null elements are dropped here and counted as
            // skipped.
            if (value instanceof CustomPath) {
                CustomPath item = (CustomPath) value;
                result.add(item);
            } else {
                skippedItem = true;
            }
        }
        // shareWith learns whether anything was dropped, because the result may then be shorter
        // than the source.
        result.shareWith(from, skippedItem);
        return result;
    }

    /** @return the single item of this list. */
    public CustomPath single() {
        Object item = getUntypedList().single();
        return Any_as_data_CustomPath.cast(item);
    }

    /** @return a copy of the slice of this list starting with the item at index start and ending before the item at index end. */
    public CustomPathList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public CustomPathList slice(int start, int end) {
        UntypedList fromList = getUntypedList();
        // Bounds are normalised before use, so e - s below is the exact item count for the new
        // list.
        int s = fromList.startRange(start);
        int e = fromList.endRange(end);
        CustomPathList result = new CustomPathList(e - s);
        UntypedList resultList = result.getUntypedList();
        resultList.addRange(fromList, s, e);
        return result;
    }

    /** Convert to a java.util.List for use by other libraries. Creates a new generic list which wraps this list */
    public List<CustomPath> toGeneric() {
        return new GenericList<CustomPath>(this);
    }

}// end class CustomPathList
