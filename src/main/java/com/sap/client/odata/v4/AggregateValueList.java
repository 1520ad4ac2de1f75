/*
 * Typed list of AggregateValue items built on the untyped list inherited from ListBase. Stores and
 * lookups forward to that list, and reads cast through Any_as_data_AggregateValue.cast. The share
 * method converts a foreign list by keeping only AggregateValue elements, and slice copies a
 * normalized index range into a new list.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class AggregateValueList extends ListBase implements Iterable<AggregateValue>
{
  /**
   * Represents an empty list.
   * */
  public static final AggregateValueList                    empty                   = new AggregateValueList(
                                                                                                                   Integer.MIN_VALUE);

  public AggregateValueList()
  {
    // Starts with a capacity of 4.
    this(4);
  }

  public AggregateValueList(int capacity)
  {
    super(capacity);
  }

  public void add(AggregateValue item)
  {
    // validate is applied to the item before it enters the untyped list.
    getUntypedList().add(validate(item));

    return;
  }

  public void addAll(AggregateValueList items)
  {
    getUntypedList().addAll(items.getUntypedList());

    return;
  }

  public AggregateValueList addThis(AggregateValue item)
  {
    add(item);

    return this;
  }

  public AggregateValueList copy()
  {
    // Equivalent to slice(0, Integer.MAX_VALUE), which spans the whole list.
    return slice(0);
  }

  public AggregateValue first()
  {
    return  Any_as_data_AggregateValue.cast(getUntypedList().first());
  }

  public static AggregateValueList from(List<AggregateValue> list)
  {
    // The incoming java.util list becomes an any list so share can filter its elements by type.
    return  share(new GenericList<AggregateValue>(list).toAnyList());
  }

  public AggregateValue get(int index)
  {
    return  Any_as_data_AggregateValue.cast(getUntypedList().get(index));
  }

  public boolean includes(AggregateValue item)
  {
    // Relies on indexOf returning -1 for a missing item.
    return  indexOf(item) != -1;
  }

  public int indexOf(AggregateValue item)
  {
    return  indexOf(item, 0);
  }

  public int indexOf(AggregateValue item, int fromIndex)
  {
    return  getUntypedList().indexOf(item, fromIndex);
  }

  public void insertAll(int position, AggregateValueList items)
  {
    getUntypedList().insertAll(position, items.getUntypedList());

    return;
  }

  public void insertAt(int position, AggregateValue item)
  {
    getUntypedList().insertAt(position, item);

    return;
  }

  public Iterator<AggregateValue> iterator()
  {
    return  toGeneric().iterator();
  }

  public AggregateValue last()
  {
    return  Any_as_data_AggregateValue.cast(getUntypedList().last());
  }

  public int lastIndexOf(AggregateValue item)
  {
    return  lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(AggregateValue item, int fromIndex)
  {
    return  getUntypedList().lastIndexOf(item, fromIndex);
  }

  public void set(int position, AggregateValue item)
  {
    getUntypedList().set(position, item);

    return;
  }

  /**
   * Create a list that shares the contents of another list.
   * */
  public static AggregateValueList share(ListBase list)
  {
    UntypedList _list = list.getUntypedList();
    int length = _list.length();
    AggregateValueList share = new AggregateValueList(length);
    boolean containsAny = false;
    int i;

    // Elements that are not AggregateValue are left out of the result and only set containsAny.
    // For a source of [v1, 7], the result is [v1] with containsAny true.
    for (i = 0; i < length; i++)
    {
      Object element = _list.get(i);

      if (element instanceof AggregateValue)
        share.add((AggregateValue)element);
      else
        containsAny = true;
    }

    // shareWith is called after the loop, so it sees the result already filled.
    share.shareWith(list, containsAny);

    return  share;
  }

  public AggregateValue single()
  {
    return  Any_as_data_AggregateValue.cast(getUntypedList().single());
  }

  public AggregateValueList slice(int startIndex)
  {
    return  slice(startIndex, Integer.MAX_VALUE);
  }

  public AggregateValueList slice(int startIndex, int endIndex)
  {
    UntypedList list = getUntypedList();
    // Bounds are normalized before subtraction, because the difference sizes the new list and
    // endIndex may be Integer.MAX_VALUE.
    startIndex = list.startRange(startIndex);
    endIndex = list.endRange(endIndex);

    AggregateValueList result = new AggregateValueList(endIndex - startIndex);

    result.getUntypedList().addRange(list, startIndex, endIndex);

    return  result;
  }

  public List<AggregateValue> toGeneric()
  {
    return  new GenericList<AggregateValue>(this);
  }
}
