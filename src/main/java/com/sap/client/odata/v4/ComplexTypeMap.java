package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

import java.util.List;

/**
 * String-indexed map of `ComplexType`.
 */
@SuppressWarnings("hiding")
public class ComplexTypeMap extends MapBase
{
    /** Initialize empty map with default capacity. */
    public ComplexTypeMap()
    {
        this(16);
    }

    /** Initialize empty map with given initial capacity. */
    public ComplexTypeMap(int capacity_)
    {
        // Integer.MIN_VALUE is a sentinel capacity. It selects an EmptyMapFromString, which backs
        // the shared empty instance, while any other value builds an ordinary MapFromString of
        // that capacity. The cast lets the empty map live in the MapFromString field.
        set_untyped(
            capacity_ != Integer.MIN_VALUE
                ? new MapFromString(capacity_)
                : Any_as_core_MapFromString.cast(new EmptyMapFromString()));
    }

    /**
     * Set a value for `item_.getLocalName()` in `this` to `item_`.
     */
    @SuppressWarnings("rawtypes")
    public void add(ComplexType item_)
    {
        set(item_.getLocalName(), item_);
    }

    /** Delete value associated with key `key_` from `this`. */
    public boolean delete(String key_)
    {
        return get_untyped().deleteWithString(key_);
    }

    /** Return all entries of `this` in arbitrary order. */
    public EntryList entries()
    {
        // The result is presized to the current entry count. Entry order follows the map iterator
        // and is not sorted; sortedEntries gives key order.
        EntryList result = new EntryList(get_untyped().size());
        // The iterator is never closed; the annotation silences the resource warning this causes.
        @SuppressWarnings("resource")
        MapIteratorFromString it = get_untyped().iteratorFromString();
        // next() advances before each read and ends the loop when it returns false, so an empty
        // map yields an empty list.
        while (it.next())
        {
            String k = it.getKey();
            // _new1 takes the value first and the key second.
            result.add(_new1(Any_as_data_ComplexType.cast(it.getValue()), k));
        }
        return result;
    }

    /**
     * Return value from `this` that is associated with key `key_`.
     */
    public ComplexType get(String key_)
    {
        // A missing key yields null here instead of going through getRequiredWithString as
        // getRequired does.
        Object value = get_untyped().getWithString(key_);
        if (null != value)
            return Any_as_data_ComplexType.cast(value);
        return null;
    }

    /**
     * Return value from `this` that is associated with key `key_`.
     */
    public ComplexType getRequired(String key_)
    {
        // There is no null check here: how a missing key is reported is left entirely to
        // getRequiredWithString.
        Object result = get_untyped().getRequiredWithString(key_);
        return Any_as_data_ComplexType.cast(result);
    }

    @Override
    public UntypedMap getUntypedMap()
    {
        // Returns the backing map itself, not a copy, so changes made through it are visible in
        // this map.
        return get_untyped();
    }

    @SuppressWarnings("hiding")
    private MapFromString get_untyped()
    {
        // Every access checks _untyped_ with CheckProperty.isDefined; both constructors set it
        // through set_untyped before any other call.
        return (MapFromString) CheckProperty.isDefined(this, "_untyped", _untyped_);
    }

    /** Return true if `key_` is associated with some value in `this`. */
    public boolean has(String key_)
    {
        return get_untyped().hasWithString(key_);
    }

    /**
     * Return snapshot of keys of entries currently in `this`.
     */
    public StringList keys()
    {
        // Presized to size(); the keys are copied into the new list in map order.
        StringList result = new StringList(size());
        get_untyped().copyKeysTo(result.getUntypedList());
        return result;
    }

    /**
     * Set value of `this` for key `key_` to `value_`. Any existing values will be replaced.
     */
    @SuppressWarnings("rawtypes")
    public void set(String key_, ComplexType value_)
    {
        // A key that is already present keeps only the new value.
        get_untyped().setWithString(key_, value_);
    }

    /**
     * Set value of `this` for key `key_` to `value_`. Any existing values will be replaced.
     * The map itself is returned to allow building fluent expressions.
     */
    @SuppressWarnings("rawtypes")
    public ComplexTypeMap setThis(String key_, ComplexType value_)
    {
        get_untyped().setWithString(key_, value_);
        return this;
    }

    private void set_untyped(MapFromString untyped_)
    {
        _untyped_ = untyped_;
    }

    /** Return all entries of `this` sorted by `key`. */
    public EntryList sortedEntries()
    {
        // Ordering by key is done by Map_sortedEntries_ComplexTypeMap, not by this map.
        return Map_sortedEntries_ComplexTypeMap.call(this);
    }

    /** Find the keys of all non-empty entries of `this`, ordered using key as primary key. */
    public StringList sortedKeys()
    {
        return Map_sortedKeys_ComplexTypeMap.call(this);
    }

    /** Find the values of all non-empty entries of `this`, ordered using key as primary key. */
    public ComplexTypeList sortedValues()
    {
        return Map_sortedValues_ComplexTypeMap.call(this);
    }

    /** Return snapshot of values currently in `this`. */
    public ComplexTypeList values()
    {
        // Presized to size(); the values are copied into a new list, so later map changes do not
        // alter it.
        ComplexTypeList result = new ComplexTypeList(size());
        get_untyped().copyValuesTo(result.getUntypedList());
        return result;
    }

    @SuppressWarnings("hiding")
    private MapFromString _untyped_;

    /**
     * Builder used by entries(); sets the value before the key.
     */
    private static Entry _new1(ComplexType value_, String key_)
    {
        Entry self = new Entry();
        self.setValue(value_);
        self.setKey(key_);
        return self;
    }

    /** Unmodifiable empty instance. */
    public static final ComplexTypeMap empty = new ComplexTypeMap(Integer.MIN_VALUE);

    /**
     * Data holder for a key/value pair in a `ComplexTypeMap`.
     */
    @SuppressWarnings("hiding")
    static public class Entry
    {
        public String getKey()
        {
            return key_;
        }

        public ComplexType getValue()
        {
            // Unlike getKey, the value is checked with CheckProperty.isDefined before it is
            // returned, since value_ starts unset.
            return (ComplexType) CheckProperty.isDefined(this, "value", value_);
        }

        /** See `key`. */
        public void setKey(String key_)
        {
            this.key_ = key_;
        }

        /** See `value`. */
        public void setValue(ComplexType value_)
        {
            this.value_ = value_;
        }

        /**
         * The key starts as an empty string, so getKey returns "" until setKey is called.
         */
        private String key_ = "";
        private ComplexType value_;
    }

    /**
     * Typed list of Entry, as returned by entries() and sortedEntries().
     */
    static public class EntryList extends ListBase implements Iterable<Entry>
    {
        /** Initialize list with specified initial capacity. */
        public EntryList(int capacity_)
        {
            super(capacity_);
        }

        /** Initialize empty list with default capacity. */
        public EntryList()
        {
            super(4);
        }

        /** Append item to list. */
        public void add(Entry item_)
        {
            // Entries appended here pass through validate.
            getUntypedList().add(validate(item_));
        }

        /** Append all items of `list_` to this list. */
        public void addAll(EntryList list_)
        {
            getUntypedList().addAll(list_.getUntypedList());
        }

        /**
         * Append item to list. The list itself is returned to allow building fluent expressions.
         * This method returns a `EntryList`.
         */
        public EntryList addThis(Entry item_)
        {
            add(item_);
            return this;
        }

        /** Return a shallow copy of `this`. */
        public EntryList copy()
        {
            return slice(0);
        }

        /** Return first item of `this`. */
        public Entry first()
        {
            return Any_as_data_ComplexTypeMap_Entry.cast(getUntypedList().first());
        }

        /** Create a list that shares its contents with `list_`. */
        public static EntryList from(List<Entry> list_)
        {
            return share(new GenericList<Entry>(list_).toAnyList());
        }

        /** Return item at index `idx_` of `this`. */
        public Entry get(int idx_)
        {
            return Any_as_data_ComplexTypeMap_Entry.cast(getUntypedList().get(idx_));
        }

        /**
         * Whether `this` contains `item_`.
         *
         * Return true if `item_` is found, using `Equality` for comparison.
         */
        public boolean includes(Entry item_)
        {
            return indexOf(item_) != -1;
        }

        /**
         * Find first index of `item_` in `this`.
         *
         * Return index of first found `item_`, using `Equality` for comparison, beginning from the
         * start. Return -1 if no item is found.
         */
        public int indexOf(Entry item_)
        {
            return indexOf(item_, 0);
        }

        /**
         * Find first index of `item_` in `this`.
         *
         * Return index of first found `item_`, using `Equality` for comparison, beginning from index
         * `fromIndex_`. Return -1 if no item is found.
         */
        public int indexOf(Entry item_, int fromIndex_)
        {
            return getUntypedList().indexOf(item_,fromIndex_);
        }

        /**
         * Insert all items of `list_` into `this` at index `idx_`. `idx_` must be 0 to insert at
         * start of `this`, or `length()` to insert at end. Index out of range will throw an
         * exception.
         */
        public void insertAll(int idx_, EntryList list_)
        {
            getUntypedList().insertAll(idx_,list_.getUntypedList());
        }

        /**
         * Insert `item_` into `this` at index `idx_`. `idx_` must be 0 to insert at start of `this`,
         * or `length()` to insert at end. Index out of range will throw an exception.
         */
        public void insertAt(int idx_, Entry item_)
        {
            getUntypedList().insertAt(idx_,item_);
        }

        /**
         * Create an `Iterator` to iterate over the elements of `this` list.
         *
         * NOTE: Elements must not be added or removed from the iterated list while the iteration is
         * in progress.
         */
        @Override
        public java.util.Iterator<Entry> iterator()
        {
            return toGeneric().iterator();
        }

        /** Return last item of `this`. */
        public Entry last()
        {
            return Any_as_data_ComplexTypeMap_Entry.cast(getUntypedList().last());
        }

        /**
         * Find last index of `item_` in `this`.
         *
         * Return index of last found `item_`, using `Equality` for comparison, beginning from the
         * end. Return -1 if no item is found.
         */
        public int lastIndexOf(Entry item_)
        {
            return lastIndexOf(item_, Integer.MAX_VALUE);
        }

        /**
         * Find last index of `item_` in `this`.
         *
         * Return index of last found `item_`, using `Equality` for comparison, beginning from index
         * `fromIndex_`. Return -1 if no item is found.
         */
        public int lastIndexOf(Entry item_, int fromIndex_)
        {
            return getUntypedList().lastIndexOf(item_,fromIndex_);
        }

        /** Overwrite item at index `idx_` in `this` with `item_`. */
        public void set(int idx_, Entry item_)
        {
            getUntypedList().set(idx_,item_);
        }

        /** Create a list that shares its contents with `list_`. */
        public static EntryList share(ListBase list_)
        {
            // Copies every Entry of list_ in order; any other item, null included, is skipped and
            // makes the sharing restricted.
            UntypedList l = list_.getUntypedList();
            boolean restrict = false;
            int count = l.length();
            EntryList result = new EntryList(count);
            for (int i = 0; i < count; ++i)
            {
                Object item = l.get(i);
                if (item instanceof Entry)
                    result.add((Entry)item);
                else
                    restrict = true;
            }
            result.shareWith(list_, restrict);
            return result;
        }

        /** Return the single item of `this`. */
        public Entry single()
        {
            return Any_as_data_ComplexTypeMap_Entry.cast(getUntypedList().single());
        }

        /** Take the elements of `this` from index `start_` to the end. */
        public EntryList slice(int start_)
        {
            return slice(start_, Integer.MAX_VALUE);
        }

        /**
         * Take the elements of `this` from index `start_` up to end index `count_` by copying references
         * to this list items.
         */
        public EntryList slice(int start_, int count_)
        {
            UntypedList l = getUntypedList();
            // As in the other lists, the second argument is an end index: slice(1, 3) takes items
            // 1 and 2.
            int start = l.startRange(start_);
            int end = l.endRange(count_);
            EntryList result = new EntryList(end - start);
            result.getUntypedList().addRange(l,start,end);
            return result;
        }

        /** Create a new `List<Entry>` that shares its data with `this`. */
        public List<Entry> toGeneric()
        {
            return new GenericList<Entry>(this);
        }

        /** Unmodifiable empty instance. */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
    }


}
