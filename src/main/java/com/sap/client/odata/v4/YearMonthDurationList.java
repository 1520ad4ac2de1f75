/*
 * Keeps YearMonthDuration values in the untyped list owned by ListBase and casts each one read
 * back with Any_as_data_YearMonthDuration.cast. add routes each element through validate, while
 * insertAt, set and the bulk methods write into the untyped list directly. share builds a typed
 * list from another ListBase by copying only its YearMonthDuration items and telling shareWith
 * whether any were skipped; from reaches share through a GenericList wrapper. slice, which copy
 * also uses, fills a new list sized to the range given by startRange and endRange. Iteration goes
 * through the GenericList view from toGeneric.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class YearMonthDurationList extends ListBase implements Iterable<YearMonthDuration>
{
    public static final YearMonthDurationList empty = new YearMonthDurationList(Integer.MIN_VALUE);

    public YearMonthDurationList()
    {
        // Starts with room for 4 elements.
        this(4);
    }

    public YearMonthDurationList(int capacity)
    {
        super(capacity);
    }

    public void add(YearMonthDuration element)
    {
        getUntypedList().add(validate(element));
    }

    public void addAll(YearMonthDurationList other)
    {
        // Items from other are added as one block, without passing through validate.
        getUntypedList().addAll(other.getUntypedList());
    }

    public YearMonthDurationList addThis(YearMonthDuration element)
    {
        add(element);
        return this;
    }

    public YearMonthDurationList copy()
    {
        // A copy is the slice from index 0, with Integer.MAX_VALUE handed to endRange as the end.
        return this.slice(0);
    }

    public YearMonthDuration first()
    {
        return Any_as_data_YearMonthDuration.cast(getUntypedList().first());
    }

    public static YearMonthDurationList from(List<YearMonthDuration> other)
    {
        return share(new GenericList<YearMonthDuration>(other).toAnyList());
    }

    public YearMonthDuration get(int index)
    {
        return Any_as_data_YearMonthDuration.cast(getUntypedList().get(index));
    }

    public boolean includes(YearMonthDuration searchElement)
    {
        // Relies on indexOf returning -1 when searchElement is absent.
        return indexOf(searchElement) != -1;
    }

    public int indexOf(YearMonthDuration searchElement)
    {
        return indexOf(searchElement, 0);
    }

    public int indexOf(YearMonthDuration searchElement, int fromIndex)
    {
        return getUntypedList().indexOf(searchElement, fromIndex);
    }

    public void insertAll(int index, YearMonthDurationList other)
    {
        getUntypedList().insertAll(index, other.getUntypedList());
    }

    public void insertAt(int index, YearMonthDuration element)
    {
        getUntypedList().insertAt(index, element);
    }

    @Override
    public Iterator<YearMonthDuration> iterator()
    {
        return toGeneric().iterator();
    }

    public YearMonthDuration last()
    {
        return Any_as_data_YearMonthDuration.cast(getUntypedList().last());
    }

    public int lastIndexOf(YearMonthDuration searchElement)
    {
        // Passes Integer.MAX_VALUE as fromIndex and leaves the bounding to lastIndexOf on the
        // untyped list.
        return lastIndexOf(searchElement, Integer.MAX_VALUE);
    }

    public int lastIndexOf(YearMonthDuration searchElement, int fromIndex)
    {
        return getUntypedList().lastIndexOf(searchElement, fromIndex);
    }

    public void set(int index, YearMonthDuration newValue)
    {
        getUntypedList().set(index, newValue);
    }

    public static YearMonthDurationList share(ListBase other)
    {
        UntypedList list = other.getUntypedList();
        int length = list.length();
        YearMonthDurationList z = new YearMonthDurationList(length);
        boolean hasOtherItems = false;
        for (int i0 = 0; i0 < length; ++i0)
        {
            Object item = list.get(i0);
            // Null and non-YearMonthDuration items fail instanceof and are skipped, so z can hold
            // fewer items than length, its preallocated capacity.
            if (item instanceof YearMonthDuration)
            {
                z.add((YearMonthDuration)item);
            }
            else
            {
                hasOtherItems = true;
            }
        }
        // After the loop, passes other and whether any item was dropped to shareWith.
        z.shareWith(other, hasOtherItems);
        return z;
    }

    public YearMonthDuration single()
    {
        return Any_as_data_YearMonthDuration.cast(getUntypedList().single());
    }

    public YearMonthDurationList slice(int from)
    {
        return slice(from, Integer.MAX_VALUE);
    }

    public YearMonthDurationList slice(int from, int to)
    {
        UntypedList list = getUntypedList();
        int start = list.startRange(from);
        // The bounds come from startRange and endRange on the untyped list, and the new list is
        // sized to end - start before addRange copies that span.
        int end = list.endRange(to);
        YearMonthDurationList z = new YearMonthDurationList(end - start);
        UntypedList z0 = z.getUntypedList();
        z0.addRange(list, start, end);
        return z;
    }

    @Override
    public ListBase toDynamic()
    {
        // Shares this list as a DataValueList tagged with the YEAR_MONTH_DURATION item type.
        return DataValueList.share(this).withItemType(BasicType.YEAR_MONTH_DURATION);
    }

    public List<YearMonthDuration> toGeneric()
    {
        return new GenericList<YearMonthDuration>(this);
    }
}
