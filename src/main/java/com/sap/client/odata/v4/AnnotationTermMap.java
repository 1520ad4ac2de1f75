/*
 * Keys AnnotationTerm values by string in a string-keyed untyped map that each constructor
 * installs once through set_untyped. Every typed method reads that map through get_untyped and
 * casts values on the way out. add uses getLocalName as the key, so two terms with the same local
 * name and different qualified names land on the same key. entries builds Entry objects from the
 * map iterator into the nested EntryList. The sorted views are delegated to separate Map_sorted
 * helpers.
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

/**
 * A map from the local name of an annotation term to the term.
 */
@SuppressWarnings({"ucd","checkstyle:typename"})
public class AnnotationTermMap
    extends MapBase
{
    public AnnotationTermMap()
    {
        this(16);
    }

    public AnnotationTermMap(int capacity)
    {
        // Integer.MIN_VALUE selects an EmptyMapFromString; every other capacity, including 0,
        // creates a MapFromString of that capacity.
        set_untyped((capacity == Integer.MIN_VALUE) ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : (new MapFromString(capacity)));
    }

    // Shared instance built with the sentinel capacity, so it is backed by an EmptyMapFromString.
    public static final AnnotationTermMap empty = new AnnotationTermMap(Integer.MIN_VALUE);

    // The key is the local name, unlike AnnotationMap, which keys by the term's qualified name.
    public void add(AnnotationTerm value)
    {
        set(value.getLocalName(), value);
    }

    public boolean delete(String key)
    {
        // Returns whatever the untyped map reports for removing the key.
        return get_untyped().deleteWithString(key);
    }

    /** Entry list returned from {@link AnnotationTermMap#entries entries} */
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

        /**
         * Uses the same Integer.MIN_VALUE sentinel, passed unchanged to ListBase.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

        public void add(Entry value)
        {
            // Only add and addThis validate the value; insertAt and set store it directly.
            getUntypedList().add(validate(value));
        }

        public void addAll(EntryList other)
        {
            getUntypedList().addAll(other.getUntypedList());
        }

        /** Adds object to list and returns updated object */
        public EntryList addThis(Entry value)
        {
            add(value);
            return this;
        }

        /** Returns a copy of this list */
        public EntryList copy()
        {
            // copy is slice(0) with an end of Integer.MAX_VALUE normalised by endRange.
            return slice(0);
        }

        /** Returns first object */
        public Entry first()
        {
            return Any_as_data_AnnotationTermMap_Entry.cast(getUntypedList().first());
        }

        /** Wraps a generic list */
        public static EntryList from(List<Entry> list)
        {
            // Wraps the Java list and runs it through share, keeping only the Entry items.
            return share(new GenericList<Entry>(list).toAnyList());
        }

        /** Returns the object at the specified index */
        public Entry get(int index)
        {
            return Any_as_data_AnnotationTermMap_Entry.cast(getUntypedList().get(index));
        }

        public boolean includes(Entry object)
        {
            return indexOf(object) != -1;
        }

        public int indexOf(Entry object)
        {
            return indexOf(object, 0);
        }

        public int indexOf(Entry object, int startFrom)
        {
            return getUntypedList().indexOf(object, startFrom);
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
            // Iterates over a new GenericList view built on each call.
            return toGeneric().iterator();
        }

        /** Returns last item */
        public Entry last()
        {
            return Any_as_data_AnnotationTermMap_Entry.cast(getUntypedList().last());
        }

        public int lastIndexOf(Entry object)
        {
            return lastIndexOf(object, Integer.MAX_VALUE);
        }

        public int lastIndexOf(Entry object, int startFrom)
        {
            return getUntypedList().lastIndexOf(object, startFrom);
        }

        public void set(int index, Entry value)
        {
            getUntypedList().set(index, value);
        }

        /** Returns a list with the entries of the original, sharing with it */
        public static EntryList share(ListBase original)
        {
            UntypedList src = original.getUntypedList();
            int len = src.length();
            EntryList newList = new EntryList(len);
            boolean wasShared = false;
            // Non-Entry items are skipped and set wasShared, which shareWith receives along with
            // the original.
            for(int i=0;i<len;i++)
            {
                Object o = src.get(i);
                if(o instanceof Entry)
                {
                    newList.add((Entry)o);
                }
                else
                {
                    wasShared = true;
                }
            }
            newList.shareWith(original, wasShared);
            return newList;
        }

        /** Returns the single item in the list */
        public Entry single()
        {
            return Any_as_data_AnnotationTermMap_Entry.cast(getUntypedList().single());
        }

        public EntryList slice(int start)
        {
            return slice(start, Integer.MAX_VALUE);
        }

        /** Generates a new list with items from a specified range */
        public EntryList slice(int start, int end)
        {
            UntypedList list = getUntypedList();
            // Bounds are normalised by the untyped list, and the new list is presized to end minus
            // start before addRange fills it.
            start = list.startRange(start);
            end = list.endRange(end);
            EntryList newList = new EntryList(end - start);
            newList.getUntypedList().addRange(list, start, end);
            return newList;
        }

        public List<Entry> toGeneric()
        {
            return new GenericList<Entry>(this);
        }
    }

    public EntryList entries()
    {
        // Presized to the map's size; the order is the map iterator's, and sortedEntries gives key
        // order.
        EntryList es = new EntryList(get_untyped().size());
        for(MapIteratorFromString i = get_untyped().iteratorFromString(); i.next();)
        {
            String k = i.getKey();
            // _new1 takes the value first and the key second.
            es.add(_new1(Any_as_data_AnnotationTerm.cast(i.getValue()), k));
        }
        return es;
    }

    public AnnotationTerm get(String key)
    {
        Object v = get_untyped().getWithString((key));
        // An absent key yields null without a cast.
        return (v != null) ? Any_as_data_AnnotationTerm.cast(v) : null;
    }

    public AnnotationTerm getRequired(String key)
    {
        // A missing key is left to getRequiredWithString instead of returning null.
        return Any_as_data_AnnotationTerm.cast(get_untyped().getRequiredWithString((key)));
    }

    @Override // MapBase
    public UntypedMap getUntypedMap()
    {
        return get_untyped();
    }

    private MapFromString get_untyped()
    {
        // Every access to the backing map is checked through CheckProperty.isDefined under the
        // name "_untyped".
        return (MapFromString)CheckProperty.isDefined((Object)this, "_untyped", _untyped_);
    }

    // Assigned only through set_untyped from a constructor.
    private MapFromString _untyped_;

    public boolean has(String key)
    {
        return get_untyped().hasWithString((key));
    }

    public StringList keys()
    {
        // Presizes the key list to the map's size before copying the keys.
        StringList keys = new StringList(size());
        get_untyped().copyKeysTo(keys.getUntypedList());
        return keys;
    }

    public void set(String key, AnnotationTerm value)
    {
        get_untyped().setWithString(key, value);
    }

    /** Sets key to value and returns updated object */
    public AnnotationTermMap setThis(String key, AnnotationTerm value)
    {
        get_untyped().setWithString(key, value);
        return this;
    }

    /** Private helper method */
    private void set_untyped(MapFromString value)
    {
        _untyped_ = value;
    }

    /** Returns a list of entries sorted by key */
    public EntryList sortedEntries()
    {
        return Map_sortedEntries_AnnotationTermMap.call(this);
    }

    /** Returns a sorted list of keys */
    public StringList sortedKeys()
    {
        return Map_sortedKeys_AnnotationTermMap.call(this);
    }

    /** Returns a list of values sorted by key (see also {@link #sortedEntries sortedEntries}) */
    public AnnotationTermList sortedValues()
    {
        return Map_sortedValues_AnnotationTermMap.call(this);
    }

    public AnnotationTermList values()
    {
        AnnotationTermList vs = new AnnotationTermList(size());
        // Values come out in the untyped map's order; sortedValues orders them by key.
        get_untyped().copyValuesTo(vs.getUntypedList());
        return vs;
    }


    // Key and value pair produced by entries; the key defaults to the empty string, and getValue
    // checks the value through CheckProperty.isDefined under the name "value".
    public static class Entry
    {
        public String getKey()
        {
            return key_;
        }

        public AnnotationTerm getValue()
        {
            return (AnnotationTerm)CheckProperty.isDefined(this, "value", value_);
        }

        public void setKey(String value)
        {
            key_ = value;
        }

        public void setValue(AnnotationTerm value)
        {
            value_ = value;
        }

        private String key_ = "";
        private AnnotationTerm value_;
    }


    // Builds an Entry by setting the value first and then the key.
    private static Entry _new1(AnnotationTerm value, String key)
    {
        Entry newInstance = new Entry();
        newInstance.setValue(value);
        newInstance.setKey(key);
        return newInstance;
    }


}
