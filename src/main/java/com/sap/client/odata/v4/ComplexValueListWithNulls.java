package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/** Untyped list containing `com.sap.client.odata.v4.ComplexValue` items, which may be null. */
public class ComplexValueListWithNulls extends ListBase implements Iterable<ComplexValue> {
    /**
     * Capacity Integer.MIN_VALUE is passed straight to ListBase; ComplexValueMap uses the same
     * value to select an empty backing map.
     */
    public static final ComplexValueListWithNulls empty = new ComplexValueListWithNulls(Integer.MIN_VALUE);

    public ComplexValueListWithNulls() {
        this(4);
    }

    public ComplexValueListWithNulls(int capacity) {
        super(capacity);
    }

    public void add(ComplexValue item) {
        UntypedList list = getUntypedList();
        // Only add passes the item through validate; set and insertAt store the item as given.
        list.add(validate(item));
    }

    public void addAll(ComplexValueListWithNulls items) {
        UntypedList list = getUntypedList();
        UntypedList itemsList = items.getUntypedList();
        list.addAll(itemsList);
    }

    /** Add an item and return this list */
    public ComplexValueListWithNulls addThis(ComplexValue item) {
        add(item);
        return this;
    }

    public ComplexValueListWithNulls copy() {
        // slice(0) runs to Integer.MAX_VALUE, so the result is a new list over the whole range.
        return slice(0);
    }

    /** @return the first item. */
    public ComplexValue first() {
        Object item = getUntypedList().first();
        // The nullable cast matches this list's contract that items may be null.
        return Any_asNullable_data_ComplexValue.cast(item);
    }

    /** Use GenericList to convert a Java List to a share of the same elems  */
    public static ComplexValueListWithNulls from(List<ComplexValue> list) {
        // The Java list goes through share, so elements that fail the ComplexValue check are
        // dropped rather than raising an error.
        return share(new GenericList<ComplexValue>(list).toAnyList());
    }

    /** Get the item with the specified index. */
    public ComplexValue get(int index) {
        Object item = getUntypedList().get(index);
        return Any_asNullable_data_ComplexValue.cast(item);
    }

    /** Check if the list includes the specified item, which is the same as (indexOf(item) != -1) */
    public boolean includes(ComplexValue item) {
        return indexOf(item) != -1;
    }

    /** Get the index of the specified item, or -1 if the item is not found */
    public int indexOf(ComplexValue item) {
        return indexOf(item, 0);
    }

    public int indexOf(ComplexValue item, int startIndex) {
        UntypedList list = getUntypedList();
        return list.indexOf(item, startIndex);
    }

    public void insertAll(int index, ComplexValueListWithNulls items) {
        UntypedList list = getUntypedList();
        UntypedList itemsList = items.getUntypedList();
        list.insertAll(index, itemsList);
    }

    public void insertAt(int index, ComplexValue item) {
        getUntypedList().insertAt(index, item);
    }

    @Override
    public Iterator<ComplexValue> iterator() {
        // Each call wraps this list in a new GenericList and iterates through it.
        return toGeneric().iterator();
    }

    /** @return the last item. */
    public ComplexValue last() {
        Object item = getUntypedList().last();
        return Any_asNullable_data_ComplexValue.cast(item);
    }

    public int lastIndexOf(ComplexValue item) {
        // Integer.MAX_VALUE as the start makes the search begin from the end of the list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(ComplexValue item, int startIndex) {
        UntypedList list = getUntypedList();
        return list.lastIndexOf(item, startIndex);
    }

    public void set(int index, ComplexValue item) {
        getUntypedList().set(index, item);
    }

    /** Create a list sharing the items of another list; items of other types are skipped. */
    public static ComplexValueListWithNulls share(ListBase from) {
        UntypedList fromList = from.getUntypedList();
        int len = fromList.length();
        ComplexValueListWithNulls result = new ComplexValueListWithNulls(len);
        boolean skippedItem = false;
        for (int i = 0; i < len; i++) {
            Object value = fromList.get(i);
            // The nullable check accepts null entries, so nulls are kept here. CustomPathList's
            // instanceof test drops them.
            if (Any_isNullable_data_ComplexValue.check(value)) {
                ComplexValue item = (ComplexValue) value;
                result.add(item);
            } else {
                skippedItem = true;
            }
        }
        // shareWith is told whether any element was dropped, because the result may then be
        // shorter than the source.
        result.shareWith(from, skippedItem);
        return result;
    }

    /** @return the single item of this list. */
    public ComplexValue single() {
        Object item = getUntypedList().single();
        return Any_asNullable_data_ComplexValue.cast(item);
    }

    /** @return a copy of the slice of this list starting with the item at index start and ending before the item at index end. */
    public ComplexValueListWithNulls slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public ComplexValueListWithNulls slice(int start, int end) {
        UntypedList fromList = getUntypedList();
        // startRange and endRange turn the raw bounds into indices, so e - s below is the exact
        // number of items copied.
        int s = fromList.startRange(start);
        int e = fromList.endRange(end);
        ComplexValueListWithNulls result = new ComplexValueListWithNulls(e - s);
        UntypedList resultList = result.getUntypedList();
        resultList.addRange(fromList, s, e);
        return result;
    }

    /** Convert to a java.util.List for use by other libraries. Creates a new generic list which wraps this list */
    public List<ComplexValue> toGeneric() {
        return new GenericList<ComplexValue>(this);
    }

}// end class ComplexValueListWithNulls
