/*
 * Keeps string-keyed values in a MapFromString held in the untyped field, and every accessor
 * reaches that map through getUntyped. Reads pass stored values through ObjectAsAny.cast; get
 * returns null for a null lookup result, while getRequired leaves that case to the map's own
 * required lookup. entries, keys and values each allocate a list sized to the current map size and
 * fill it from the map, and entries turns each iterator position into an Entry. The nested
 * EntryList mirrors AnyList's operations for Entry elements, casting reads through
 * Any_as_data_AnyMap_Entry and filtering share input with an instanceof test.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.ObjectAsAny;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

import java.util.Iterator;
import java.util.List;

/**
 * Represents an associative array that maps strings to any objects.
 */
public class AnyMap extends MapBase
{
    public AnyMap()
    {
        this(16);
    }

    public AnyMap(final int size)
    {
        // Integer.MIN_VALUE selects an EmptyMapFromString, which Any_as_core_MapFromString checks
        // at run time against MapFromString; any other size, such as the default 16, builds a
        // MapFromString of that size.
        this.setUntyped(size == Integer.MIN_VALUE
                ? Any_as_core_MapFromString.cast(new EmptyMapFromString())
                : new MapFromString(size));
    }

    public boolean delete(final String key)
    {
        return this.getUntyped().deleteWithString(key);
    }

    public EntryList entries()
    {
        final EntryList entries = new EntryList(this.getUntyped().size());
        final MapIteratorFromString iterator = this.getUntyped().iteratorFromString();

        // Key and value are read only after next returns true, so an empty map gives an empty
        // EntryList.
        while (iterator.next())
        {
            final String key = iterator.getKey();
            final Object value = ObjectAsAny.cast(iterator.getValue());
            entries.add(newEntry(value, key));
        }

        return entries;
    }

    public Object get(final String key)
    {
        final Object value = this.getUntyped().getWithString(key);
        // A null from getWithString is returned as null directly and skips ObjectAsAny.cast; only
        // non-null values are cast.
        return value != null ? ObjectAsAny.cast(value) : null;
    }

    public Object getRequired(final String key)
    {
        // Unlike get, there is no null guard here, and what happens for an absent key is decided
        // by getRequiredWithString.
        return ObjectAsAny.cast(this.getUntyped().getRequiredWithString(key));
    }

    @Override
    public UntypedMap getUntypedMap()
    {
        return this.getUntyped();
    }

    private MapFromString getUntyped()
    {
        // The field is passed to CheckProperty.isDefined with the property name "_untyped", and
        // the result is cast to MapFromString; delete, has, set, keys, values and entries all go
        // through here.
        return (MapFromString)CheckProperty.isDefined(this, "_untyped", this.untyped);
    }

    public boolean has(final String key)
    {
        return this.getUntyped().hasWithString(key);
    }

    public StringList keys()
    {
        final StringList keys = new StringList(this.size());
        this.getUntyped().copyKeysTo(keys.getUntypedList());
        return keys;
    }

    public void set(final String key, final Object value)
    {
        this.getUntyped().setWithString(key, value);
    }

    public AnyMap setThis(final String key, final Object value)
    {
        // Stores the value the same way set does, but returns this so calls can be chained.
        this.getUntyped().setWithString(key, value);
        return this;
    }

    private void setUntyped(final MapFromString untyped)
    {
        this.untyped = untyped;
    }

    /**
     * Returns the entries of the map in sorted order.
     *
     * @return the sorted entries
     */
    public EntryList sortedEntries()
    {
        return Map_sortedEntries_AnyMap.call(this);
    }

    public AnyList values()
    {
        final AnyList values = new AnyList(this.size());
        this.getUntyped().copyValuesTo(values.getUntypedList());
        return values;
    }

    private static Entry newEntry(final Object value, final String key)
    {
        // Takes the value first and the key second, the reverse of the order used by set.
        final Entry entry = new Entry();
        entry.setValue(value);
        entry.setKey(key);
        return entry;
    }

    /**
     * Shared instance whose backing map is the EmptyMapFromString chosen by the Integer.MIN_VALUE
     * branch of the constructor.
     */
    public final static AnyMap empty = new AnyMap(Integer.MIN_VALUE);

    private MapFromString untyped;

    /**
     * Plain key and value holder filled by newEntry; it holds no reference to the map, so changing
     * an Entry leaves the map unchanged.
     */
    public static class Entry
    {
        public String getKey()
        {
            return this.key_;
        }

        public Object getValue()
        {
            return this.value_;
        }

        public void setKey(final String key)
        {
            this.key_ = key;
        }

        public void setValue(final Object value)
        {
            this.value_ = value;
        }

        private String key_ = "";
        private Object value_;
    }

    /**
     * Represents a list of map entries.
     */
    public static class EntryList extends ListBase implements Iterable<AnyMap.Entry>
    {
        public EntryList()
        {
            this(4);
        }

        public EntryList(final int size)
        {
            super(size);
        }

        public void add(final AnyMap.Entry entry)
        {
            this.getUntypedList().add(this.validate(entry));
        }

        public void addAll(final EntryList entries)
        {
            this.getUntypedList().addAll(entries.getUntypedList());
        }

        public EntryList addThis(final AnyMap.Entry entry)
        {
            this.add(entry);
            return this;
        }

        public EntryList copy()
        {
            return this.slice(0);
        }

        public AnyMap.Entry first()
        {
            return Any_as_data_AnyMap_Entry.cast(this.getUntypedList().first());
        }

        public static EntryList from(final List<AnyMap.Entry> entries)
        {
            // Wraps the java.util.List in a GenericList and converts it with toAnyList; share then
            // keeps only the AnyMap.Entry instances.
            return share(new GenericList<>(entries).toAnyList());
        }

        public AnyMap.Entry get(final int index)
        {
            return Any_as_data_AnyMap_Entry.cast(this.getUntypedList().get(index));
        }

        public boolean includes(final AnyMap.Entry entry)
        {
            return this.indexOf(entry) != -1;
        }

        public int indexOf(final AnyMap.Entry entry)
        {
            return this.indexOf(entry, 0);
        }

        public int indexOf(final AnyMap.Entry entry, final int fromIndex)
        {
            return this.getUntypedList().indexOf(entry, fromIndex);
        }

        public void insertAll(final int index, final EntryList entries)
        {
            this.getUntypedList().insertAll(index, entries.getUntypedList());
        }

        public void insertAt(final int index, final Entry entry)
        {
            this.getUntypedList().insertAt(index, entry);
        }

        @Override
        public Iterator<AnyMap.Entry> iterator()
        {
            return this.toGeneric().iterator();
        }

        public AnyMap.Entry last()
        {
            return Any_as_data_AnyMap_Entry.cast(this.getUntypedList().last());
        }

        public int lastIndexOf(final AnyMap.Entry entry)
        {
            return this.lastIndexOf(entry, Integer.MAX_VALUE);
        }

        public int lastIndexOf(final AnyMap.Entry entry, final int fromIndex)
        {
            return this.getUntypedList().lastIndexOf(entry, fromIndex);
        }

        public void set(final int index, final AnyMap.Entry value)
        {
            this.getUntypedList().set(index, value);
        }

        public static EntryList share(final ListBase list)
        {
            final UntypedList untypedList = list.getUntypedList();
            final int length = untypedList.length();
            // partly becomes true when any element fails the instanceof test, null elements
            // included, for example a source of [entry, "x", entry] gives a 2-entry list with
            // partly true before shareWith runs.
            boolean partly = false;
            final EntryList entryList = new EntryList(length);

            for (int index = 0; index < length; index++)
            {
                final Object value = untypedList.get(index);

                if (value instanceof AnyMap.Entry)
                    entryList.add((AnyMap.Entry)value);
                else
                    partly = true;
            }

            entryList.shareWith(list, partly);
            return entryList;
        }

        public AnyMap.Entry single()
        {
            return Any_as_data_AnyMap_Entry.cast(this.getUntypedList().single());
        }

        public EntryList slice(final int begin)
        {
            return this.slice(begin, Integer.MAX_VALUE);
        }

        public EntryList slice(final int begin, final int end)
        {
            final UntypedList untyped = this.getUntypedList();
            // startRange and endRange on the backing list resolve the bounds; the new EntryList is
            // sized until - from and receives exactly that range.
            final int from = untyped.startRange(begin);
            final int until = untyped.endRange(end);
            final EntryList entryList = new EntryList(until - from);
            entryList.getUntypedList().addRange(untyped, from, until);
            return entryList;
        }

        public List<AnyMap.Entry> toGeneric()
        {
            return new GenericList<>(this);
        }

        /**
         * Shared instance built with the size Integer.MIN_VALUE, which is passed unchanged to the
         * ListBase constructor.
         */
        public final static EntryList empty = new EntryList(Integer.MIN_VALUE);
    }
}
