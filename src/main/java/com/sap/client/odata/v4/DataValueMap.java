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

/**
 * Map from string keys to DataValue values. It wraps an untyped MapFromString that every method
 * reaches through getUntyped.
 */
public class DataValueMap extends MapBase
{
    /** Represents an untyped map containing no entries. */
    public static final DataValueMap empty = new DataValueMap(Integer.MIN_VALUE);

    /**
     * Initializes this map as a new empty map.
     */
    public DataValueMap()
    {
        // The no-argument map starts with room for 16 entries.
        this(16);
    }

    /**
     * Initializes this map as a new untyped empty map.
     * @param capacity The number of entries to initially allocate room for.
     */
    public DataValueMap(int capacity)
    {
        // Only Integer.MIN_VALUE selects the empty map. Every other capacity is passed to a new
        // MapFromString.
        setUntyped(capacity == Integer.MIN_VALUE
            ? Any_as_core_MapFromString.cast(new EmptyMapFromString())
            : new MapFromString(capacity));
    }

    /**
     * Removes map entries whose key matches the given string.
     * @return True if an entry was removed, false if no matching entry could be found.
     */
    public boolean delete(String key)
    {
        return getUntyped().deleteWithString(key);
    }

    /**
     * Enumerates the key-value pairs in this map in an unspecified order.
     */
    public EntryList entries()
    {
        // Sized to the current entry count, so the loop fills it exactly.
        EntryList list = new EntryList(getUntyped().size());

        MapIteratorFromString iterator = getUntyped().iteratorFromString();

        // Each key and value is read only after next() has returned true.
        while (iterator.next())
        {
            String k = iterator.getKey();
            // Nullable cast, so a key stored with a null value yields an entry whose value is
            // null.
            DataValue v = Any_asNullable_data_DataValue.cast(iterator.getValue());
            list.add(newEntry(v, k));
        }

        return list;
    }

    /**
     * Returns the map value associated with the given string, if any.
     */
    public DataValue get(String key)
    {
        // A missing key and a key mapped to null both return null here. Use has to tell them
        // apart.
        Object item = getUntyped().getWithString(key);

        return item != null
            ? Any_asNullable_data_DataValue.cast(item)
            : null;
    }

    /**
     * Returns the untyped map value associated with the given string, or throws an exception
     * if the key is not in the map.
     */
    public DataValue getRequired(String key)
    {
        // Absence of the key raises the exception. A key that is present with a null value still
        // returns null.
        Object item = getUntyped().getRequiredWithString(key);

        return Any_asNullable_data_DataValue.cast(item);
    }

    @Override
    public UntypedMap getUntypedMap()
    {
        return getUntyped();
    }

    private MapFromString getUntyped()
    {
        // Every accessor passes through this check of the untyped field before using it.
        return (MapFromString) CheckProperty.isDefined(this, "_untyped", untyped);
    }

    /**
     * Returns true if the map contains a value associated with the given string.
     */
    public boolean has(String key)
    {
        return getUntyped().hasWithString(key);
    }

    /**
     * Enumerates the key strings in this map in an unspecified order.
     */
    public StringList keys()
    {
        StringList list = new StringList(size());

        getUntyped().copyKeysTo(list.getUntypedList());

        return list;
    }

    /**
     * Associates the untyped value with the given string, overwriting the existing
     * value, if any.
     */
    public void set(String key, DataValue value)
    {
        // setThis performs the same store and also returns this map for chaining.
        getUntyped().setWithString(key, value);
    }

    /**
     * Associates the value with the given string, overwriting the existing
     * value, if any.
     * @return This map, for convenience to allow this action to be chained.
     */
    public DataValueMap setThis(String key, DataValue value)
    {
        getUntyped().setWithString(key, value);

        return this;
    }

    private void setUntyped(MapFromString value)
    {
        untyped = value;
    }

    /**
     * Enumerates the values in this map in an unspecified order.
     */
    public DataValueList values()
    {
        DataValueList list = new DataValueList(size());

        getUntyped().copyValuesTo(list.getUntypedList());

        return list;
    }

    /**
     * Parameters come value first, then key.
     */
    private static Entry newEntry(DataValue value, String key)
    {
        Entry entry = new Entry();

        entry.setValue(value);
        entry.setKey(key);

        return entry;
    }

    private MapFromString untyped;

    /**
     * A key starts as "" and a value as null until the setters run.
     */
    public static class Entry
    {
        public String getKey()
        {
            return key_;
        }

        public DataValue getValue()
        {
            return value_;
        }

        public void setKey(String value)
        {
            key_ = value;
        }

        public void setValue(DataValue value)
        {
            value_ = value;
        }

        private String key_ = "";
        private DataValue value_;
    }

    /**
     * Typed view of an untyped list of Entry objects.
     */
    public static class EntryList
        extends ListBase
        implements Iterable<Entry>
    {
        public EntryList()
        {
            this(4);
        }

        public EntryList(int capacity)
        {
            super(capacity);
        }

        public void add(Entry value)
        {
            // Only add passes the value through validate. insertAt, set, addAll and insertAll
            // store items as given.
            getUntypedList().add(validate(value));
        }

        public void addAll(EntryList values)
        {
            getUntypedList().addAll(values.getUntypedList());
        }

        /**
         * Appends the value to this list of nullable data_DataValueMap_Entry objects.
         * @return this list, for convenience to allow this action to be chained.
         */
        public EntryList addThis(Entry value)
        {
            add(value);

            return this;
        }

        public EntryList copy()
        {
            // Shallow copy: the new list holds the same Entry objects.
            return slice(0);
        }

        public Entry first()
        {
            return Any_as_data_DataValueMap_Entry.cast(getUntypedList().first());
        }

        public static EntryList from(List<Entry> items)
        {
            // The items are wrapped in an untyped list and then handed to share, which keeps only
            // Entry instances.
            return share(new GenericList<Entry>(items).toAnyList());
        }

        /**
         * Gets the nullable data_DataValueMap_Entry at the given index, or throws an exception if
         * the index is out of range or the value is not of the correct type.
         * @param index An index into the current list.
         * @return The obtained data_DataValueMap_Entry value.
         */
        public Entry get(int index)
        {
            return Any_as_data_DataValueMap_Entry.cast(getUntypedList().get(index));
        }

        /**
         * Indicates whether the list contains an item that is equal to the value.
         * @param value A data_DataValueMap_Entry value.
         * @return True if the data_DataValueMap_Entry is found within the list, false if not.
         */
        public boolean includes(Entry value)
        {
            return (indexOf(value) != -1);
        }

        /**
         * Finds the index of the data_DataValueMap_Entry value within the list, starting from the beginning.
         * @param item A data_DataValueMap_Entry value.
         * @return The index of the data_DataValueMap_Entry value, or -1 if it could not be found.
         */
        public int indexOf(Entry item)
        {
            return indexOf(item, 0);
        }

        /**
         * Finds the index of the data_DataValueMap_Entry value within the list, starting at the given index.
         * @param item A data_DataValueMap_Entry value.
         * @param fromIndex The index at which to start the search.
         * @return The index of the data_DataValueMap_Entry value, or -1 if it could not be found.
         */
        public int indexOf(Entry item, int fromIndex)
        {
            return getUntypedList().indexOf(item, fromIndex);
        }

        /**
         * Inserts each of the items into this list, in order, at the given index.
         * @param index The index of the first insert.
         * @param items The data_DataValueMap_Entry values to insert.
         */
        public void insertAll(int index, EntryList items)
        {
            getUntypedList().insertAll(index, items.getUntypedList());
        }

        /**
         * Inserts the data_DataValueMap_Entry value into the list at the given index.
         * @param item A data_DataValueMap_Entry value.
         * @param index The index at which to insert the data_DataValueMap_Entry value.
         */
        public void insertAt(int index, Entry item)
        {
            getUntypedList().insertAt(index, item);
        }

        @Override
        public Iterator<Entry> iterator()
        {
            return toGeneric().iterator();
        }

        public Entry last()
        {
            return Any_as_data_DataValueMap_Entry.cast(getUntypedList().last());
        }

        /**
         * Finds the index of the data_DataValueMap_Entry value within the list, starting from the end.
         * @param item A data_DataValueMap_Entry value.
         * @return The index of the data_DataValueMap_Entry value, or -1 if it could not be found.
         */
        public int lastIndexOf(Entry item)
        {
            // An Integer.MAX_VALUE start index asks for a search from the end of the list.
            return lastIndexOf(item, Integer.MAX_VALUE);
        }

        /**
         * Finds the index of the data_DataValueMap_Entry value within the list, starting at the given index.
         * @param item A data_DataValueMap_Entry value.
         * @param fromIndex The index at which to start the search.
         * @return The index of the data_DataValueMap_Entry value, or -1 if it could not be found.
         */
        public int lastIndexOf(Entry item, int fromIndex)
        {
            return getUntypedList().lastIndexOf(item, fromIndex);
        }

        /**
         * Sets the value at the given index to the give data_DataValueMap_Entry object.
         * @param index The index of the item to be replaced.
         * @param value The new data_DataValueMap_Entry value.
         */
        public void set(int index, Entry value)
        {
            getUntypedList().set(index, value);
        }

        /**
         * Returns a new Entry List holding the entries of the given untyped list, shared with it.
         */
        public static EntryList share(ListBase values)
        {
            // Only Entry items are copied, so the result can be shorter than the source. Any other
            // item sets invalid, which is then passed to shareWith.
            final UntypedList source = values.getUntypedList();

            final int count = source.length();
            final EntryList copy = new EntryList(count);

            boolean invalid = false;

            for (int i = 0; i < count; i++)
            {
                Object item = source.get(i);

                if (item instanceof Entry)
                {
                    copy.add((Entry) item);
                }
                else
                {
                    invalid = true;
                }
            }

            copy.shareWith(values, invalid);

            return copy;
        }

        /**
         * Returns the only data_DataValueMap_Entry value in the list, or throws an exception if the list is not
         * of size one.
         */
        public Entry single()
        {
            return Any_as_data_DataValueMap_Entry.cast(getUntypedList().single());
        }

        /**
         * Returns a shallow copy of a portion of this list, up to the end of the list.
         * @param begin Where to start copying elements from.
         */
        public EntryList slice(int begin)
        {
            // An Integer.MAX_VALUE end means up to the end of the list.
            return slice(begin, Integer.MAX_VALUE);
        }

        /**
         * Returns a shallow copy of a portion of this list.
         * @param begin Where to start copying elements from.
         * @param end Where to stop copying elements (exclusive).
         */
        public EntryList slice(int begin, int end)
        {
            final UntypedList source = getUntypedList();

            // Both bounds are normalised by the source list before end - begin sizes the new list.
            begin = source.startRange(begin);
            end = source.endRange(end);

            EntryList part = new EntryList(end - begin);
            UntypedList target = part.getUntypedList();

            target.addRange(source, begin, end);

            return part;
        }

        /**
         * Returns this list as a <code>List&lt;Entry></code> object.
         */
        public List<Entry> toGeneric()
        {
            return new GenericList<Entry>(this);
        }

        /**
         * Built with Integer.MIN_VALUE as capacity, the same marker DataValueMap.empty uses.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
    }
}
