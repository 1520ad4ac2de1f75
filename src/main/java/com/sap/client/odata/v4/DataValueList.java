package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

/**
 * A list of data values.
 */
public class DataValueList extends ListBase implements Iterable<DataValue> {

    /**
     * @param capacity the initial capacity of the list
     */
    public DataValueList(int capacity) {
        super(capacity);
    }
    
    /**
     * A list of data values.
     */
    public DataValueList() {
        // Four is the default starting capacity.
        this(4);
    }
    
    /**
     * An empty data value list that cannot be modified.
     */
    public static final DataValueList empty = new DataValueList(Integer.MIN_VALUE);
    
    
    /**
     * Appends a value to the list.
     * @param value the value to append
     */
    public void add(DataValue value) {
        // add routes the value through validate; addNullable, insertAt, set and setNullable store
        // what they are given.
        getUntypedList().add(validate(value));
    }

    /**
     * Appends the items from a list.
     * @param items the list whose items to append
     */
    public void addAll(DataValueList items) {
        getUntypedList().addAll(items.getUntypedList());
    }
    
    /**
     * Appends an item, which may be null, to the list without validation and returns the updated list.
     * @param item the item to append
     * @return this list
     */
    public DataValueList addNullable(DataValue item) {
        // This is the only append here that skips validate, so a null item can be stored.
        getUntypedList().add(item);
        return this;
    }
    
    /**
     * Appends an item to the list and returns the updated list.
     * @param item the item to append
     * @return this list
     */
    public DataValueList addThis(DataValue item) {
        add(item);
        return this;
    }
    
    /**
     * Checks whether a data value is a list and returns the list.
     * @param value the value to cast
     * @return the value, if it is a list
     */
    public static DataValueList castRequired(DataValue value) {
        // The cast applies to the value itself, so the result is the same object typed as a list.
        return Any_as_data_DataValueList.cast(value);
    }
    
    /**
     * Returns a copy of the list.
     * @return a copy of the list contents
     */
    public DataValueList copy() {
        // The copy holds the same items, but its type, links, reference flag and total count are
        // new, since slice sets only the items.
        return slice(0);
    }
    
    /**
     * Checks if two lists contain the same values in the same order.
     * @param lhs one list
     * @param rhs another list
     * @return true if the lists contain the same values in the same order
     */
    public static boolean equal(DataValueList lhs, DataValueList rhs) {
        // Two null lists are equal; a null list and a non-null list are not.
        if (lhs == null || rhs == null) {
            return (lhs == null) == (rhs == null);
        }
        
        int length = lhs.length();
        
        // Lists of different lengths are unequal without comparing any items.
        if (length != rhs.length()) {
            return false;
        }
        
        for (int i = 0; i != length; ++i) {
            // getNullable lets null items reach DataEquality instead of failing the cast in get.
            DataValue x = lhs.getNullable(i);
            DataValue y = rhs.getNullable(i);
            
            if (!DataEquality.singleton.equal(x, y)) { return false; }
        }
        
        return true;
    }
    
    /**
     * Returns the first item in the list, given that it is not empty.
     * @return the first item in the list
     */
    public DataValue first() {
        return Any_as_data_DataValue.cast(getUntypedList().first());
    }
    
    /**
     * Returns a list with the contents of a standard Java List of data values.
     * @param list a standard Java List of data values
     * @return a list with the contents of the Java list
     */
    public static DataValueList from(java.util.List<DataValue> list) {
        // share leaves out null and non-DataValue elements; fromNullable keeps the nulls.
        return share(new com.sap.client.odata.v4.core.GenericList<DataValue>(list).toAnyList());
    }
    
    /**
     * Returns a list with the contents of a standard Java List of data values, which may contain null.
     * @param list a standard Java List of data values
     * @return a list with the contents of the Java list
     */
    public static DataValueList fromNullable(java.util.List<DataValue> list) {
        // Null elements are kept by going through shareNullable.
        return shareNullable(new com.sap.client.odata.v4.core.GenericList<DataValue>(list).toAnyList());
    }
    
    /**
     * Returns an item in the list.
     * @param index the position in the list
     * @return the item at that position
     */
    public DataValue get(int index) {
        return Any_as_data_DataValue.cast(getUntypedList().get(index));
    }
    
    @Override
    public DataType getDataType() {
        return this._type;
    }
    
    /**
     * Returns the next link of the list.
     * @return the next link, or null
     */
    public String getNextLink() {
        return nextLink_;
    }
    
    /**
     * Returns an item in the list.
     * @param index the position in the list
     * @return the item at that position, or null
     */
    public DataValue getNullable(int index) {
        // Unlike get, a null slot comes back as null.
        return Any_asNullable_data_DataValue.cast(getUntypedList().get(index));
    }
    
    /**
     * Returns the read link of the list.
     * @return the read link, or null
     */
    public String getReadLink() {
        return readLink_;
    }
    
    /**
     * Returns the total count of results, if known.
     * @return the optional total count of results
     */
    public Long getTotalCount() {
        // Null means the total count is unknown.
        return totalCount_;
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
    public void insertAll(int index, DataValueList items) {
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
     * Returns true if the list is marked as a reference list.
     * @return true if the list is a reference list
     */
    public boolean isReference() {
        return this.isReference_;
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
        return Any_as_data_DataValue.cast(getUntypedList().last());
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
     * Sets the next link of the list.
     * @param value the next link
     */
    public void setNextLink(String value) {
        nextLink_ = value;
    }
    
    /**
     * Sets the value of an item in the list.
     * @param index the position of the item in the list
     * @param item the item's new value
     */
    public void setNullable(int index, DataValue item) {
        getUntypedList().set(index, item);
    }
    
    /**
     * Sets the read link of the list.
     * @param value the read link
     */
    public void setReadLink(String value) {
        readLink_ = value;
    }
    
    /**
     * Marks the list as a reference list, or not.
     * @param value true to mark the list as a reference list
     */
    public void setReference(boolean value) {
        this.isReference_ = value;
    }
    
    /**
     * Sets the total count of results.
     * @param value the optional total count of results
     */
    public void setTotalCount(Long value) {
        totalCount_ = value;
    }
    
    /**
     * Returns a DataValueList that shares an existing list.
     * <br>Items that are not data values are skipped, and whether any were found is passed on to shareWith.
     * @param list the list to share
     * @return a typed list that shares the given list
     */
    public static DataValueList share(ListBase list) {
        UntypedList untyped = list.getUntypedList();
        int length = untyped.length();
        // The result is sized to the source length, which is exact only when every item is a
        // DataValue.
        DataValueList result = new DataValueList(length);
        boolean invalidItem = false;
        
        for (int i = 0; i != length; ++i) {
            Object item = untyped.get(i);
            
            // instanceof is false for null, so null slots are skipped and flagged as invalid here.
            if (item instanceof DataValue) {
                result.add((DataValue)item);
            } else {
                invalidItem = true;
            }
        }
        
        // shareWith runs after the scan, so it sees the final invalidItem flag.
        result.shareWith(list, invalidItem);
            
        return result;
    }
    
    /**
     * Returns a DataValueList that shares an existing list and permits the use of null values.
     * @param list the list to share
     * @return a typed list that shares the given list and can contain null values
     */
    public static DataValueList shareNullable(ListBase list) {
        return Share_withNullable_DataValueList.call(list);
    }
    
    /**
     * Returns the only item in the list, given that the list has exactly one item.
     * @return the only item in the list
     */
    public DataValue single() {
        return Any_as_data_DataValue.cast(getUntypedList().single());
    }
    
    /**
     * Returns the portion of the list starting at the specified position.
     * @param start the start position
     * @return the portion of the list between the start and the end of the list
     */
    public DataValueList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }
    
    /**
     * Returns the portion of the list starting at the specified position and finishing at the specified position.
     * @param start the start position
     * @param end the end position
     * @return the portion of the list between the start and end positions
     */
    public DataValueList slice(int start, int end) {
        UntypedList untyped = getUntypedList();
        int clampedStart = untyped.startRange(start);
        int clampedEnd = untyped.endRange(end);
        // Only items are copied. The new list keeps the default type, no links, no total count and
        // the reference flag off. Clamped bounds of 1 and 3 give room for 2 items.
        DataValueList result = new DataValueList(clampedEnd - clampedStart);
        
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
    
    /**
     * Sets the type of the list to a list of the given item type.
     * @param type the item type
     * @return this list
     */
    public DataValueList withItemType(DataType type) {
        // Stores the list type built from the item type, unlike withType, which stores its
        // argument directly as the list type.
        this._type = DataType.listOf(type);
        return this;
    }
    
    /**
     * Returns a list that shares this list and permits null entries.
     * @return a list that shares this list
     */
    public DataValueListWithNulls withNulls() {
        // The returned list shares this one and accepts null items.
        return DataValueListWithNulls.share(this);
    }
    
    /**
     * Sets the type of the list.
     * @param type the list's type
     * @return this list
     */
    public DataValueList withType(DataType type) {
        this._type = type;
        return this;
    }
    /**
     * A list has the generic list type until withType or withItemType sets another.
     */
    private DataType _type = DataInternal.DATA_LIST_TYPE;
    /**
     * A list is not a reference list until setReference(true) is called.
     */
    private boolean isReference_ = false;
    private String nextLink_;
    private String readLink_;
    private Long totalCount_;
    
}
