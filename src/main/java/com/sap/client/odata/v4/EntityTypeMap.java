/*
 * A string-keyed map of EntityType values, plus the Entry pair and EntryList types it returns. The
 * map wraps a MapFromString held in one field, which the constructor sets through setUntyped and
 * every accessor reads back through getUntyped. Typed reads cast the stored objects back to
 * EntityType. Snapshot methods (entries, keys, values) build new lists sized from the current
 * count, and the sorted views hand the map to static helpers. EntryList wraps an untyped list and
 * casts each element it reads back to Entry.
 */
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

public class EntityTypeMap extends MapBase
{

    public EntityTypeMap()
    {
        // The default capacity hint is 16.
        this(16);
    }

    public EntityTypeMap(final int size)
    {
        // Integer.MIN_VALUE acts as a sentinel that selects an EmptyMapFromString as the backing
        // store, as the static empty instance does. Any other size is passed to MapFromString as a
        // capacity.
        setUntyped(size == Integer.MIN_VALUE ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(size));
    }

    /**
     * The key is the value's local name, so a second type with the same local name replaces the
     * first. A null value fails with a NullPointerException before anything is stored.
     */
    public void add(EntityType value)
    {
        set(value.getLocalName(), value);
    }

    public boolean delete(String key)
    {
        return getUntyped().deleteWithString(key);
    }

    public EntryList entries()
    {
        final EntryList entries = new EntryList(getUntyped().size());
        final MapIteratorFromString iterator = getUntyped().iteratorFromString();
        // Each step creates a fresh Entry from the current key and value. The returned list is a
        // new snapshot, so later puts or deletes do not change which entries it holds.
        while (iterator.next())
            entries.add(newEntry(Any_as_data_EntityType.cast(iterator.getValue()),iterator.getKey()));
        return entries;
    }

    public EntityType get(String key)
    {
        final Object value = getUntyped().getWithString(key);
        // A missing key yields null without casting. getRequired instead leaves the missing-key
        // case to getRequiredWithString.
        return (value != null ? Any_as_data_EntityType.cast(value) : null);
    }

    public EntityType getRequired(String key)
    {
        return Any_as_data_EntityType.cast(getUntyped().getRequiredWithString(key));
    }

    @Override
    public UntypedMap getUntypedMap()
    {
        return getUntyped();
    }

    private MapFromString getUntyped()
    {
        // Every accessor reaches the backing map through here, passing the field name and value to
        // CheckProperty.isDefined before the cast.
        return (MapFromString)CheckProperty.isDefined(this, "_untyped", _untyped_);
    }

    public boolean has(String key)
    {
        return getUntyped().hasWithString(key);
    }

    public StringList keys()
    {
        // The list is pre-sized from the inherited size() and filled by copying the keys straight
        // into its untyped list.
        final StringList keys = new StringList(size());
        getUntyped().copyKeysTo(keys.getUntypedList());
        return keys;
    }

    public void set(String key, EntityType value)
    {
        getUntyped().setWithString(key, value);
    }

    /**
     * Behaves like set but returns this, so calls can be chained.
     */
    public EntityTypeMap setThis(String key, EntityType value)
    {
        getUntyped().setWithString(key, value);
        return this;
    }

    private void setUntyped(MapFromString untyped)
    {
        _untyped_ = untyped;
    }

    public EntryList sortedEntries()
    {
        // The ordering of all three sorted views is decided by the static helpers, which receive
        // this map.
        return Map_sortedEntries_EntityTypeMap.call(this);
    }

    public StringList sortedKeys()
    {
        return Map_sortedKeys_EntityTypeMap.call(this);
    }

    public EntityTypeList sortedValues()
    {
        return Map_sortedValues_EntityTypeMap.call(this);
    }

    public EntityTypeList values()
    {
        final EntityTypeList values = new EntityTypeList(size());
        getUntyped().copyValuesTo(values.getUntypedList());
        return values;
    }

    /**
     * Entry's key starts as "" until setKey overwrites it here.
     */
    private static Entry newEntry(EntityType value, String key)
    {
        final Entry e = new Entry();
        e.setValue(value);
        e.setKey(key);
        return e;
    }

    /**
     * A key/value pair produced by entries(). The key defaults to "", while getValue passes the
     * unset-or-set value through CheckProperty.isDefined.
     */
    public static class Entry
    {

        private String key_;

        private EntityType value_;

        public Entry()
        {
            key_ = "";
        }

        public String getKey()
        {
            return key_;
        }

        public EntityType getValue()
        {
            return (EntityType)CheckProperty.isDefined(this, "value", value_);
        }

        public void setKey(String value)
        {
            key_ = value;
        }

        public void setValue(EntityType value)
        {
            value_ = value;
        }

    }

    public static class EntryList extends ListBase implements Iterable<Entry>
    {

        public EntryList()
        {
            this(4);
        }

        public EntryList(final int size)
        {
            super(size);
        }

        public void add(Entry value)
        {
            // Only add runs the value through validate. set, insertAt, insertAll and addAll write
            // to the untyped list directly.
            getUntypedList().add(validate(value));
        }

        public void addAll(EntryList other)
        {
            getUntypedList().addAll(other.getUntypedList());
        }

        public EntryList addThis(Entry value)
        {
            add(value);
            return this;
        }

        public EntryList copy()
        {
            // Copies by slicing from 0 to Integer.MAX_VALUE, which endRange bounds to the list.
            return slice(0);
        }

        public Entry first()
        {
            return Any_as_data_EntityTypeMap_Entry.cast(getUntypedList().first());
        }

        public static EntryList from(List<Entry> list)
        {
            return share(new GenericList<Entry>(list).toAnyList());
        }

        public Entry get(int index)
        {
            return Any_as_data_EntityTypeMap_Entry.cast(getUntypedList().get(index));
        }

        public boolean includes(Entry value)
        {
            // indexOf reports -1 when no match is found from index 0.
            return indexOf(value) != -1;
        }

        public int indexOf(Entry value)
        {
            return indexOf(value,0);
        }

        public int indexOf(Entry value, int from)
        {
            return getUntypedList().indexOf(value, from);
        }

        public void insertAll(int index, EntryList other)
        {
            getUntypedList().insertAll(index, other.getUntypedList());
        }

        public void insertAt(int index, Entry value)
        {
            getUntypedList().insertAt(index, value);
        }

        @Override
        public Iterator<Entry> iterator()
        {
            return toGeneric().iterator();
        }

        public Entry last()
        {
            return Any_as_data_EntityTypeMap_Entry.cast(getUntypedList().last());
        }

        public int lastIndexOf(Entry value)
        {
            // Integer.MAX_VALUE is passed as the start, so the backward search covers the whole
            // list.
            return lastIndexOf(value,Integer.MAX_VALUE);
        }

        public int lastIndexOf(Entry value, int from)
        {
            return getUntypedList().lastIndexOf(value, from);
        }

        public void set(int index, Entry value)
        {
            getUntypedList().set(index, value);
        }

        public static EntryList share(ListBase list)
        {
            // Only Entry items are copied into the new list, and nonEntry records whether any item
            // was skipped. For example, a source of [Entry, "x", Entry] yields two entries with
            // nonEntry true, and both the source and the flag then go to shareWith.
            final UntypedList source = list.getUntypedList();
            final int len = source.length();
            final EntryList entries = new EntryList(len);
            // Tracks whether the shared list holds items that are not entries
            boolean nonEntry = false;
            for (int i = 0; i < len; ++i)
            {
                final Object item = source.get(i);
                if (item instanceof Entry)
                    entries.add((Entry)item);
                else
                    nonEntry = true;
            }
            entries.shareWith(list, nonEntry);
            return entries;
        }

        public Entry single()
        {
            return Any_as_data_EntityTypeMap_Entry.cast(getUntypedList().single());
        }

        public EntryList slice(int from)
        {
            return slice(from,Integer.MAX_VALUE);
        }

        public EntryList slice(int from, int to)
        {
            final UntypedList source = getUntypedList();
            // from and to are turned into indices by startRange and endRange, and the new list is
            // sized to their difference. For example, slice(1, 3) on five items gets capacity 2
            // and copies items 1 and 2.
            final int fromIdx = source.startRange(from);
            final int toIdx = source.endRange(to);
            final EntryList newList = new EntryList(toIdx-fromIdx);
            newList.getUntypedList().addRange(source,fromIdx,toIdx);
            return newList;
        }

        public List<Entry> toGeneric()
        {
            // Wraps this list in a GenericList, which also supplies the iterator used by for-each
            // loops.
            return new GenericList<Entry>(this);
        }
        /**
         * A shared instance created with the Integer.MIN_VALUE size.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

    }

    /**
     * A shared instance whose backing store is an EmptyMapFromString, selected by the
     * Integer.MIN_VALUE sentinel.
     */
    public static final EntityTypeMap empty = new EntityTypeMap(Integer.MIN_VALUE);

    /**
     * Backing storage, assigned only by the constructor through setUntyped.
     */
    private MapFromString _untyped_;

}
