/*
 * Typed list of AggregateFrom entries that keeps its items in the untyped list from ListBase.
 * Reads cast each element with Any_as_data_AggregateFrom.cast. Conversions from foreign lists go
 * through share, and slice and copy produce new lists over a range.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class AggregateFromList extends ListBase implements Iterable<AggregateFrom>
{
  /**
   * Represents an empty list.
   * */
  public static final AggregateFromList                    empty                   = new AggregateFromList(
                                                                                                               Integer.MIN_VALUE);

  public AggregateFromList()
  {
    // The no-argument form starts with room for 4 entries.
    this(4);
  }

  public AggregateFromList(int capacity)
  {
    super(capacity);
  }

  public void add(AggregateFrom item)
  {
    // Items pass through validate on the way in.
    getUntypedList().add(validate(item));

    return;
  }

  public void addAll(AggregateFromList items)
  {
    getUntypedList().addAll(items.getUntypedList());

    return;
  }

  public AggregateFromList addThis(AggregateFrom item)
  {
    add(item);

    return this;
  }

  public AggregateFromList copy()
  {
    return slice(0);
  }

  public AggregateFrom first()
  {
    return  Any_as_data_AggregateFrom.cast(getUntypedList().first());
  }

  public static AggregateFromList from(List<AggregateFrom> list)
  {
    // The caller's list is wrapped and converted to an any list, then filtered by share.
    return  share(new GenericList<AggregateFrom>(list).toAnyList());
  }

  public AggregateFrom get(int index)
  {
    return  Any_as_data_AggregateFrom.cast(getUntypedList().get(index));
  }

  public boolean includes(AggregateFrom item)
  {
    // A result of -1 from indexOf means absent.
    return  indexOf(item) != -1;
  }

  public int indexOf(AggregateFrom item)
  {
    return  indexOf(item, 0);
  }

  public int indexOf(AggregateFrom item, int fromIndex)
  {
    return  getUntypedList().indexOf(item, fromIndex);
  }

  public void insertAll(int position, AggregateFromList items)
  {
    getUntypedList().insertAll(position, items.getUntypedList());

    return;
  }

  public void insertAt(int position, AggregateFrom item)
  {
    getUntypedList().insertAt(position, item);

    return;
  }

  public Iterator<AggregateFrom> iterator()
  {
    return  toGeneric().iterator();
  }

  public AggregateFrom last()
  {
    return  Any_as_data_AggregateFrom.cast(getUntypedList().last());
  }

  public int lastIndexOf(AggregateFrom item)
  {
    return  lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(AggregateFrom item, int fromIndex)
  {
    return  getUntypedList().lastIndexOf(item, fromIndex);
  }

  public void set(int position, AggregateFrom item)
  {
    getUntypedList().set(position, item);

    return;
  }

  /**
   * Create a list that shares the contents of another list.
   * */
  public static AggregateFromList share(ListBase list)
  {
    UntypedList _list = list.getUntypedList();
    int length = _list.length();
    AggregateFromList share = new AggregateFromList(length);
    boolean containsAny = false;
    int i;

    // The loop copies every element that is an AggregateFrom; other elements are skipped but set
    // containsAny. For example, a source of three elements with one foreign element yields a list
    // of two, with containsAny set to true.
    for (i = 0; i < length; i++)
    {
      Object element = _list.get(i);

      if (element instanceof AggregateFrom)
        share.add((AggregateFrom)element);
      else
        containsAny = true;
    }

    // The flag and the source are handed to shareWith once the copy loop has finished.
    share.shareWith(list, containsAny);

    return  share;
  }

  public AggregateFrom single()
  {
    return  Any_as_data_AggregateFrom.cast(getUntypedList().single());
  }

  public AggregateFromList slice(int startIndex)
  {
    // Integer.MAX_VALUE stands for "up to the end" and is normalized by endRange in the two-bound
    // form.
    return  slice(startIndex, Integer.MAX_VALUE);
  }

  public AggregateFromList slice(int startIndex, int endIndex)
  {
    UntypedList list = getUntypedList();
    startIndex = list.startRange(startIndex);
    endIndex = list.endRange(endIndex);

    // The capacity is the length of the normalized range, so slice(2, 5) reserves room for 3
    // entries.
    AggregateFromList result = new AggregateFromList(endIndex - startIndex);

    result.getUntypedList().addRange(list, startIndex, endIndex);

    return  result;
  }

  public List<AggregateFrom> toGeneric()
  {
    return  new GenericList<AggregateFrom>(this);
  }
}
