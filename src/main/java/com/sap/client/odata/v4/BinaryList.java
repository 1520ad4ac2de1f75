/*
 * Holds a list of byte arrays on top of ListBase's untyped storage. Each array is wrapped with
 * BinaryValue.of on the way in and unwrapped with BinaryValue.unwrap on the way out. Searches such
 * as indexOf wrap the probe the same way, so a match follows whatever equality UntypedList applies
 * to the wrappers. share converts another list by keeping only its BinaryValue items, slice copies
 * a range, and split cuts a byte array at each separator occurrence. toGeneric and toDynamic give
 * the same contents as a java.util.List or as a DataValueList typed BINARY.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.BinaryFunction;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class BinaryList extends ListBase implements Iterable<byte[]>
{

    public static final BinaryList empty = new BinaryList(Integer.MIN_VALUE);

    public BinaryList()
    {
        this(4);
    }

    public BinaryList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public void add(byte[] item)
    {
        UntypedList anyList = this.getUntypedList();
        // validate is applied only here; set, insertAt and the bulk methods store wrapped items
        // without it.
        anyList.add(validate(BinaryValue.of(item)));
    }

    public void addAll(BinaryList items)
    {
        UntypedList anyList = this.getUntypedList();
        // The other list's stored wrappers are appended as they are, without rewrapping or
        // validate.
        anyList.addAll(items.getUntypedList());
    }

    public BinaryList addThis(byte[] item)
    {
        this.add(item);
        return this;
    }

    public BinaryList copy()
    {
        // Slicing from 0 with the maximum limit gives a new list holding every item.
        return slice(0);
    }

    public byte[] first()
    {
        UntypedList anyList = this.getUntypedList();
        return BinaryValue.unwrap(anyList.first());
    }

    public static BinaryList from(List<byte[]> items)
    {
        return share(new GenericList.OfBinary(items).toAnyList());
    }

    public byte[] get(int index)
    {
        UntypedList anyList = this.getUntypedList();
        return BinaryValue.unwrap(anyList.get(index));
    }

    public boolean includes(byte[] item)
    {
        return this.indexOf(item) != -1;
    }

    public int indexOf(byte[] item)
    {
        return this.indexOf(item, 0);
    }

    public int indexOf(byte[] item, int start)
    {
        UntypedList anyList = this.getUntypedList();
        return anyList.indexOf(BinaryValue.of(item), start);
    }

    public void insertAll(int start, BinaryList list)
    {
        UntypedList anyList = this.getUntypedList();
        anyList.insertAll(start, list.getUntypedList());
    }

    public void insertAt(int index, byte[] item)
    {
        UntypedList anyList = this.getUntypedList();
        anyList.insertAt(index, BinaryValue.of(item));
    }

    @Override
    public Iterator<byte[]> iterator()
    {
        // Iteration goes through the generic view, so the items come out unwrapped as byte arrays.
        return toGeneric().iterator();
    }

    public byte[] last()
    {
        UntypedList anyList = this.getUntypedList();
        return BinaryValue.unwrap(anyList.last());
    }

    public int lastIndexOf(byte[] item)
    {
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(byte[] item, int start)
    {
        UntypedList anyList = this.getUntypedList();
        return anyList.lastIndexOf(BinaryValue.of(item), start);
    }

    public void set(int index, byte[] newItem)
    {
        UntypedList anyList = this.getUntypedList();
        anyList.set(index, BinaryValue.of(newItem));
    }

    public static BinaryList share(ListBase items)
    {
        UntypedList src = items.getUntypedList();
        int n = src.length();
        boolean foreignItems = false;
        int index = 0;
        BinaryList result = new BinaryList(n);
        while(index < n)
        {
            Object x = src.get(index);
            // Items that are not BinaryValue are left out of the result, and foreignItems records
            // that at least one was dropped, for shareWith to act on.
            if(x instanceof BinaryValue)
            {
                result.add(BinaryValue.unwrap(x));
            }
            else
            {
                foreignItems = true;
            }
            index++;
        }
        result.shareWith(items, foreignItems);
        return result;
    }

    public byte[] single()
    {
        UntypedList anyList = this.getUntypedList();
        return BinaryValue.unwrap(anyList.single());
    }

    public BinaryList slice(int start)
    {
        return this.slice(start, Integer.MAX_VALUE);
    }

    public BinaryList slice(int start, int limit)
    {
        UntypedList src = this.getUntypedList();
        int startIndex = src.startRange(start);
        int endIndex = src.endRange(limit);
        // The capacity is the exact range size, endIndex minus startIndex.
        BinaryList list = new BinaryList(endIndex - startIndex);
        UntypedList dst = list.getUntypedList();
        dst.addRange(src, startIndex, endIndex);
        return list;
    }

    public static BinaryList split(byte[] input, byte[] separator)
    {
        return split(input, separator, Integer.MAX_VALUE);
    }

    public static BinaryList split(byte[] input, byte[] separator, int limit)
    {
        BinaryList parts = new BinaryList();
        int startIndex = 0;
        int i = 0;
        // Pre-incrementing allows at most limit - 1 cuts, hence at most limit parts. For example,
        // splitting the bytes of "a,b,c" on "," with limit 2 gives "a" and then "b,c" as the
        // remainder.
        while(++i < limit)
        {
            int matchIndex = BinaryFunction.indexOf(input, separator, startIndex);
            if(matchIndex == -1) break;
            // A separator at the very start yields a leading empty part, since the slice runs from
            // 0 to 0.
            parts.add(BinaryFunction.slice(input, startIndex, matchIndex));
            startIndex = matchIndex + separator.length;
            // A separator that ends the input adds a trailing empty part and returns at once. For
            // example "a," gives "a" and an empty array, which the remainder check below would not
            // add.
            if(startIndex == input.length && i < limit)
            {
                parts.add(new byte[0]);
                return parts;
            }
        }
        // The remainder after the last cut is added only when non-empty; "a,b" gives "a" from the
        // loop and "b" here, while input with no match comes back whole as one part.
        if(startIndex < input.length)
        {
            parts.add(BinaryFunction.slice(input, startIndex, input.length));
        }
        return parts;
    }

    @Override
    public ListBase toDynamic()
    {
        // The list is passed to DataValueList.share and the view's item type is marked BINARY.
        return DataValueList.share(this).withItemType(BasicType.BINARY);
    }

    public List<byte[]> toGeneric()
    {
        return new GenericList.OfBinary(this);
    }

}
