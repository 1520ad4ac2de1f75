package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

import java.util.Iterator;
import java.util.List;

/** Untyped map containing `com.sap.client.odata.v4.ComplexValue` items. */
public class ComplexValueMap extends MapBase {
    /**
     * Integer.MIN_VALUE makes the constructor use an EmptyMapFromString instead of a sized
     * MapFromString.
     */
    public static final ComplexValueMap empty = new ComplexValueMap(Integer.MIN_VALUE);
    /**
     * Assigned only through setUntyped from the constructor. Every read goes through getUntyped.
     */
    private MapFromString untyped;

    public ComplexValueMap() {
        this(16);
    }

    public ComplexValueMap(int capacity) {
        // Any other capacity, including 0, creates a real MapFromString of that size.
        setUntyped((capacity == Integer.MIN_VALUE) ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity));
    }

    /** `delete(mapKey)` deletes the entry with key `mapKey` if present, returning `true` if the entry existed.
    @return true if an item was deleted.
    */
    public boolean delete(String key) {
        MapFromString untyped = getUntyped();
        return untyped.deleteWithString(key);
    }

    /**
     * the entries() method returns a list containing the key-value pairs of this map
     */
    public EntryList entries() {
        MapFromString map = getUntyped();
        // The list is presized to the map's entry count, so it does not need to grow during the
        // loop.
        EntryList list = new EntryList(map.size());
        MapIteratorFromString it = map.iteratorFromString();
        while (it.next()) {
            String key = it.getKey();
            // Unlike get, this casts every stored value directly, with no null branch.
            ComplexValue value = Any_as_data_ComplexValue.cast(it.getValue());
            // newEntry takes the value first and the key second.
            Entry entry = newEntry(value, key);
            list.add(entry);
        }
        return list;
    }

    /**
    `get(mapKey)` returns the item identified by `mapKey`, or null if `mapKey` does not exist.
    @return the item if it exists, otherwise null.
    */
    public ComplexValue get(String key) {
        MapFromString untyped = getUntyped();
        Object item = untyped.getWithString(key);
        // Any null from the backing map is returned as null without reaching the cast. Callers who
        // must tell a missing key apart should use has.
        if (item != null) {
            return Any_as_data_ComplexValue.cast(item);
        } else {
            return null;
        }
    }

    public ComplexValue getRequired(String key) {
        MapFromString untyped = getUntyped();
        // There is no null branch here; a missing key is left to getRequiredWithString.
        Object item = untyped.getRequiredWithString(key);
        return Any_as_data_ComplexValue.cast(item);
    }

    @Override
    public UntypedMap getUntypedMap() {
        return getUntyped();
    }

    private MapFromString getUntyped() {
        // The property check reports under the name "_untyped", which differs from the field name.
        return (MapFromString) CheckProperty.isDefined(this, "_untyped", untyped);
    }

    /**  to test for presence of an item in the map. If `mapKey` exists,
    then `has(mapKey)` returns `true`, otherwise `has` returns `false`.
    @return true if the key exists.
    */
    public boolean has(String key) {
        MapFromString untyped = getUntyped();
        return untyped.hasWithString(key);
    }

    /**  the keys() method returns a list containing the keys for all entries in the map. */
    public StringList keys() {
        // size() comes from MapBase and is read before the keys are copied into the presized list.
        StringList result = new StringList(size());
        MapFromString untyped = getUntyped();
        untyped.copyKeysTo(result.getUntypedList());
        return result;
    }

    /** `set(mapKey, item)` replaces the map entry identified by `mapKey` with the supplied item. */
    public void set(String key, ComplexValue item) {
        MapFromString untyped = getUntyped();
        untyped.setWithString(key, item);
    }

    /**
     * Same effect as set, but returns this so calls can be chained.
     */
    public ComplexValueMap setThis(String key, ComplexValue item) {
        MapFromString untyped = getUntyped();
        untyped.setWithString(key, item);
        return this;
    }

    private void setUntyped(MapFromString map) {
        this.untyped = map;
    }

    /** the values() method returns a list containing the values for all entries in the map. */
    public ComplexValueList values() {
        // Values are copied into a ComplexValueList, not the nullable list type.
        ComplexValueList result = new ComplexValueList(size());
        MapFromString untyped = getUntyped();
        untyped.copyValuesTo(result.getUntypedList());
        return result;
    }

    /**
     * The value comes before the key in the parameter list, the reverse of the map's set(key,
     * item).
     */
    private static Entry newEntry(ComplexValue value, String key) {
        Entry entry = new Entry();
        entry.setValue(value);
        entry.setKey(key);
        return entry;
    }

    /** Untyped list containing `com.sap.client.odata.v4.ComplexValueMap.Entry` items. */
    public static class EntryList extends ListBase implements Iterable<Entry> {
        /**
         * Same Integer.MIN_VALUE capacity as the other shared empty instances.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

        public EntryList() {
            this(4);
        }

        public EntryList(int capacity) {
            super(capacity);
        }

        public void add(Entry item) {
            UntypedList list = getUntypedList();
            // As in the outer list types, only add passes the item through validate.
            list.add(validate(item));
        }

        public void addAll(EntryList items) {
            UntypedList list = getUntypedList();
            UntypedList itemsList = items.getUntypedList();
            list.addAll(itemsList);
        }

        /** Add an item and return this list */
        public EntryList addThis(Entry item) {
            add(item);
            return this;
        }

        public EntryList copy() {
            // Copies the whole range, because slice(0) ends at Integer.MAX_VALUE.
            return slice(0);
        }

        /** @return the first item. */
        public Entry first() {
            Object item = getUntypedList().first();
            return Any_as_data_ComplexValueMap_Entry.cast(item);
        }

        /** Use GenericList to convert a Java List to a share of the same elems  */
        public static EntryList from(List<Entry> list) {
            return share(new GenericList<Entry>(list).toAnyList());
        }

        /** Get the item with the specified index. */
        public Entry get(int index) {
            Object item = getUntypedList().get(index);
            return Any_as_data_ComplexValueMap_Entry.cast(item);
        }

        /** Check if the list includes the specified item, which is the same as (indexOf(item) != -1) */
        public boolean includes(Entry item) {
            return indexOf(item) != -1;
        }

        /** Get the index of the specified item, or -1 if the item is not found */
        public int indexOf(Entry item) {
            return indexOf(item, 0);
        }

        public int indexOf(Entry item, int startIndex) {
            UntypedList list = getUntypedList();
            return list.indexOf(item, startIndex);
        }

        public void insertAll(int index, EntryList items) {
            UntypedList list = getUntypedList();
            UntypedList itemsList = items.getUntypedList();
            list.insertAll(index, itemsList);
        }

        public void insertAt(int index, Entry item) {
            getUntypedList().insertAt(index, item);
        }

        @Override
        public Iterator<Entry> iterator() {
            return toGeneric().iterator();
        }

        /** @return the last item. */
        public Entry last() {
            Object item = getUntypedList().last();
            return Any_as_data_ComplexValueMap_Entry.cast(item);
        }

        public int lastIndexOf(Entry item) {
            return lastIndexOf(item, Integer.MAX_VALUE);
        }

        public int lastIndexOf(Entry item, int startIndex) {
            UntypedList list = getUntypedList();
            return list.lastIndexOf(item, startIndex);
        }

        public void set(int index, Entry item) {
            getUntypedList().set(index, item);
        }

        /** Create a list sharing the items of another list; items of other types are skipped. */
        public static EntryList share(ListBase from) {
            UntypedList fromList = from.getUntypedList();
            int len = fromList.length();
            EntryList result = new EntryList(len);
            boolean skippedItem = false;
            for (int i = 0; i < len; i++) {
                Object value = fromList.get(i);
                // instanceof is false for null, so null elements are dropped and counted as
                // skipped.
                if (value instanceof Entry) {
                    Entry item = (Entry) value;
                    result.add(item);
                } else {
                    skippedItem = true;
                }
            }
            // The skipped flag tells shareWith that the result does not mirror the source
            // one-to-one.
            result.shareWith(from, skippedItem);
            return result;
        }

        /** @return the single item of this list. */
        public Entry single() {
            Object item = getUntypedList().single();
            return Any_as_data_ComplexValueMap_Entry.cast(item);
        }

        /** @return a copy of the slice of this list starting with the item at index start and ending before the item at index end. */
        public EntryList slice(int start) {
            return slice(start, Integer.MAX_VALUE);
        }

        public EntryList slice(int start, int end) {
            UntypedList fromList = getUntypedList();
            int s = fromList.startRange(start);
            int e = fromList.endRange(end);
            EntryList result = new EntryList(e - s);
            UntypedList resultList = result.getUntypedList();
            resultList.addRange(fromList, s, e);
            return result;
        }

        /** Convert to a java.util.List for use by other libraries. Creates a new generic list which wraps this list */
        public List<Entry> toGeneric() {
            return new GenericList<Entry>(this);
        }

    }// end class EntryList

    /** A key-value entry of the map. */
    public static class Entry {
        /** The entry key **/
        private String key = "";
        /** The entry value **/
        private ComplexValue value;

        /** The entry key **/
        public String getKey() {
            // The key starts as "" rather than null, so it is non-null until setKey is given null.
            return this.key;
        }

        /** The entry value **/
        public ComplexValue getValue() {
            // The value has no default. Reading it before setValue goes through
            // CheckProperty.isDefined instead of quietly returning null.
            return (ComplexValue) CheckProperty.isDefined(this, "value", this.value);
        }

        /** The entry key **/
        public void setKey(String key) {
            this.key = key;
        }

        /** The entry value **/
        public void setValue(ComplexValue value) {
            this.value = value;
        }

    }// end class Entry

}// end class ComplexValueMap
