/*
 * Typed list of EnumType layered over the untyped list kept by ListBase; element reads cast back
 * through Any_as_data_EnumType. share builds a new typed list from any ListBase by keeping only
 * EnumType elements, then calls shareWith with a flag saying whether other elements were dropped.
 * slice asks the untyped list to turn the requested bounds into a range and copies that range into
 * a new list. Sorting uses a comparer on qualified names.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

public class EnumTypeList extends ListBase implements java.lang.Iterable<EnumType>
{
    /**
     * Built with Integer.MIN_VALUE as its capacity, the same sentinel that EnumTypeMap's
     * constructor checks to install an empty map.
     */
    public static final EnumTypeList empty = new EnumTypeList(Integer.MIN_VALUE);

    public EnumTypeList()
    {
        this(4);
    }

    public EnumTypeList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public void add(EnumType item)
    {
        // Only add passes the item through validate; insertAt, set, addAll and insertAll store
        // items as given.
        this.getUntypedList().add(validate(item));
    }

    public void addAll(EnumTypeList toInsert)
    {
        this.getUntypedList().addAll(toInsert.getUntypedList());
    }

    public EnumTypeList addThis(EnumType val)
    {
        this.add(val);
        return this;
    }

    public EnumTypeList copy()
    {
        // slice(0) copies every element into a new list; the EnumType objects themselves are
        // shared, not duplicated.
        return this.slice(0);
    }

    public EnumType first()
    {
        return Any_as_data_EnumType.cast(this.getUntypedList().first());
    }

    public static EnumTypeList from(java.util.List<EnumType> list)
    {
        return EnumTypeList.share(new GenericList<EnumType>(list).toAnyList());
    }

    public EnumType get(int i)
    {
        return Any_as_data_EnumType.cast(this.getUntypedList().get(i));
    }

    public Comparer getComparer()
    {
        // The comparer orders by getName, which for EnumType is the qualified name, not the local
        // name.
        return SortByName.singleton;
    }

    public boolean includes(EnumType item)
    {
        return this.indexOf(item) != -1;
    }

    public int indexOf(EnumType item)
    {
        return this.indexOf(item, 0);
    }

    public int indexOf(EnumType item, int start)
    {
        return this.getUntypedList().indexOf(item, start);
    }

    public void insertAll(int start, EnumTypeList toInsert)
    {
        this.getUntypedList().insertAll(start, toInsert.getUntypedList());
    }

    public void insertAt(int index, EnumType item)
    {
        this.getUntypedList().insertAt(index, item);
    }

    public java.util.Iterator<EnumType> iterator()
    {
        return this.toGeneric().iterator();
    }

    public EnumType last()
    {
        return Any_as_data_EnumType.cast(this.getUntypedList().last());
    }

    public int lastIndexOf(EnumType item)
    {
        return this.lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(EnumType item, int start)
    {
        return this.getUntypedList().lastIndexOf(item, start);
    }

    public void set(int i, EnumType item)
    {
        this.getUntypedList().set(i, item);
    }

    public static EnumTypeList share(ListBase list)
    {
        // Example: a source holding [typeA, "x", typeB] yields a new list [typeA, typeB] with
        // mixed = true, and both are then passed to shareWith together with the source.
        UntypedList array = list.getUntypedList();
        int length = array.length();
        EnumTypeList newList = new EnumTypeList(length);
        boolean mixed = false;
        for (int i = 0; i < length; i++) {
            Object item = array.get(i);
            if (item instanceof EnumType) {
                newList.add((EnumType)item);
            }
            else {
                mixed = true;
            }
        }
        newList.shareWith(list, mixed);
        return newList;
    }

    public EnumType single()
    {
        return Any_as_data_EnumType.cast(this.getUntypedList().single());
    }

    public EnumTypeList slice(int start)
    {
        return this.slice(start, Integer.MAX_VALUE);
    }

    public EnumTypeList slice(int start, int end)
    {
        // startRange and endRange turn the requested bounds into positions in this list, and the
        // new list is sized to exactly the copied length. Example: slice(1, 3) on five elements
        // copies elements 1 and 2.
        UntypedList oldArray = this.getUntypedList();
        int newStart = oldArray.startRange(start);
        int newEnd = oldArray.endRange(end);
        int length = newEnd - newStart;
        EnumTypeList newList = new EnumTypeList(length);
        UntypedList newArray = newList.getUntypedList();
        newArray.addRange(oldArray, newStart, newEnd);
        return newList;
    }

    public java.util.List<EnumType> toGeneric()
    {
        return new GenericList<EnumType>(this);
    }

    static class SortByName extends Comparer {
        public int compare(Object o1, Object o2)
        {
            EnumType v1 = Any_as_data_EnumType.cast(o1);
            EnumType v2 = Any_as_data_EnumType.cast(o2);
            return StringFunction.compareTo(v1.getName(), v2.getName());
        }
        
        public static final SortByName singleton = new SortByName();
    }
}
