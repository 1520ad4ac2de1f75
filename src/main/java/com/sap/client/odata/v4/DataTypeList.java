package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

/**
 * A list of data types.
 */
public class DataTypeList extends ListBase implements Iterable<DataType> {
    /**
     * A list of data types.
     */
    public DataTypeList() {
        // Four is the default starting capacity.
        this(4);
    }
    
    /**
     * A list of data types.
     * @param capacity the initial capacity of the list
     */
    public DataTypeList(int capacity) {
        super(capacity);
    }
    
    /**
     * An empty data type list that cannot be modified.
     */
    public static final DataTypeList empty = new DataTypeList(Integer.MIN_VALUE);
    
    
    /**
     * Appends an item to the list.
     * @param item the item to append
     */
    public void add(DataType item) {
        // Only add routes the item through validate; insertAt, insertAll and set store what they
        // are given.
        getUntypedList().add(validate(item));
    }

    /**
     * Appends the items from a list.
     * @param items the list whose items to append
     */
    public void addAll(DataTypeList items) {
        // The other list's items are appended as they are stored there, without a validate call
        // for each one.
        getUntypedList().addAll(items.getUntypedList());
    }
    
    /**
     * Appends an item to the list and returns the updated list.
     * @param item the item to append
     * @return this list
     */
    public DataTypeList addThis(DataType item) {
        add(item);
        return this;
    }
    
    /**
     * Returns a copy of the list.
     * @return a copy of the list contents
     */
    public DataTypeList copy() {
        // A copy is a slice from position 0 to the end, so the result is a new DataTypeList with
        // the same items in the same order.
        return slice(0);
    }
    
    /**
     * Returns the first item in the list, given that it is not empty.
     * @return the first item in the list
     */
    public DataType first() {
        return Any_as_data_DataType.cast(getUntypedList().first());
    }
    
    /**
     * Returns a list with the contents of a standard Java List of data types.
     * @param list a standard Java List of data types
     * @return a list with the contents of the Java list
     */
    public static DataTypeList from(java.util.List<DataType> list) {
        // The Java list is wrapped and passed to share, so any element that is not a DataType,
        // null included, is left out and reported through the invalidItem flag.
        return share(new com.sap.client.odata.v4.core.GenericList<DataType>(list).toAnyList());
    }
    
    /**
     * Returns an item in the list.
     * @param index the position in the list
     * @return the item at that position
     */
    public DataType get(int index) {
        return Any_as_data_DataType.cast(getUntypedList().get(index));
    }
    
    /**
     * Sorting uses SortByName, which orders data types by their names.
     */
    @Override
    public Comparer getComparer() {
        return SortByName.singleton;
    }
    
    /**
     * A null slot is returned as null rather than being handed to the DataType cast.
     */
    DataType getNullable(int index) {
        Object result = getUntypedList().get(index);
        
        return (result == null ? null : Any_as_data_DataType.cast(result));
    }
    
    /**
     * Returns true if an item is in the list.
     * @param searchElement the search element
     * @return true if the item is in the list
     */
    public boolean includes(DataType searchElement) {
        return indexOf(searchElement) != -1;
    }
    
    /**
     * Returns the index of an item in the list.
     * @param searchElement the item whose index to search for
     * @return the index of the first occurrence of the item, or -1 if not present
     */
    public int indexOf(DataType searchElement) {
        return indexOf(searchElement, 0);
    }
    
    /**
     * Returns the index of an item in the list, given a starting position.
     * @param searchElement the item whose index to search for
     * @param fromIndex the starting position of the search
     * @return the index of the first occurrence of the item at or after the starting position, or -1 if not present
     */
    public int indexOf(DataType searchElement, int fromIndex) {
        return getUntypedList().indexOf(searchElement, fromIndex);
    }
    
    /**
     * Inserts items into the list at a specified position.
     * @param index the index at which to insert
     * @param items the list whose items to insert
     */
    public void insertAll(int index, DataTypeList items) {
        getUntypedList().insertAll(index, items.getUntypedList());
    }
    
    /**
     * Inserts an item into the list at a specified position.
     * @param index the index at which to insert
     * @param item the item to insert
     */
    public void insertAt(int index, DataType item) {
        getUntypedList().insertAt(index, item);
    }
    
    /**
     * Returns an iterator over the items in the list, in order from the start to the end.
     * @return an iterator over all the items in the list
     */
    public java.util.Iterator<DataType> iterator() {
        return toGeneric().iterator();
    }
    
    /**
     * Returns the last item in the list, given that it is not empty.
     * @return the last item in the list
     */
    public DataType last() {
        return Any_as_data_DataType.cast(getUntypedList().last());
    }
    
    /**
     * Returns the index of the rightmost occurrence of an item in the list.
     * @param searchElement the item whose index to search for
     * @return the index of the last occurrence of the item, or -1 if not present
     */
    public int lastIndexOf(DataType searchElement) {
        // Integer.MAX_VALUE as the starting position means the search begins at the last item.
        return lastIndexOf(searchElement, Integer.MAX_VALUE);
    }
    
    /**
     * Returns the index of an item in the list, given a starting position.
     * @param searchElement the item whose index to search for
     * @param fromIndex the starting position of the search
     * @return the index of the first occurrence of the item at or before the starting position, or -1 if not present
     */
    public int lastIndexOf(DataType searchElement, int fromIndex) {
        return getUntypedList().lastIndexOf(searchElement, fromIndex);
    }
    
    /**
     * Sets the value of an item in the list.
     * @param index the position of the item in the list
     * @param item the item's new value
     */
    public void set(int index, DataType item) {
        getUntypedList().set(index, item);
    }
    
    /**
     * Returns a DataTypeList that shares an existing list.
     * <br>Items that are not data types are skipped, and whether any were found is passed on to shareWith.
     * @param list the list to share
     * @return a typed list that shares the given list
     */
    public static DataTypeList share(ListBase list) {
        UntypedList untyped = list.getUntypedList();
        int length = untyped.length();
        // The result is sized to the source length, which is exact only when every item is a
        // DataType.
        DataTypeList result = new DataTypeList(length);
        boolean invalidItem = false;
        
        // The length is read once before the loop, so the source must not change size during the
        // scan.
        for (int i = 0; i != length; ++i) {
            Object item = untyped.get(i);
            
            // instanceof is false for null, so null slots are skipped and count as invalid.
            if (item instanceof DataType) {
                result.add((DataType)item);
            } else {
                invalidItem = true;
            }
        }
        
        // shareWith runs only after the scan, so it receives the final invalidItem flag and a
        // result that already holds the accepted items.
        result.shareWith(list, invalidItem);
        
        return result;
    }
    
    /**
     * Returns the only item in the list, given that the list has exactly one item.
     * @return the only item in the list
     */
    public DataType single() {
        return Any_as_data_DataType.cast(getUntypedList().single());
    }
    
    /**
     * Returns the portion of the list starting at the specified position.
     * @param start the start position
     * @return the portion of the list between the start and the end of the list
     */
    public DataTypeList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }
    
    /**
     * Returns the portion of the list starting at the specified position and finishing at the specified position.
     * @param start the start position
     * @param end the end position
     * @return the portion of the list between the start and end positions
     */
    public DataTypeList slice(int start, int end) {
        UntypedList untyped = getUntypedList();
        int clampedStart = untyped.startRange(start);
        int clampedEnd = untyped.endRange(end);
        // The capacity is the clamped width: bounds 2 and 5 give room for 3 items.
        DataTypeList result = new DataTypeList(clampedEnd - clampedStart);
        
        result.getUntypedList().addRange(untyped, clampedStart, clampedEnd);
        
        return result;
    }
    
    /**
     * Returns a standard Java version of the list with the same contents.
     * @return a standard Java List with the same contents
     */
    public java.util.List<DataType> toGeneric() {
        return new GenericList<DataType>(this);
    }
    /**
     * Both arguments go through the DataType cast, so this comparer is meant only for lists of
     * data types. Names are compared with StringFunction.compareTo.
     */
    static class SortByName extends Comparer {
        @Override
        public int compare(Object x, Object y) {
            DataType lhs = Any_as_data_DataType.cast(x);
            DataType rhs = Any_as_data_DataType.cast(y);
            return StringFunction.compareTo(lhs.getName(), rhs.getName());
        }
        /**
         * The comparer holds no state, so one shared instance serves every list.
         */
        public static final SortByName singleton = new SortByName();
    }
    
}
