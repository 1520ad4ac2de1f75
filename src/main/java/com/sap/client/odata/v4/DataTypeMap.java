package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

/**
 * An ordered collection of key / data type pairs.
 */
public class DataTypeMap extends MapBase {
    /**
     * An ordered collection of key / data type pairs.
     */
    public DataTypeMap() {
        // Sixteen is the default starting capacity of the underlying map.
        this(16);
    }
    
    /**
     * An ordered collection of key / data type pairs.
     * @param capacity the initial capacity of the collection
     */
    public DataTypeMap(int capacity) {
        // Integer.MIN_VALUE is a marker, not a size. It selects an EmptyMapFromString, which backs
        // the shared empty map; every other value becomes the capacity of a new MapFromString.
        this.setUntyped(capacity == Integer.MIN_VALUE
            ? Any_as_core_MapFromString.cast(new EmptyMapFromString())
            : new MapFromString(capacity));
    }
    
    /**
     * An empty map that cannot be modified.
     */
    public static final DataTypeMap empty = new DataTypeMap(Integer.MIN_VALUE);
    
    /**
     * A key / data type pair.
     */
    public static class Entry {
        /**
         * The entry's key.
         * @return the key
         */
        public String getKey() {
            // The key starts as the empty string, so it is never null unless setKey is given null.
            return key_;
        }
        
        /**
         * The entry's value.
         * @return the value
         */
        public DataType getValue() {
            // value_ has no initial value, so reading it before setValue goes through the
            // isDefined check under the property name "value".
            return (DataType) CheckProperty.isDefined(this, "value", value_);
        }
        
        /**
         * The key of the entry.
         * @param key the new key
         */
        public void setKey(String key) {
            key_ = key;
        }
        
        /**
         * The value of the entry.
         * @param value the new value
         */
        public void setValue(DataType value) {
            value_ = value;
        }
        private DataType value_;
        private String key_ = "";
    }

    /**
     * An ordered list of Entry.
     */
    public static class EntryList extends ListBase implements Iterable<Entry> {
        /**
         * An ordered list of Entry.
         */
        public EntryList() {
            // Four is the default starting capacity of an entry list.
            this(4);
        }
        
        /**
         * An ordered list of Entry.
         * @param capacity the initial capacity of the list
         */
        public EntryList(int capacity) {
            super(capacity);
        }
        
        /**
         * An empty list of Entry that cannot be modified.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
        
        
        /**
         * Appends an item to the list.
         * @param item the item to append
         */
        public void add(Entry item) {
            // Only add routes the entry through validate; insertAt, insertAll and set store what
            // they are given.
            getUntypedList().add(validate(item));
        }
    
        /**
         * Appends the items from a list.
         * @param items the list whose items to append
         */
        public void addAll(EntryList items) {
            getUntypedList().addAll(items.getUntypedList());
        }
        
        /**
         * Appends an item to the list and returns the updated list.
         * @param item the item to append
         * @return this list
         */
        public EntryList addThis(Entry item) {
            add(item);
            return this;
        }
        
        /**
         * Returns a copy of the list.
         * @return a copy of the list contents
         */
        public EntryList copy() {
            return slice(0);
        }
        
        /**
         * Returns the first item in the list, given that it is not empty.
         * @return the first item in the list
         */
        public Entry first() {
            return Any_as_data_DataTypeMap_Entry.cast(getUntypedList().first());
        }
        
        /**
         * Returns a list with the contents of a standard Java List of Entry.
         * @param list a standard Java List of Entry
         * @return a list with the contents of the Java list
         */
        public static EntryList from(java.util.List<Entry> list) {
            // Wrapped Java elements pass through share, so nulls and objects that are not entries
            // are left out and flagged.
            return share(new com.sap.client.odata.v4.core.GenericList<Entry>(list).toAnyList());
        }
        
        /**
         * Returns an item in the list.
         * @param index the position in the list
         * @return the item at that position
         */
        public Entry get(int index) {
            return Any_as_data_DataTypeMap_Entry.cast(getUntypedList().get(index));
        }
        
        
        /**
         * Returns true if an item is in the list.
         * @param searchElement the search element
         * @return true if the item is in the list
         */
        public boolean includes(Entry searchElement) {
            return indexOf(searchElement) != -1;
        }
        
        /**
         * Returns the index of an item in the list.
         * @param searchElement the item whose index to search for
         * @return the index of the first occurrence of the item, or -1 if not present
         */
        public int indexOf(Entry searchElement) {
            return indexOf(searchElement, 0);
        }
        
        /**
         * Returns the index of an item in the list, given a starting position.
         * @param searchElement the item whose index to search for
         * @param fromIndex the starting position of the search
         * @return the index of the first occurrence of the item at or after the starting position, or -1 if not present
         */
        public int indexOf(Entry searchElement, int fromIndex) {
            return getUntypedList().indexOf(searchElement, fromIndex);
        }
        
        /**
         * Inserts items into the list at a specified position.
         * @param index the index at which to insert
         * @param items the list whose items to insert
         */
        public void insertAll(int index, EntryList items) {
            getUntypedList().insertAll(index, items.getUntypedList());
        }
        
        /**
         * Inserts an item into the list at a specified position.
         * @param index the index at which to insert
         * @param item the item to insert
         */
        public void insertAt(int index, Entry item) {
            getUntypedList().insertAt(index, item);
        }
        
        /**
         * Returns an iterator over the items in the list, in order from the start to the end.
         * @return an iterator over all the items in the list
         */
        public java.util.Iterator<Entry> iterator() {
            return toGeneric().iterator();
        }
        
        /**
         * Returns the last item in the list, given that it is not empty.
         * @return the last item in the list
         */
        public Entry last() {
            return Any_as_data_DataTypeMap_Entry.cast(getUntypedList().last());
        }
        
        /**
         * Returns the index of the rightmost occurrence of an item in the list.
         * @param searchElement the item whose index to search for
         * @return the index of the last occurrence of the item, or -1 if not present
         */
        public int lastIndexOf(Entry searchElement) {
            return lastIndexOf(searchElement, Integer.MAX_VALUE);
        }
        
        /**
         * Returns the index of an item in the list, given a starting position.
         * @param searchElement the item whose index to search for
         * @param fromIndex the starting position of the search
         * @return the index of the first occurrence of the item at or before the starting position, or -1 if not present
         */
        public int lastIndexOf(Entry searchElement, int fromIndex) {
            return getUntypedList().lastIndexOf(searchElement, fromIndex);
        }
        
        /**
         * Sets the value of an item in the list.
         * @param index the position of the item in the list
         * @param item the item's new value
         */
        public void set(int index, Entry item) {
            getUntypedList().set(index, item);
        }
        
        /**
         * Returns an EntryList that shares an existing list.
         * <br>Items that are not entries are skipped, and whether any were found is passed on to shareWith.
         * @param list the list to share
         * @return a typed list that shares the given list
         */
        public static EntryList share(ListBase list) {
            UntypedList untyped = list.getUntypedList();
            int length = untyped.length();
            // The result is sized to the source length, which is exact only when every item is an
            // Entry.
            EntryList result = new EntryList(length);
            boolean invalidItem = false;
            
            for (int i = 0; i != length; ++i) {
                Object item = untyped.get(i);
                
                // instanceof is false for null, so null slots are skipped and count as invalid.
                if (item instanceof Entry) {
                    result.add((Entry)item);
                } else {
                    invalidItem = true;
                }
            }
            
            // shareWith runs after the scan, so it sees the final invalidItem flag.
            result.shareWith(list, invalidItem);
            
            return result;
        }
        
        /**
         * Returns the only item in the list, given that the list has exactly one item.
         * @return the only item in the list
         */
        public Entry single() {
            return Any_as_data_DataTypeMap_Entry.cast(getUntypedList().single());
        }
        
        /**
         * Returns the portion of the list starting at the specified position.
         * @param start the start position
         * @return the portion of the list between the start and the end of the list
         */
        public EntryList slice(int start) {
            return slice(start, Integer.MAX_VALUE);
        }
        
        /**
         * Returns the portion of the list starting at the specified position and finishing at the specified position.
         * @param start the start position
         * @param end the end position
         * @return the portion of the list between the start and end positions
         */
        public EntryList slice(int start, int end) {
            UntypedList untyped = getUntypedList();
            int clampedStart = untyped.startRange(start);
            int clampedEnd = untyped.endRange(end);
            // The capacity is the clamped width: bounds 0 and 4 give room for 4 entries.
            EntryList result = new EntryList(clampedEnd - clampedStart);
            
            result.getUntypedList().addRange(untyped, clampedStart, clampedEnd);
            
            return result;
        }
        
        /**
         * Returns a standard Java version of the list with the same contents.
         * @return a standard Java List with the same contents
         */
        public java.util.List<Entry> toGeneric() {
            return new GenericList<Entry>(this);
        }
    }
    
    
    /**
     * Removes an entry from the map.
     * @param key the key of the entry to remove
     * @return true if the entry has been removed
     */
    public boolean delete(String key) {
        // Returns false when no entry had the key, so callers can tell a removal from a no-op.
        return getUntyped().deleteWithString(key);
    }
    
    /**
     * Returns the entry objects of the map.
     * @return a list of key / data type pair objects, in the order in which they appear in the map
     */
    public EntryList entries() {       
        // Each call builds fresh Entry objects. Setting a key or value on one of them changes only
        // that entry, never the map.
        EntryList result = new EntryList(getUntyped().size());
        MapIteratorFromString enumerator = getUntyped().iteratorFromString();
        
        // next() both advances and reports whether an entry is there; the key and value are read
        // only after it returns true.
        while (enumerator.next()) {
            String key = enumerator.getKey();
            Object value = enumerator.getValue();
            
            // newEntry takes the value first and the key second.
            result.add(newEntry(Any_as_data_DataType.cast(value), key));
        }
        
        return result;
    }
    
    /**
     * Returns an item from the map.
     * @param key the key of the entry to search for
     * @return a data type, or null if the entry is not in the map
     */
    public DataType get(String key) {
        // A missing key gives null here; getRequired leaves the missing case to
        // getRequiredWithString.
        Object optionalValue = getUntyped().getWithString(key);
        
        return optionalValue == null ? null : Any_as_data_DataType.cast(optionalValue);
    }
    
    /**
     * Returns an item from the map, given that the entry is present.
     * @param key the key of the entry to search for
     * @return the entry's value
     */
    public DataType getRequired(String key) {
        return Any_as_data_DataType.cast(getUntyped().getRequiredWithString(key));
    }
    
    /**
     * The returned map is the same object this map reads and writes.
     */
    @Override
    public UntypedMap getUntypedMap() {
        return getUntyped();
    }
    
    /**
     * Returns true if the map contains an entry with the specified key.
     * @param key the key to search for
     * @return true if the entry is in the map
     */
    public boolean has(String key) {
        return getUntyped().hasWithString(key);
    }
    
    /**
     * Returns the keys of the entries in the map.
     * @return a list of keys, in the order in which the keys appear in the map
     */
    public StringList keys() {
        StringList result = new StringList(size());
        
        // Keys are appended into the new list in map order; the list is sized to size() up front.
        getUntyped().copyKeysTo(result.getUntypedList());
        
        return result;
    }
    
    /**
     * Changes the value of an entry in the map.
     * @param key the key of the entry to update
     * @param value the value to set
     */
    public void set(String key, DataType value) {
        // The value is stored as given, with no validate call. setThis makes the same call and
        // returns this for chaining.
        getUntyped().setWithString(key, value);
    }
    
    /**
     * Sets an entry in the map and returns the updated map.
     * @param key the key of the entry to update
     * @param value the value to set
     * @return this map
     */
    public DataTypeMap setThis(String key, DataType value) {
        getUntyped().setWithString(key, value);
        
        return this;
    }
    
    /**
     * Returns the values of the map's entries.
     * @return a list of values, in the order in which the corresponding keys appear in the map
     */
    public DataTypeList values() {        
        DataTypeList result = new DataTypeList(size());
        
        // Values are copied straight into the list's untyped store, bypassing DataTypeList.add and
        // its validate call.
        getUntyped().copyValuesTo(result.getUntypedList());
        
        return result;
    }
    
    private MapFromString getUntyped() {
        // Every map operation goes through this check under the name "_untyped"; the constructor
        // always assigns the field.
        return (MapFromString) CheckProperty.isDefined(this, "_untyped", untyped_);
    }
    
    /**
     * Builds a detached entry; the map keeps no reference to it.
     */
    private static Entry newEntry(
        DataType value,
        String key) {
        
        Entry result = new Entry();
        
        result.setValue(value);
        result.setKey(key);
        
        return result;
    }
    
    private void setUntyped(MapFromString value) {
        // Only the constructor assigns the backing map.
        untyped_ = value;
    }
    private MapFromString untyped_;
    
}
