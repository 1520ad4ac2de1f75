/*
 * Wraps an untyped string-keyed map so that it stores and returns CsdlAssociation values, casting
 * each value on the way out through Any_as_csdl_CsdlAssociation. Every read and write goes through
 * getUntyped, so the backing map installed by the constructor is the only state, and the shared
 * empty instance is backed by an EmptyMapFromString instead. entries, keys and values copy the
 * current contents into new lists sized from the map, so later changes to the map do not show in
 * them. The nested EntryList is a typed list of key/value pairs built on ListBase.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.MapBase;
import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

import java.util.Iterator;
import java.util.List;

class CsdlAssociationMap extends MapBase {

    /**
     * Shared empty map; Integer.MIN_VALUE is the sentinel capacity that makes the constructor
     * install an EmptyMapFromString rather than a growable map.
     */
    public static final CsdlAssociationMap empty = new CsdlAssociationMap(Integer.MIN_VALUE);

    public CsdlAssociationMap() {
        this(16);
    }

    /**
     * Any capacity other than Integer.MIN_VALUE creates a new MapFromString with that initial
     * capacity, so new CsdlAssociationMap() starts at 16.
     */
    public CsdlAssociationMap(int capacity) {
        if (capacity == Integer.MIN_VALUE) {
            setUntyped(Any_as_core_MapFromString.cast((new EmptyMapFromString())));
        }
        else {
            setUntyped(new MapFromString(capacity));
        }
    }

    public boolean delete(String key) {
        return getUntyped().deleteWithString(key);
    }

    /**
     * Walks the untyped iterator once, casting each stored value and pairing it with its key in a
     * new Entry; the list is presized to the map's size, and an empty map yields an empty list.
     */
    public EntryList entries() {
        EntryList entries = new EntryList(getUntyped().size());
        MapIteratorFromString it = getUntyped().iteratorFromString();
        while (it.next()) {
            String key = it.getKey();
            Object value = it.getValue();
            entries.add(createEntry(Any_as_csdl_CsdlAssociation.cast(value), key));
        }
        return entries;
    }

    /**
     * Returns null for a missing key without casting it; getRequired instead leaves the
     * missing-key case to getRequiredWithString.
     */
    public CsdlAssociation get(String key) {
        Object val = getUntyped().getWithString(key);
        if (val != null) {
            return Any_as_csdl_CsdlAssociation.cast(val);
        }
        return null;
    }

    public CsdlAssociation getRequired(String key) {
        return Any_as_csdl_CsdlAssociation.cast(getUntyped().getRequiredWithString(key));
    }

    public UntypedMap getUntypedMap() {
        return getUntyped();
    }

    public boolean has(String key) {
        return getUntyped().hasWithString(key);
    }

    /**
     * Copies the keys into a new StringList presized to size(), so the result is a snapshot rather
     * than a view.
     */
    public StringList keys() {
        StringList keys = new StringList(this.size());
        getUntyped().copyKeysTo(keys.getUntypedList());
        return keys;
    }

    public void set(String key, CsdlAssociation value) {
        getUntyped().setWithString(key, value);
    }

    /**
     * Same as set but returns this so calls can be chained, e.g. map.setThis("a", x).setThis("b",
     * y).
     */
    public CsdlAssociationMap setThis(String key, CsdlAssociation value) {
        getUntyped().setWithString(key, value);
        return this;
    }

    public CsdlAssociationList values() {
        CsdlAssociationList values = new CsdlAssociationList(this.size());
        getUntyped().copyValuesTo(values.getUntypedList());
        return values;
    }

    /**
     * The backing map is passed through CheckProperty.isDefined under the property name "_untyped"
     * before being cast to MapFromString.
     */
    private MapFromString getUntyped() {
        return (MapFromString) (CheckProperty.isDefined(this, "_untyped", untyped_));
    }

    private void setUntyped(MapFromString value) {
        untyped_ = value;
    }

    private MapFromString untyped_;

    private static Entry createEntry(CsdlAssociation value, String key) {
        Entry result = new Entry();
        result.setValue(value);
        result.setKey(key);
        return result;
    }

    /**
     * One key/value pair produced by entries; the key starts as the empty string, and the value is
     * read back through CheckProperty.isDefined.
     */
    static class Entry {

        public String getKey() {
            return key_;
        }

        public void setKey(String value) {
            key_ = value;
        }

        private String key_ = "";

        public CsdlAssociation getValue() {
            return ((CsdlAssociation) (CheckProperty.isDefined(this, "value", value_)));
        }

        public void setValue(CsdlAssociation value) {
            value_ = value;
        }

        private CsdlAssociation value_;

    }

    /**
     * Typed list of Entry objects over ListBase's untyped list; element reads are cast through
     * Any_as_csdl_CsdlAssociationMap_Entry.
     */
    static class EntryList extends ListBase implements Iterable<Entry> {

        public EntryList() {
            this(4);
        }

        public EntryList(int capacity) {
            super(capacity);
        }

        /**
         * Each value passes through validate before it is appended.
         */
        public void add(Entry value) {
            getUntypedList().add(validate(value));
        }

        public void addAll(EntryList items) {
            getUntypedList().addAll(items.getUntypedList());
        }

        public EntryList addThis(Entry value) {
            add(value);
            return this;
        }

        /**
         * slice(0) runs to Integer.MAX_VALUE, so the copy covers the whole list as bounded by
         * endRange.
         */
        public EntryList copy() {
            return slice(0);
        }

        public Entry first() {
            return Any_as_csdl_CsdlAssociationMap_Entry.cast(getUntypedList().first());
        }

        /**
         * Wraps the java.util list as a GenericList, converts it to an untyped list and hands that
         * to share.
         */
        public static EntryList from(List<Entry> items) {
            return share((new GenericList<Entry>(items)).toAnyList());
        }

        public Entry get(int index) {
            return Any_as_csdl_CsdlAssociationMap_Entry.cast(getUntypedList().get(index));
        }

        public boolean includes(Entry value) {
            return indexOf(value) != -1;
        }

        public int indexOf(Entry value) {
            return indexOf(value, 0);
        }

        public int indexOf(Entry value, int fromIndex) {
            return getUntypedList().indexOf(value, fromIndex);
        }

        public void insertAll(int index, EntryList items) {
            getUntypedList().insertAll(index, items.getUntypedList());
        }

        public void insertAt(int index, Entry value) {
            getUntypedList().insertAt(index, value);
        }

        public Iterator<Entry> iterator() {
            return toGeneric().iterator();
        }

        public Entry last() {
            return Any_as_csdl_CsdlAssociationMap_Entry.cast(getUntypedList().last());
        }

        public int lastIndexOf(Entry value) {
            return lastIndexOf(value, Integer.MAX_VALUE);
        }

        public int lastIndexOf(Entry value, int fromIndex) {
            return getUntypedList().lastIndexOf(value, fromIndex);
        }

        public void set(int index, Entry value) {
            getUntypedList().set(index, value);
        }

        /**
         * Copies every element of items that is an Entry into a new list and skips the rest;
         * hasForeignElements records whether anything was skipped and is passed with items to
         * shareWith. For a source of [entryA, "x", entryB] the result holds entryA and entryB and
         * the flag is true.
         */
        public static EntryList share(ListBase items) {
            UntypedList from = items.getUntypedList();
            int fromLength = from.length();
            EntryList to = new EntryList(fromLength);
            boolean hasForeignElements = false;
            for (int index = 0; index < fromLength; index++) {
                Object element = from.get(index);
                if (element instanceof Entry) {
                    to.add(((Entry) (element)));
                }
                else {
                    hasForeignElements = true;
                }
            }
            to.shareWith(items, hasForeignElements);
            return to;
        }

        public Entry single() {
            return Any_as_csdl_CsdlAssociationMap_Entry.cast(getUntypedList().single());
        }

        public EntryList slice(int start) {
            return slice(start, Integer.MAX_VALUE);
        }

        /**
         * The raw start and end are normalised by startRange and endRange, the new list is
         * presized to their difference, and addRange copies that range from the source.
         */
        public EntryList slice(int start, int end) {
            UntypedList from = getUntypedList();
            int startIndex = from.startRange(start);
            int endIndex = from.endRange(end);
            EntryList result = new EntryList((endIndex - startIndex));
            result.getUntypedList().addRange(from, startIndex, endIndex);
            return result;
        }

        public List<Entry> toGeneric() {
            return new GenericList<Entry>(this);
        }

        /**
         * Shared empty list created with the Integer.MIN_VALUE sentinel capacity passed to
         * ListBase.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

    }

}
