/*
 * Wraps an untyped string-keyed map so that callers read and write DataSchema values by key,
 * casting each stored object back to DataSchema on the way out. Every map operation goes through
 * get_untyped, which returns the MapFromString chosen at construction: an EmptyMapFromString for
 * the Integer.MIN_VALUE capacity used by the shared empty instance, otherwise a MapFromString of
 * the given capacity. Entry and EntryList give a typed key/value pair and a typed list over
 * ListBase. entries() fills an EntryList from the map's iterator, while keys() and values() copy
 * into fresh lists sized to the map.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

/**
 * A modifiable map of string keys to data schemas.
 */
public
class DataSchemaMap
extends MapBase
{
    /**
     * Pairs a key with a DataSchema; the key starts as the empty string, and getValue passes the
     * value field through CheckProperty.isDefined under the property name value.
     */
    public static
    class Entry
    {

        public String getKey()
        { return key_; }
        private String key_ = "";

        public DataSchema getValue()
        { return (DataSchema)CheckProperty.isDefined(this, "value", value_); }
        private DataSchema value_;

        public void setKey(String key)
        { key_ = key; }

        public void setValue(DataSchema value)
        { value_ = value; }

    }


    /**
     * Typed list of entries over the untyped list held by ListBase; readers such as get, first,
     * last and single cast what the untyped list returns back to Entry.
     */
    public static
    class EntryList
    extends ListBase
    implements java.lang.Iterable<Entry>
    {

        /**
         * Starts with room for 4 entries.
         */
        public EntryList()
        { this(4); }

        public EntryList(int capacity)
        { super(capacity); }

        /**
         * Passes the item through the inherited validate before it reaches the untyped list.
         */
        public void add(Entry item)
        { getUntypedList().add(validate(item)); }

        public void addAll(EntryList addend)
        { getUntypedList().addAll(addend.getUntypedList()); }

        public EntryList addThis(Entry item)
        { add(item); return this; }

        public EntryList copy()
        { return slice(0); }

        public Entry first()
        { return Any_as_data_DataSchemaMap_Entry.cast(getUntypedList().first()); }

        public static EntryList from(java.util.List<Entry> list)
        { return share(new GenericList<Entry>(list).toAnyList()); }

        public Entry get(int index)
        { return Any_as_data_DataSchemaMap_Entry.cast(getUntypedList().get(index)); }

        public boolean includes(Entry item)
        { return indexOf(item) != -1; }

        public int indexOf(Entry item)
        { return indexOf(item, 0); }

        public int indexOf(Entry item, int start)
        { return getUntypedList().indexOf(item, start); }

        public void insertAll(int index, EntryList shim)
        { getUntypedList().insertAll(index, shim.getUntypedList()); }

        public void insertAt(int index, Entry item)
        { getUntypedList().insertAt(index, item); }

        public java.util.Iterator<Entry> iterator()
        { return toGeneric().iterator(); }

        public Entry last()
        { return Any_as_data_DataSchemaMap_Entry.cast(getUntypedList().last()); }

        /**
         * Asks the untyped list to search backwards from Integer.MAX_VALUE, a start past any real
         * index.
         */
        public int lastIndexOf(Entry item)
        { return lastIndexOf(item, Integer.MAX_VALUE); }

        public int lastIndexOf(Entry item, int start)
        { return getUntypedList().lastIndexOf(item, start); }

        public void set(int index, Entry item)
        { getUntypedList().set(index, item); }

        /**
         * Builds a new EntryList holding only the Entry items of list, in their order, then links
         * it to the source through shareWith, telling it whether any item was skipped. Example: a
         * source of [entryA, "x", entryB] gives a two-item list with hasOther true.
         */
        public static EntryList share(ListBase list)
        {
            UntypedList ulist = list.getUntypedList();
            final int n = ulist.length();
            EntryList slist = new EntryList(n);
            boolean hasOther = false;
            for (int i = 0; i < n; i++)
            {
                Object object = ulist.get(i);
                if (object instanceof Entry)
                {
                    slist.add((Entry)object);
                }
                else
                {
                    hasOther = true;
                }
            }
            slist.shareWith(list, hasOther);
            return slist;
        }

        public Entry single()
        { return Any_as_data_DataSchemaMap_Entry.cast(getUntypedList().single()); }

        public EntryList slice(int start)
        { return slice(start, Integer.MAX_VALUE); }

        /**
         * Turns start and stop into bounds a and b with the untyped list's startRange and
         * endRange, sizes a new list to b - a and copies that range into it.
         */
        public EntryList slice(int start, int stop)
        {
            UntypedList ulist = getUntypedList();
            final int a = ulist.startRange(start);
            final int b = ulist.endRange(stop);
            EntryList slist = new EntryList(b - a);
            slist.getUntypedList().addRange(ulist, a, b);
            return slist;
        }

        /** An empty list. */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

        public java.util.List<Entry> toGeneric()
        { return new GenericList<Entry>(this); }

    }

    // ---

    private MapFromString get_untyped() { return (MapFromString)CheckProperty.isDefined(this, "_untyped", _untyped_); }
    private MapFromString _untyped_;
    private void set_untyped(MapFromString untyped) { _untyped_ = untyped; }

    public DataSchemaMap()
    { this(16); }

    /**
     * Integer.MIN_VALUE is a sentinel capacity that selects an EmptyMapFromString, as the static
     * empty instance does; any other value becomes the initial capacity of a MapFromString.
     */
    public DataSchemaMap(int capacity)
    { set_untyped((capacity == Integer.MIN_VALUE) ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity)); }

    /**
     * Stores the schema under its own namespace, so two schemas with the same namespace go to the
     * same key.
     */
    public void add(DataSchema dataSchema)
    { set(dataSchema.getNamespace(), dataSchema); }

    public boolean delete(String key)
    { return get_untyped().deleteWithString(key); }

    /**
     * Walks the map with its string iterator, where next() returns true while an entry is
     * available, and wraps each key and value in a new Entry; the list is presized to the map's
     * size.
     */
    public EntryList entries()
    {
        EntryList slist = new EntryList(get_untyped().size());
        MapIteratorFromString iter = get_untyped().iteratorFromString();
        while (iter.next() == true)
        {
            String key = iter.getKey();
            DataSchema value = Any_as_data_DataSchema.cast(iter.getValue());
            slist.add(newEntry(value, key));
        }
        return slist;
    }

    /**
     * Returns null when the untyped map gives null for the key and casts only non-null values;
     * getRequired instead casts whatever getRequiredWithString returns.
     */
    public DataSchema get(String key)
    {
        Object valueObj = get_untyped().getWithString(key);
        return (valueObj != null) ? Any_as_data_DataSchema.cast(valueObj) : null;
    }

    public DataSchema getRequired(String key)
    { return Any_as_data_DataSchema.cast(get_untyped().getRequiredWithString(key)); }

    public UntypedMap getUntypedMap()
    { return get_untyped(); }

    public boolean has(String key)
    { return get_untyped().hasWithString(key); }

    public StringList keys()
    {
        StringList slist = new StringList(size());
        get_untyped().copyKeysTo(slist.getUntypedList());
        return slist;
    }

    public void set(String key, DataSchema value)
    { get_untyped().setWithString(key, value); }

    /**
     * Same store as set but returns this, so calls can be chained.
     */
    public DataSchemaMap setThis(String key, DataSchema value)
    { get_untyped().setWithString(key, value); return this; }

    public EntryList sortedEntries()
    { return Map_sortedEntries_DataSchemaMap.call(this); }

    public StringList sortedKeys()
    { return Map_sortedKeys_DataSchemaMap.call(this); }

    public DataSchemaList sortedValues()
    { return Map_sortedValues_DataSchemaMap.call(this); }

    public static final DataSchemaMap empty = new DataSchemaMap(Integer.MIN_VALUE);

    public DataSchemaList values()
    {
        DataSchemaList slist = new DataSchemaList(size());
        get_untyped().copyValuesTo(slist.getUntypedList());
        return slist;
    }

    /**
     * Takes the value before the key, the reverse of set(key, value); entries() passes them in
     * this order.
     */
    private static Entry newEntry(DataSchema value, String key)
    {
        DataSchemaMap.Entry entry = new DataSchemaMap.Entry();
        entry.setValue(value);
        entry.setKey(key);
        return entry;
    }

}
