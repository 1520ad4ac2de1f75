package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a map of properties, keyed by string.
 */
public class PropertyMap extends MapBase {

    /**
     * Represents an entry in a map of Property values.
     */
    public static class Entry {
        /**
         * The key starts as an empty string, never null, until setKey is called.
         */
        private String key_ = "";
        private Property value_;
    
        /**
         * Gets the key of this map entry.
         * @return key of the map entry.
         */
        public String getKey() {
            return key_;
        }
        
        /**
         * Gets the value of this map entry.
         * @return value of the map entry.
         */
        public Property getValue() {
            // value_ stays null until setValue is called, and reads go through
            // CheckProperty.isDefined. Set the value before reading it.
            return (Property) com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "value", value_);
        }
        
        /**
         * Sets the key of this map entry.
         * @param value becomes the key of the map entry.
         */
        public void setKey(String value) {
            key_ = value;
        }
        
        /**
         * Sets the value of this map entry.
         * @param value becomes the value of the map entry.
         */
        public void setValue(Property value) {
            value_ = value;
        }
    }
    
    /**
     * Represents a list of entries.
     */
    public static class EntryList extends ListBase implements Iterable<Entry> {

        /**
         * Represents an immutable empty list.
         * 
         * This list cannot be populated.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
        
        /**
         * Creates an empty list.
         */
        public EntryList() {
            // The default constructor reserves room for 4 entries.
            super(4);
        }
        
        /**
         * Creates an empty list with the specified capacity.
         * @param capacity Initial number of list elements to allocate space for.
         */
        public EntryList(int capacity) {
            super(capacity);
        }
        
        /**
         * Appends the specified element to the end of this list.
         * @param value Element to append.
         */
        public void add(Entry value) {
            // Only add (and addThis) runs validate. insertAt, set, addAll and insertAll pass
            // entries straight to the untyped list.
            getUntypedList().add(validate(value));
        }
        
        /**
         * Appends all of the elements in the specified list to the end of this list.
         * @param values List containing elements to append.
         */
        public void addAll(EntryList values) {
            getUntypedList().addAll(values.getUntypedList());
        }
        
        /**
         * Appends the specified element to the end of this list.
         * 
         * Use this method to add extra values to the list in a single expression:
         * @code
         * alpha.addThis(a).addThis(b);
         * @endcode
         * @param value Element to append.
         * @return This list, with the specified value appended to its end.
         */
        public EntryList addThis(Entry value) {
            add(value);
            return this;
        }
        
        /**
         * Returns a copy of this list.
         * 
         * If this is a read-only list, the returned list is a modifiable copy.
         * @return Copy of this list - never a read-only list.
         */
        public EntryList copy() {
            // This is a full slice into a new EntryList, so the copy is modifiable even when taken
            // from the read-only empty list.
            return slice(0);
        }
        
        /**
         * Gets the first element of this list.
         * @return First element of this list.
         */
        public Entry first() {
            return Any_as_data_PropertyMap_Entry.cast(getUntypedList().first());
        }
        
        /**
         * Creates a new EntryList
         * based on a generic list.
         * 
         * All contents are copied from the generic list to the new typed EntryList.
         * @param generic used to create the EntryList.
         * @return a new EntryList based on the specified generic list.
         */
        public static EntryList from(List<Entry> generic) {
            // Elements that are not Entry objects, including null, are dropped by share.
            return EntryList.share(new GenericList<Entry>(generic).toAnyList());
        }
        
        /**
         * Gets the element at the specified index in this list.
         * @param index Index of the element to get.
         * @return Element at the specified index in this list.
         */
        public Entry get(int index) {
            return Any_as_data_PropertyMap_Entry.cast(getUntypedList().get(index));
        }
    
        /**
         * Indicates whether the specific element is in this list.
         * @param value Value to find.
         * @return {@code true} if the specified value is in this list; otherwise {@code false}.
         */
        public boolean includes(Entry value) {
            return indexOf(value) != -1;
        }
        
        /**
         * Gets the index of the first occurrence of the specified value in this list.
         * @param value Value to find.
         * @return Index of the first occurrence of the specified value in this list 
         * if the value is found; otherwise -1.
         */
        public int indexOf(Entry value) {
            return indexOf(value, 0);
        }
        
        /**
         * Gets the index of the first occurrence of the specified value in this list, starting the search at the
         * specified offset.
         * @param value Value to find.
         * @param offset Offset at which the search starts.
         * @return Index of the first occurrence of the specified value in this list 
         * if the value is found after the specified offset; otherwise -1.
         */
        public int indexOf(Entry value, int offset) {
            return getUntypedList().indexOf(value, offset);
        }
        
        /**
         * Inserts all elements from the specified list into this list, starting at the specified index.
         * @param before Index before which the new elements are added.
         * @param values New elements.
         */
        public void insertAll(int before, EntryList values) {
            getUntypedList().insertAll(before, values.getUntypedList());
        }
        
        /**
         * Inserts the specified element into this list, at the specified index.
         * @param before Index before which the new element is added.
         * @param value New element.
         */
        public void insertAt(int before, Entry value) {
            getUntypedList().insertAt(before, value);
        }
        
        @Override
        public Iterator<Entry> iterator() {
            // Each call creates a new GenericList wrapper over this list.
            return toGeneric().iterator();
        }
        
        /**
         * Gets the last element of this list.
         * @return Last element of this list.
         */
        public Entry last() {
            return Any_as_data_PropertyMap_Entry.cast(getUntypedList().last());
        }
        
        /**
         * Gets the index of the last occurrence of the specified value in this list.
         * @param value Value to find.
         * @return Index of the last occurrence of the specified value in this list 
         * if the value is found; otherwise -1.
         */
        public int lastIndexOf(Entry value) {
            // Integer.MAX_VALUE as the offset starts the backward search at the end.
            return lastIndexOf(value, Integer.MAX_VALUE);
        }
        
        /**
         * Gets the index of the last occurrence of the specified value in this list, starting the search at the
         * specified offset.
         * @param value Value to find.
         * @param offset Offset at which the search starts.
         * @return Index of the last occurrence of the specified value in this list 
         * if the value is found before the specified offset; otherwise -1.
         */
        public int lastIndexOf(Entry value, int offset) {
            return getUntypedList().lastIndexOf(value, offset);
        }
        
        /**
         * Replaces the element at the specified index, in this list, with the specified element.
         * @param index Index of the element to replace.
         * @param value New element.
         */
        public void set(int index, Entry value) {
            getUntypedList().set(index, value);
        }
        
        /**
         * Gets a new EntryList
         * that shares elements from another list.
         * 
         * Elements that are not Entry objects are skipped.
         * @param list is the source list.
         * @return a new EntryList that contains all valid elements.
         */
        public static EntryList share(ListBase list) {
            // The result is sized to the source length. Skipped non-Entry elements only set
            // hasInvalid.
            com.sap.client.odata.v4.core.UntypedList from = list.getUntypedList();
            int size = from.length();
            
            EntryList result = new EntryList(size);
            boolean hasInvalid = false;
            
            for (int i = 0; i < size; i++) {
                Object value = from.get(i);
                
                if (value instanceof Entry)
                    result.add((Entry) value);
                else
                    hasInvalid = true;
            }
            
            // The flag passed here reflects every element, because shareWith runs after the loop.
            result.shareWith(list, hasInvalid);
            return result;
        }
        
        /**
         * Gets the only element of this list.
         * @return Only element of this list.
         */
        public Entry single() {
            return Any_as_data_PropertyMap_Entry.cast(getUntypedList().single());
        }
        
        /**
         * Returns a new list that is a portion of the source list.
         * @param start Index of the first element
         * of the source range to include in the result.
         * @return A list that is a portion of the source list.
         */
        public EntryList slice(int start) {
            // Integer.MAX_VALUE as the end makes the slice run to the end of the list.
            return slice(start, Integer.MAX_VALUE);
        }
        
        /**
         * Returns a new list that is a portion of the source list.
         * @param start Index of the first element
         * of the source range to include in the result.
         * @param end Index that follows the last element
         * of the source range to include in the result.
         * @return A list that is a portion of the source list.
         */
        public EntryList slice(int start, int end) {
            com.sap.client.odata.v4.core.UntypedList from = getUntypedList();
            // The requested bounds are first resolved to real indices. The new list's capacity is
            // their difference, for example 2 and 5 give 3.
            int i = from.startRange(start);
            int j = from.endRange(end);
            
            EntryList result = new EntryList(j - i);
            result.getUntypedList().addRange(from, i, j);
            return result;
        }
        
        /**
         * Creates a generic list from this list.
         * Creating a generic list may be useful when using methods
         * that require generic List objects.
         * @return a generic List object with contents from the EntryList.
         */
        public List<Entry> toGeneric() {
            return new GenericList<Entry>(this);
        }
    }

    /**
     * Represents an immutable empty map.
     * 
     * This map cannot be populated.
     */
    public static final PropertyMap empty = new PropertyMap(Integer.MIN_VALUE);
    
    private com.sap.client.odata.v4.core.MapFromString _untyped_;
    
    /**
     * Creates an empty map.
     */
    public PropertyMap() {
        // The default constructor reserves room for 16 entries.
        this(16);
    }
    
    /**
     * Creates an empty map with the specified capacity.
     * @param capacity Number of map elements to allocate space for.
     */
    public PropertyMap(int capacity) {
        // Integer.MIN_VALUE is the sentinel used by the shared empty map and selects an
        // EmptyMapFromString. Any other capacity builds a normal MapFromString.
        set_untyped((capacity == Integer.MIN_VALUE) ?
                Any_as_core_MapFromString.cast(new com.sap.client.odata.v4.core.EmptyMapFromString()) :
                new com.sap.client.odata.v4.core.MapFromString(capacity));
    }
    
    /**
     * Adds or replaces a value in the map, using as key the name of the specified value.
     * Automatically detects the key from the specified property.
     * @param value new or replaced map entry.
     */
    public void add(Property value) {
        set(value.getName(), value);
    }
    
    /**
     * If present, removes a value (and its key) from the map.
     * @param key specifies which value (and its key) will be removed.
     * @return {@code true} if the key/value pair was removed; {@code false} if not present.
     */
    public boolean delete(String key) {
        // Returns false when the key is absent, rather than failing.
        return get_untyped().deleteWithString(key);
    }
    
    /**
     * Gets a list of entries from the map.
     * @return list of entries from the map.
     */
    public EntryList entries() {
        // Entries follow the map's iteration order, not key order. Use sortedEntries for key
        // order.
        EntryList result = new EntryList(get_untyped().size());
        com.sap.client.odata.v4.core.MapIteratorFromString it = get_untyped().iteratorFromString();
        
        while (it.next()) {
            String key = it.getKey();
            // Each Entry is a new standalone object. Changing its key or value later does not
            // change the map.
            result.add(createEntry(Any_as_data_Property.cast(it.getValue()), key));
        }
        
        return result;
    }
    
    /**
     * The value is set before the key, so the entry's value is defined before it is returned.
     */
    private static Entry createEntry(Property value, String key) {
        Entry result = new Entry();
        result.setValue(value);
        result.setKey(key);
        return result;
    }
    
    /**
     * Gets a value from the map.
     * @param key specifies which value to retrieve.
     * @return value in the map that matches the provided key.
     */
    public Property get(String key) {
        // A missing key yields null. Use has or getRequired to tell absence apart from a found
        // value.
        Object value = get_untyped().getWithString(key);
        return (value != null) ? Any_as_data_Property.cast(value) : null;
    }
    
    /**
     * Gets a required item from the map.
     * If the map doesn't contain the key, an exception is thrown.
     * @param key specifies which value to retrieve.
     * @return value associated with the key.
     */
    public Property getRequired(String key) {
        // Unlike get, this throws when the key is absent instead of returning null.
        return Any_as_data_Property.cast(get_untyped().getRequiredWithString(key));
    }

    @Override
    public com.sap.client.odata.v4.core.UntypedMap getUntypedMap() {
        return get_untyped();
    }
    
    private com.sap.client.odata.v4.core.MapFromString get_untyped() {
        // Every constructor sets _untyped_, so this defined-check guards only the field itself.
        return (com.sap.client.odata.v4.core.MapFromString) com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "_untyped", _untyped_);
    }
    
    /**
     * Determines whether the map contains the provided key.
     * @param key to be tested in the map.
     * @return {@code true} if the map contains the provided key; otherwise {@code false}.
     */
    public boolean has(String key) {
        return get_untyped().hasWithString(key);
    }
    
    /**
     * Gets the keys of the map as a List.
     * @return list of keys for the map.
     */
    public StringList keys() {
        // The list is presized to the current map size before the keys are copied in.
        StringList result = new StringList(size());
        get_untyped().copyKeysTo(result.getUntypedList());
        return result;
    }
    
    /**
     * Sets an item in the map.
     * If an existing entry matches an item being set, it is replaced.
     * @param key of the item to set.
     * @param value that gets set in the map.
     */
    public void set(String key, Property value) {
        // An existing entry under the same key is replaced, so a key never holds two values.
        get_untyped().setWithString(key, value);
    }
    
    /**
     * Sets an item in the map.
     * If an existing entry matches an item being set, it is replaced.
     * @param key of the item to set.
     * @param value that gets set in the map.
     * @return This map, with the key/value pair set in the map.
     */
    public PropertyMap setThis(String key, Property value) {
        // This does the same thing as set but returns this map, so calls can be chained.
        get_untyped().setWithString(key, value);
        return this;
    }
    
    private void set_untyped(com.sap.client.odata.v4.core.MapFromString value) {
        _untyped_ = value;
    }
    
    /**
     * Gets a list of key/value pairs, ordered by key.
     * @return list of key/value pairs, ordered by key.
     */
    public EntryList sortedEntries() {
        // Ordering by key is done outside this class. entries, keys and values keep the map's own
        // order.
        return Map_sortedEntries_PropertyMap.call(this);
    }
    
    /**
     * Gets a list of keys, in ascending order.
     * @return list of keys, in ascending order.
     */
    public StringList sortedKeys() {
        return Map_sortedKeys_PropertyMap.call(this);
    }
    
    /**
     * Gets a list of values, ordered by key.
     * @return list of values, ordered by key.
     */
    public PropertyList sortedValues() {
        return Map_sortedValues_PropertyMap.call(this);
    }
    
    /**
     * Gets an unsorted list of the values from the map.
     * @return unsorted list of the values from the map.
     */
    public PropertyList values() {
        // The values come in the map's iteration order, and the list is presized to the map size.
        PropertyList result = new PropertyList(size());
        get_untyped().copyValuesTo(result.getUntypedList());
        return result;
    }
    
}
