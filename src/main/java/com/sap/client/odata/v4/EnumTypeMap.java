/*
 * String-keyed map of EnumType backed by a MapFromString held in _untyped_; get, set, has and
 * delete pass string keys straight through and cast values back. add keys each type by its local
 * name, so two types with the same local name end up under the same key. entries, keys and values
 * copy the current contents into new lists, and the sorted variants are handed to separate helper
 * classes. The nested Entry and EntryList give typed key/value pairs, with EntryList built the
 * same way as EnumTypeList.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

public class EnumTypeMap extends MapBase
{
    /**
     * Passing Integer.MIN_VALUE makes the constructor back this instance with an
     * EmptyMapFromString instead of a sized map.
     */
    public static final EnumTypeMap empty = new EnumTypeMap(Integer.MIN_VALUE);

    public EnumTypeMap()
    {
        this(16);
    }

    public EnumTypeMap(int initialCapacity)
    {
        super();
        // Integer.MIN_VALUE is the only value that selects the empty map; any other value is used
        // as the initial capacity of a MapFromString.
        this.set_untyped(initialCapacity == Integer.MIN_VALUE ?
            Any_as_core_MapFromString.cast(new EmptyMapFromString()) :
            new MapFromString(initialCapacity));
    }

    public void add(EnumType item)
    {
        // The key is item.getLocalName(), not the qualified name that getName returns.
        this.set(item.getLocalName(), item);
    }

    public boolean delete(String key)
    {
        return this.get_untyped().deleteWithString(key);
    }

    /**
     * Detached key/value pair; the key defaults to "", and the value is checked through
     * CheckProperty.isDefined when it is read.
     */
    public static class Entry
    {
        public String getKey()
        {
            return this.key_;
        }

        public EnumType getValue()
        {
            return (EnumType)CheckProperty.isDefined(this, "value", this.value_);
        }

        public void setKey(String val)
        {
            this.key_ = val;
        }

        public void setValue(EnumType val)
        {
            this.value_ = val;
        }

        private EnumType value_;
        private String key_ = "";
    }

    public static class EntryList extends ListBase implements java.lang.Iterable<Entry>
    {
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

        public EntryList()
        {
            this(4);
        }

        public EntryList(int initialCapacity)
        {
            super(initialCapacity);
        }

        public void add(Entry item)
        {
            // As in EnumTypeList, only add passes the item through validate; insertAt and set
            // store entries as given.
            this.getUntypedList().add(validate(item));
        }

        public void addAll(EntryList toInsert)
        {
            this.getUntypedList().addAll(toInsert.getUntypedList());
        }

        public EntryList addThis(Entry val)
        {
            this.add(val);
            return this;
        }

        public EntryList copy()
        {
            return this.slice(0);
        }

        public Entry first()
        {
            return Any_as_data_EnumTypeMap_Entry.cast(this.getUntypedList().first());
        }

        public static EntryList from(java.util.List<Entry> list)
        {
            return EntryList.share(new GenericList<Entry>(list).toAnyList());
        }

        public Entry get(int i)
        {
            return Any_as_data_EnumTypeMap_Entry.cast(this.getUntypedList().get(i));
        }

        public boolean includes(Entry item)
        {
            return this.indexOf(item) != -1;
        }

        public int indexOf(Entry item)
        {
            return this.indexOf(item, 0);
        }

        public int indexOf(Entry item, int start)
        {
            return this.getUntypedList().indexOf(item, start);
        }

        public void insertAll(int start, EntryList toInsert)
        {
            this.getUntypedList().insertAll(start, toInsert.getUntypedList());
        }

        public void insertAt(int index, Entry item)
        {
            this.getUntypedList().insertAt(index, item);
        }

        public java.util.Iterator<Entry> iterator()
        {
            return this.toGeneric().iterator();
        }

        public Entry last()
        {
            return Any_as_data_EnumTypeMap_Entry.cast(this.getUntypedList().last());
        }

        public int lastIndexOf(Entry item)
        {
            return this.lastIndexOf(item, Integer.MAX_VALUE);
        }

        public int lastIndexOf(Entry item, int start)
        {
            return this.getUntypedList().lastIndexOf(item, start);
        }

        public void set(int i, Entry item)
        {
            this.getUntypedList().set(i, item);
        }

        public static EntryList share(ListBase list)
        {
            UntypedList array = list.getUntypedList();
            int length = array.length();
            EntryList newList = new EntryList(length);
            boolean mixed = false;
            for (int i = 0; i < length; i++) {
                Object item = array.get(i);
                if (item instanceof Entry) {
                    newList.add((Entry)item);
                }
                else {
                    mixed = true;
                }
            }
            newList.shareWith(list, mixed);
            return newList;
        }

        public Entry single()
        {
            return Any_as_data_EnumTypeMap_Entry.cast(this.getUntypedList().single());
        }

        public EntryList slice(int start)
        {
            return this.slice(start, Integer.MAX_VALUE);
        }

        public EntryList slice(int start, int end)
        {
            // The source bounds are converted by startRange and endRange before copying, and the
            // new list is sized to exactly that span.
            UntypedList oldArray = this.getUntypedList();
            int newStart = oldArray.startRange(start);
            int newEnd = oldArray.endRange(end);
            int length = newEnd - newStart;
            EntryList newList = new EntryList(length);
            UntypedList newArray = newList.getUntypedList();
            newArray.addRange(oldArray, newStart, newEnd);
            return newList;
        }

        public java.util.List<Entry> toGeneric()
        {
            return new GenericList<Entry>(this);
        }

    }

    public EntryList entries()
    {
        // Each key/value pair becomes a new Entry, so changing an Entry's key or value later does
        // not touch the map.
        EntryList entryList = new EntryList(this.get_untyped().size());
        MapIteratorFromString iter = this.get_untyped().iteratorFromString();
        while (iter.next()) {
            String key = iter.getKey();
            EnumType val = Any_as_data_EnumType.cast(iter.getValue());
            entryList.add(EnumTypeMap.createEntry(val, key));
        }
        return entryList;
    }

    public EnumType get(String key)
    {
        // A missing key gives null here, while getRequired delegates to getRequiredWithString for
        // that case.
        Object val = this.get_untyped().getWithString(key);
        if (val != null) {
            return Any_as_data_EnumType.cast(val);
        }
        return null;
    }

    public EnumType getRequired(String key)
    {
        return Any_as_data_EnumType.cast(this.get_untyped().getRequiredWithString(key));
    }

    public UntypedMap getUntypedMap()
    {
        return this.get_untyped();
    }

    public boolean has(String key)
    {
        return this.get_untyped().hasWithString(key);
    }

    public StringList keys()
    {
        // The key list is presized to the map's size and filled straight from the backing map.
        StringList keyList = new StringList(this.size());
        this.get_untyped().copyKeysTo(keyList.getUntypedList());
        return keyList;
    }

    public void set(String key, EnumType value)
    {
        this.get_untyped().setWithString(key, value);
    }

    public EnumTypeMap setThis(String key, EnumType value)
    {
        // Same store as set, but returns this so calls can be chained.
        this.get_untyped().setWithString(key, value);
        return this;
    }

    public EntryList sortedEntries()
    {
        // The sorted variants delegate to helper classes and leave this map unchanged.
        return Map_sortedEntries_EnumTypeMap.call(this);
    }

    public StringList sortedKeys()
    {
        return Map_sortedKeys_EnumTypeMap.call(this);
    }

    public EnumTypeList sortedValues()
    {
        return Map_sortedValues_EnumTypeMap.call(this);
    }

    public EnumTypeList values()
    {
        EnumTypeList valueList = new EnumTypeList(this.size());
        this.get_untyped().copyValuesTo(valueList.getUntypedList());
        return valueList;
    }

    private MapFromString get_untyped()
    {
        // All map operations go through this getter, which checks through CheckProperty.isDefined
        // that the backing map was set.
        return (MapFromString)CheckProperty.isDefined(this, "_untyped", this._untyped_);
    }

    private void set_untyped(MapFromString val)
    {
        this._untyped_ = val;
    }

    private MapFromString _untyped_;

    private static Entry createEntry(EnumType value, String key)
    {
        Entry entry = new Entry();
        entry.setValue(value);
        entry.setKey(key);
        return entry;
    }
}
