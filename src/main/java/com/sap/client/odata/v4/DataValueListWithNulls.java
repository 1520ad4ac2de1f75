package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

/**
 * A list of data values that allows the use of null.
 */
public class DataValueListWithNulls extends ListBase implements Iterable<DataValue> {

    /**
     * @param capacity the initial capacity of the list
     */
    public DataValueListWithNulls(int capacity) {
        super(capacity);
    }
    
    /**
     * A list of data values that allows the use of null.
     */
    public DataValueListWithNulls() {
        // Four is the default starting capacity.
        this(4);
    }
    
    /**
     * An empty data value list that cannot be modified.
     */
    public static final DataValueListWithNulls empty = new DataValueListWithNulls(Integer.MIN_VALUE);
    
    
    /**
     * Appends an item to the list.
     * @param item the item to append
     */
    public void add(DataValue item) {
        getUntypedList().add(validate(item));
    }

    /**
     * Appends the items from a list.
     * @param items the list whose items to append
     */
    public void addAll(DataValueListWithNulls items) {
        getUntypedList().addAll(items.getUntypedList());
    }
    
    /**
     * Appends an item to the list and returns the updated list.
     * @param item the item to append
     * @return this list
     */
    public DataValueListWithNulls addThis(DataValue item) {
        add(item);
        return this;
    }
    
    /**
     * Returns a copy of the list.
     * @return a copy of the list contents
     */
    public DataValueListWithNulls copy() {
        return slice(0);
    }
    
    /**
     * Returns the first item in the list, given that it is not empty.
     * @return the first item in the list
     */
    public DataValue first() {
        // The nullable cast lets a null first item come back as null.
        return Any_asNullable_data_DataValue.cast(getUntypedList().first());
    }
    
    /**
     * Returns a list with the contents of a standard Java List of data values.
     * @param list a standard Java List of data values
     * @return a list with the contents of the Java list
     */
    public static DataValueListWithNulls from(java.util.List<DataValue> list) {
        // share here keeps null elements and drops only non-null objects that are not data values.
        return share(new com.sap.client.odata.v4.core.GenericList<DataValue>(list).toAnyList());
    }
    
    /**
     * Returns an item in the list.
     * @param index the position in the list
     * @return the item at that position
     */
    public DataValue get(int index) {
        // A null slot is returned as null instead of failing the cast.
        return Any_asNullable_data_DataValue.cast(getUntypedList().get(index));
    }
    
    /**
     * Returns true if an item is in the list.
     * @param searchElement the search element
     * @return true if the item is in the list
     */
    public boolean includes(DataValue searchElement) {
        return indexOf(searchElement) != -1;
    }
    
    /**
     * Returns the index of an item in the list.
     * @param searchElement the item whose index to search for
     * @return the index of the first occurrence of the item, or -1 if not present
     */
    public int indexOf(DataValue searchElement) {
        return indexOf(searchElement, 0);
    }
    
    /**
     * Returns the index of an item in the list, given a starting position.
     * @param searchElement the item whose index to search for
     * @param fromIndex the starting position of the search
     * @return the index of the first occurrence of the item at or after the starting position, or -1 if not present
     */
    public int indexOf(DataValue searchElement, int fromIndex) {
        return getUntypedList().indexOf(searchElement, fromIndex);
    }
    
    /**
     * Inserts items into the list at a specified position.
     * @param index the index at which to insert
     * @param items the list whose items to insert
     */
    public void insertAll(int index, DataValueListWithNulls items) {
        getUntypedList().insertAll(index, items.getUntypedList());
    }
    
    /**
     * Inserts an item into the list at a specified position.
     * @param index the index at which to insert
     * @param item the item to insert
     */
    public void insertAt(int index, DataValue item) {
        getUntypedList().insertAt(index, item);
    }
    
    /**
     * Returns an iterator over the items in the list, in order from the start to the end.
     * @return an iterator over all the items in the list
     */
    public java.util.Iterator<DataValue> iterator() {
        return toGeneric().iterator();
    }
    
    /**
     * Returns the last item in the list, given that it is not empty.
     * @return the last item in the list
     */
    public DataValue last() {
        return Any_asNullable_data_DataValue.cast(getUntypedList().last());
    }
    
    /**
     * Returns the index of the rightmost occurrence of an item in the list.
     * @param searchElement the item whose index to search for
     * @return the index of the last occurrence of the item, or -1 if not present
     */
    public int lastIndexOf(DataValue searchElement) {
        return lastIndexOf(searchElement, Integer.MAX_VALUE);
    }
    
    /**
     * Returns the index of an item in the list, given a starting position.
     * @param searchElement the item whose index to search for
     * @param fromIndex the starting position of the search
     * @return the index of the first occurrence of the item at or before the starting position, or -1 if not present
     */
    public int lastIndexOf(DataValue searchElement, int fromIndex) {
        return getUntypedList().lastIndexOf(searchElement, fromIndex);
    }
    
    /**
     * Sets the value of an item in the list.
     * @param index the position of the item in the list
     * @param item the item's new value
     */
    public void set(int index, DataValue item) {
        getUntypedList().set(index, item);
    }
    
    /**
     * Returns a DataValueListWithNulls that shares an existing list.
     * <br>Items that are neither data values nor null are skipped, and whether any were found is passed on to shareWith.
     * @param list the list to share
     * @return a typed list that shares the given list
     */
    public static DataValueListWithNulls share(ListBase list) {
        UntypedList untyped = list.getUntypedList();
        int length = untyped.length();
        // The result is sized to the source length, which is exact only when every item is null or
        // a data value.
        DataValueListWithNulls result = new DataValueListWithNulls(length);
        boolean invalidItem = false;
        
        for (int i = 0; i != length; ++i) {
            Object item = untyped.get(i);
            
            // The check accepts null as well as data values, and Java allows casting null to
            // DataValue.
            if (Any_isNullable_data_DataValue.check(item)) {
                // Accepted items still go through add, and therefore through validate.
                result.add((DataValue)item);
            } else {
                invalidItem = true;
            }
        }
        
        // shareWith runs after the scan, so it receives the final invalidItem flag.
        result.shareWith(list, invalidItem);
        
        return result;
    }
    
    /**
     * Returns the only item in the list, given that the list has exactly one item.
     * @return the only item in the list
     */
    public DataValue single() {
        // A list whose only item is null returns null.
        return Any_asNullable_data_DataValue.cast(getUntypedList().single());
    }
    
    /**
     * Returns the portion of the list starting at the specified position.
     * @param start the start position
     * @return the portion of the list between the start and the end of the list
     */
    public DataValueListWithNulls slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }
    
    /**
     * Returns the portion of the list starting at the specified position and finishing at the specified position.
     * @param start the start position
     * @param end the end position
     * @return the portion of the list between the start and end positions
     */
    public DataValueListWithNulls slice(int start, int end) {
        UntypedList untyped = getUntypedList();
        int clampedStart = untyped.startRange(start);
        int clampedEnd = untyped.endRange(end);
        // The capacity is the clamped width; equal bounds such as 0 and 0 give an empty list with
        // capacity 0.
        DataValueListWithNulls result = new DataValueListWithNulls(clampedEnd - clampedStart);
        
        result.getUntypedList().addRange(untyped, clampedStart, clampedEnd);
        
        return result;
    }
    
    /**
     * Returns a standard Java version of the list with the same contents.
     * @return a standard Java List with the same contents
     */
    public java.util.List<DataValue> toGeneric() {
        return new GenericList<DataValue>(this);
    }
    
}
