/*
 * Maps string keys to Annotation values by wrapping a string-keyed untyped map. Each constructor
 * installs that map once through set_untyped, and every typed method reads it back through
 * get_untyped and casts values on the way out. add derives the key from the annotation's term name
 * and optional qualifier, while set and setThis accept any key the caller supplies. entries turns
 * the map's iterator output into Entry objects collected in the nested EntryList. The sorted views
 * are delegated to separate Map_sorted helpers that receive this map.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"ucd","checkstyle:typename"})
public class AnnotationMap
    extends MapBase
{
    public AnnotationMap()
    {
        this(16);
    }

    public AnnotationMap(int capacity)
    {
        // Integer.MIN_VALUE is a sentinel capacity that selects an EmptyMapFromString instead of a
        // real map. Any other value, including 0, becomes the initial capacity of a new
        // MapFromString.
        set_untyped((capacity == Integer.MIN_VALUE) ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : (new MapFromString(capacity)));
    }

    // Shared instance built with the sentinel capacity, so it is backed by an EmptyMapFromString
    // rather than a MapFromString.
    public static final AnnotationMap empty = new AnnotationMap(Integer.MIN_VALUE);

    public void add(Annotation value)
    {
        // A qualified annotation is keyed as term name, "#" and qualifier, for example
        // "Core.Description" with qualifier "short" gives "Core.Description#short". An unqualified
        // one uses the bare term name, so both forms of one term can coexist as separate keys.
        String q = value.getQualifier();
        if(q != null)
        {
            set(CharBuffer.join3(value.getTerm().getQualifiedName(), "#", q), value);
        }
        else
        {
            set(value.getTerm().getQualifiedName(), value);
        }
    }

    public boolean delete(String key)
    {
        // Returns whatever the untyped map reports for the removal of this key.
        return get_untyped().deleteWithString(key);
    }

    /** Entry list returned from {@link AnnotationMap#entries entries} */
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
         * Uses the same Integer.MIN_VALUE sentinel as the map, handed on to ListBase.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

        public void add(Entry value)
        {
            // Only add and addThis pass the value through validate; insertAt and set store it
            // directly into the untyped list.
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
            // A copy is a slice from 0 with Integer.MAX_VALUE as the end, both bounds passed
            // through the untyped list's range functions.
            return slice(0);
        }

        /** Returns first object */
        public Entry first()
        {
            return Any_as_data_AnnotationMap_Entry.cast(getUntypedList().first());
        }

        /** Wraps a generic list */
        public static EntryList from(List<Entry> list)
        {
            // Wraps the Java list in a GenericList, converts it to an any-list and runs it through
            // share, so only the Entry items are kept.
            return share(new GenericList<Entry>(list).toAnyList());
        }

        /** Returns the object at the specified index */
        public Entry get(int index)
        {
            return Any_as_data_AnnotationMap_Entry.cast(getUntypedList().get(index));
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
            // Iteration goes through a fresh GenericList view built by toGeneric.
            return toGeneric().iterator();
        }

        /** Returns last item */
        public Entry last()
        {
            return Any_as_data_AnnotationMap_Entry.cast(getUntypedList().last());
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
            // Copies only items that are Entry instances; any other item is skipped and marks
            // wasShared, which is handed to shareWith together with the original.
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
            return Any_as_data_AnnotationMap_Entry.cast(getUntypedList().single());
        }

        public EntryList slice(int start)
        {
            return slice(start, Integer.MAX_VALUE);
        }

        /** Generates a new list with items from a specified range */
        public EntryList slice(int start, int end)
        {
            UntypedList list = getUntypedList();
            // Both bounds are normalised by the untyped list before the new list is presized to
            // end minus start and filled with addRange.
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
        // Presizes the list to the map's size; the entries come out in the map iterator's order,
        // and sortedEntries gives key order instead.
        EntryList es = new EntryList(get_untyped().size());
        for(MapIteratorFromString i = get_untyped().iteratorFromString(); i.next();)
        {
            String k = i.getKey();
            // _new1 takes the value first and the key second.
            es.add(_new1(Any_as_data_Annotation.cast(i.getValue()), k));
        }
        return es;
    }

    public Annotation get(String key)
    {
        Object v = get_untyped().getWithString((key));
        // A missing key yields null instead of the result of a cast.
        return (v != null) ? Any_as_data_Annotation.cast(v) : null;
    }

    // Unlike get, the lookup goes through getRequiredWithString, so a missing key is handled by
    // the untyped map rather than returned as null.
    public Annotation getRequired(String key)
    {
        return Any_as_data_Annotation.cast(get_untyped().getRequiredWithString((key)));
    }

    // Package-private lookup that throws UndefinedException when the key is absent. The message
    // names the key and the caller's string form, for example a missing "X" yields "Missing
    // required annotation 'X' for " followed by the caller.
    Annotation getRequiredForCaller(String key, Object caller)
    {
        Annotation x = get(key);
        if(x == null)
        {
            throw UndefinedException.withMessage(CharBuffer.join4("Missing required annotation '", key, "' for ", ObjectFunction.toString(caller)));
        }
        else
        {
            return x;
        }
    }

    @Override // MapBase
    public UntypedMap getUntypedMap()
    {
        return get_untyped();
    }

    private MapFromString get_untyped()
    {
        // Every access to the backing map passes through CheckProperty.isDefined with the property
        // name "_untyped".
        return (MapFromString)CheckProperty.isDefined((Object)this, "_untyped", _untyped_);
    }

    // Assigned only by set_untyped from a constructor.
    private MapFromString _untyped_;

    public boolean has(String key)
    {
        return get_untyped().hasWithString((key));
    }

    public StringList keys()
    {
        // Presizes the key list to the map's size before copying the keys into it.
        StringList keys = new StringList(size());
        get_untyped().copyKeysTo(keys.getUntypedList());
        return keys;
    }

    public void set(String key, Annotation value)
    {
        get_untyped().setWithString(key, value);
    }

    /** Sets key to value and returns updated object */
    public AnnotationMap setThis(String key, Annotation value)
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
        return Map_sortedEntries_AnnotationMap.call(this);
    }

    /** Returns a sorted list of keys */
    public StringList sortedKeys()
    {
        return Map_sortedKeys_AnnotationMap.call(this);
    }

    /** Returns a list of values sorted by key (see also {@link #sortedEntries sortedEntries}) */
    public AnnotationList sortedValues()
    {
        return Map_sortedValues_AnnotationMap.call(this);
    }

    public AnnotationList values()
    {
        // Values are copied in the untyped map's own order, not sorted.
        AnnotationList vs = new AnnotationList(size());
        get_untyped().copyValuesTo(vs.getUntypedList());
        return vs;
    }


    // Key and value pair produced by entries; the key defaults to the empty string, and the value
    // is read back through CheckProperty.isDefined under the name "value".
    public static class Entry
    {
        public String getKey()
        {
            return key_;
        }

        public Annotation getValue()
        {
            return (Annotation)CheckProperty.isDefined(this, "value", value_);
        }

        public void setKey(String value)
        {
            key_ = value;
        }

        public void setValue(Annotation value)
        {
            value_ = value;
        }

        private String key_ = "";
        private Annotation value_;
    }


    // Builds an Entry by setting its value first and its key second.
    private static Entry _new1(Annotation value, String key)
    {
        Entry newInstance = new Entry();
        newInstance.setValue(value);
        newInstance.setKey(key);
        return newInstance;
    }


}
