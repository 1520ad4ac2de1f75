/*
 * Maps string keys to PathAnnotations through a MapFromString held in _untyped_, casting stored
 * values back on read. The Integer.MIN_VALUE constructor installs an EmptyMapFromString in place
 * of a sized map, and the static empty instance is built that way. entries, keys and values each
 * fill fresh lists sized by size(). The nested Entry and EntryList types carry the key/value pairs
 * that entries produces.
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

public class PathAnnotationsMap extends MapBase {
    /**
     * Built through the Integer.MIN_VALUE branch of the constructor, so it holds an
     * EmptyMapFromString rather than a MapFromString of that size.
     */
    public static final PathAnnotationsMap empty = new PathAnnotationsMap(Integer.MIN_VALUE);

    /**
     * Set by the constructor via set_untyped; every accessor reads it through the defined-check in
     * get_untyped.
     */
    private MapFromString _untyped_;

    public PathAnnotationsMap() {
        this(16);
    }

    public PathAnnotationsMap(int length) {
        // Integer.MIN_VALUE selects the empty-map case; any other value is passed to MapFromString
        // as its length, 16 for the no-argument constructor.
        set_untyped(length == Integer.MIN_VALUE ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(length));
    }

    public boolean delete(String key) {
        return get_untyped().deleteWithString(key);
    }

    public EntryList entries() {
        EntryList array = new EntryList(get_untyped().size());
        // Each true result of next() makes one key/value pair current, and the loop ends when
        // next() returns false.
        MapIteratorFromString iter = get_untyped().iteratorFromString();
        while (iter.next()) {
            String key_0 = iter.getKey();
            PathAnnotations obj_0 = Any_as_data_PathAnnotations.cast(iter.getValue());
            // Each pair becomes a new Entry, so changing an entry's key or value field leaves the
            // map unchanged.
            Entry entry = newEntry(obj_0, key_0);
            array.add(entry);
        }
        return array;
    }

    /**
     * Returns null for an absent key instead of failing; getRequired delegates to
     * getRequiredWithString instead.
     */
    public PathAnnotations get(String key) {
        Object value = get_untyped().getWithString(key);
        if (value != null) {
            return Any_as_data_PathAnnotations.cast(value);
        } else {
            return null;
        }
    }

    public PathAnnotations getRequired(String key) {
        return Any_as_data_PathAnnotations.cast(get_untyped().getRequiredWithString(key));
    }

    public UntypedMap getUntypedMap() {
        return get_untyped();
    }

    private MapFromString get_untyped() {
        return (MapFromString) CheckProperty.isDefined(this, "_untyped", _untyped_);
    }

    public boolean has(String key) {
        return get_untyped().hasWithString(key);
    }

    public StringList keys() {
        // The list is created with room for size() keys before copyKeysTo fills it.
        StringList array = new StringList(size());
        get_untyped().copyKeysTo(array.getUntypedList());
        return array;
    }

    public void set(String key, PathAnnotations value) {
        get_untyped().setWithString(key, value);
    }

    /**
     * Same store as set, but returns this so that several keys can be set in one chained
     * expression.
     */
    public PathAnnotationsMap setThis(String key, PathAnnotations value) {
        get_untyped().setWithString(key, value);
        return this;
    }

    private void set_untyped(MapFromString value) {
        _untyped_ = value;
    }

    public PathAnnotationsList values() {
        PathAnnotationsList array = new PathAnnotationsList(size());
        get_untyped().copyValuesTo(array.getUntypedList());
        return array;
    }

    private static Entry newEntry(PathAnnotations value, String key) {
        Entry object = new Entry();
        object.setValue(value);
        object.setKey(key);
        return object;
    }

    /**
     * A key/value pair produced by entries(); the key starts as an empty string, and the value
     * must be set before getValue, which goes through CheckProperty.isDefined.
     */
    public static class Entry {
        private PathAnnotations value_;

        private String key_ = "";

        public String getKey() {
            return key_;
        }

        public PathAnnotations getValue() {
            return (PathAnnotations) CheckProperty.isDefined(this, "value", value_);
        }

        public void setKey(String v) {
            key_ = v;
        }

        public void setValue(PathAnnotations v) {
            value_ = v;
        }
    }

    /**
     * Ordered list of Entry objects with the same operations as the top-level typed lists: reads
     * cast back to Entry, add and addThis run validate, and share keeps only Entry items.
     */
    public static class EntryList extends ListBase implements Iterable<Entry> {
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

        public EntryList() {
            this(4);
        }

        public EntryList(int length) {
            super(length);
        }

        public void add(Entry item) {
            getUntypedList().add(validate(item));
        }

        public void addAll(EntryList other) {
            getUntypedList().addAll(other.getUntypedList());
        }

        public EntryList addThis(Entry item) {
            add(item);
            return this;
        }

        public EntryList copy() {
            return slice(0);
        }

        public Entry first() {
            return Any_as_data_PathAnnotationsMap_Entry.cast(getUntypedList().first());
        }

        public static EntryList from(List<Entry> list) {
            ListBase result = (new GenericList<Entry>(list)).toAnyList();
            return share(result);
        }

        public Entry get(int index) {
            return Any_as_data_PathAnnotationsMap_Entry.cast(getUntypedList().get(index));
        }

        public boolean includes(Entry item) {
            return indexOf(item) != -1;
        }

        public int indexOf(Entry item) {
            return indexOf(item, 0);
        }

        public int indexOf(Entry item, int startIndex) {
            return getUntypedList().indexOf(item, startIndex);
        }

        public void insertAll(int index, EntryList source) {
            getUntypedList().insertAll(index, source.getUntypedList());
        }

        public void insertAt(int index, Entry item) {
            getUntypedList().insertAt(index, item);
        }

        public Iterator<Entry> iterator() {
            return toGeneric().iterator();
        }

        public Entry last() {
            return Any_as_data_PathAnnotationsMap_Entry.cast(getUntypedList().last());
        }

        public int lastIndexOf(Entry item) {
            return lastIndexOf(item, 0x7fffffff);
        }

        public int lastIndexOf(Entry item, int startIndex) {
            return getUntypedList().lastIndexOf(item, startIndex);
        }

        public void set(int index, Entry value) {
            getUntypedList().set(index, value);
        }

        /**
         * Keeps the source order, skips non-Entry items and tells shareWith through
         * has_other_items whether any were skipped.
         */
        public static EntryList share(ListBase source) {
            UntypedList source_untyped = source.getUntypedList();
            int n = source_untyped.length();
            EntryList result = new EntryList(n);
            boolean has_other_items = false;
            for (int i = 0; i < n; i += 1) {
                Object source_item = source_untyped.get(i);
                if (source_item instanceof Entry) {
                    Entry item = (Entry)source_item;
                    result.add(item);
                } else {
                    has_other_items = true;
                }
            }
            result.shareWith(source, has_other_items);
            return result;
        }

        public Entry single() {
            return Any_as_data_PathAnnotationsMap_Entry.cast(getUntypedList().single());
        }

        public EntryList slice(int beginIndex) {
            return slice(beginIndex, 0x7fffffff);
        }

        /**
         * from and to come from startRange and endRange, and the new list holds exactly to - from
         * entries.
         */
        public EntryList slice(int beginIndex, int endIndex) {
            UntypedList untyped = getUntypedList();
            int from = untyped.startRange(beginIndex);
            int to = untyped.endRange(endIndex);
            EntryList result = new EntryList(to - from);
            result.getUntypedList().addRange(untyped, from, to);
            return result;
        }

        public List<Entry> toGeneric() {
            return new GenericList<Entry>(this);
        }
    }
}
