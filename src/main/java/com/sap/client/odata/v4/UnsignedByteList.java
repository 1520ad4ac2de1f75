/*
 * A list of ints kept in the untyped ListBase list as IntValue wrappers, not as UnsignedByte
 * objects. Every int going in is wrapped with IntValue.of, and every element coming out is turned
 * back with IntValue.unwrap. Callers therefore see plain ints, while searches compare wrapped
 * values. share and from rebuild a list from another ListBase or a Java List. toDynamic goes the
 * other way, to a DataValueList tagged with BasicType.UNSIGNED_BYTE, and iteration runs through a
 * GenericList.OfInt wrapper.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public
class UnsignedByteList extends ListBase
    implements Iterable<Integer>
{
    public static final UnsignedByteList empty =
        new UnsignedByteList(Integer.MIN_VALUE);

    public
    UnsignedByteList()
    {
        this(4);
    }

    public
    UnsignedByteList(int capacity)
    {
        super(capacity);
    }

    public
    void add(int value)
    {
        // Only add runs the wrapped value through validate; insertAt and set store
        // IntValue.of(item) as given.
        getUntypedList().add(validate(IntValue.of(value)));
    }

    public
    void addAll(UnsignedByteList other)
    {
        getUntypedList().addAll(other.getUntypedList());
    }

    public
    UnsignedByteList addThis(int value)
    {
        this.add(value);
        return this;
    }

    public
    UnsignedByteList copy()
    {
        return this.slice(0);
    }

    public
    int first()
    {
        return IntValue.unwrap(getUntypedList().first());
    }

    public static
    UnsignedByteList from(List<Integer> genericList)
    {
        // The Java list is wrapped as GenericList.OfInt and turned into an any-list, which share
        // then copies into a new UnsignedByteList.
        return share(new GenericList.OfInt(genericList).toAnyList());
    }

    public
    int get(int index)
    {
        return IntValue.unwrap(getUntypedList().get(index));
    }

    public
    boolean includes(int item)
    {
        return (indexOf(item) != -1);
    }

    public
    int indexOf(int item)
    {
        return this.indexOf(item, 0);
    }

    public
    int indexOf(int item, int startIndex)
    {
        // The int is wrapped first so it is compared in the same IntValue form the list stores.
        return getUntypedList().indexOf(IntValue.of(item), startIndex);
    }

    public
    void insertAll(int index, UnsignedByteList items)
    {
        getUntypedList().insertAll(index, items.getUntypedList());
    }

    public
    void insertAt(int index, int item)
    {
        getUntypedList().insertAt(index, IntValue.of(item));
    }

    public
    Iterator<Integer> iterator()
    {
        return toGeneric().iterator();
    }

    public
    int last()
    {
        return IntValue.unwrap(getUntypedList().last());
    }

    public
    int lastIndexOf(int item)
    {
        return this.lastIndexOf(item, Integer.MAX_VALUE);
    }

    public
    int lastIndexOf(int item, int startIndex)
    {
        return getUntypedList().lastIndexOf(IntValue.of(item), startIndex);
    }

    public
    void set(int index, int value)
    {
        getUntypedList().set(index, IntValue.of(value));
    }

    public static
    UnsignedByteList share(ListBase other)
    {
        // Only IntValue items are copied; each is unwrapped and re-added through add. Anything
        // else is skipped and sets hasOtherItems, which goes to shareWith after the loop. E.g.
        // [IntValue 5, "x"] gives [5] with the flag true.
        UntypedList otherList = other.getUntypedList();
        int len = otherList.length();
        UnsignedByteList result = new UnsignedByteList(len);
        boolean hasOtherItems = false;
        for (int i = 0; i < len; ++i) {
            Object item = otherList.get(i);
            if (item instanceof IntValue) {
                result.add(IntValue.unwrap(item));
            } else {
                hasOtherItems = true;
            }
        }
        result.shareWith(other, hasOtherItems);
        return result;
    }

    public
    int single()
    {
        return IntValue.unwrap(getUntypedList().single());
    }

    public
    UnsignedByteList slice(int startIndex)
    {
        return this.slice(startIndex, Integer.MAX_VALUE);
    }

    public
    UnsignedByteList slice(int startIndex, int endIndex)
    {
        UntypedList otherList = getUntypedList();
        // len is the start position from startRange and end the end position from endRange. The
        // new list is sized end - len and filled with that range, so copy covers position 0 up to
        // the Integer.MAX_VALUE bound as endRange resolves it.
        int len = otherList.startRange(startIndex);
        int end = otherList.endRange(endIndex);
        UnsignedByteList result = new UnsignedByteList(end - len);
        UntypedList resultList = result.getUntypedList();
        resultList.addRange(otherList, len, end);
        return result;
    }

    public
    ListBase toDynamic()
    {
        // The elements are shared into a DataValueList, which is then tagged with
        // BasicType.UNSIGNED_BYTE as its item type.
        return DataValueList.share(this).withItemType(BasicType.UNSIGNED_BYTE);
    }

    public
    List<Integer> toGeneric()
    {
        return new GenericList.OfInt(this);
    }

} // UnsignedByteList
