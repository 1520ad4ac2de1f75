/*
 * Typed list of LocalDate values wrapping an untyped list held by ListBase. Reads cast each stored
 * item back to LocalDate, and single adds go through validate. Slices and copies build new lists
 * over clamped index ranges, while share wraps another list's storage and tells it whether a type
 * recheck is needed.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class LocalDateList extends ListBase implements Iterable<LocalDate>
{
  public final static LocalDateList empty = new LocalDateList(Integer.MIN_VALUE);

  public LocalDateList()
  {
    this(4);
  }

  public LocalDateList(int capacity)
  {
    super(capacity);
  }

  public void add(LocalDate value)
  {
    // Only this single-item path calls validate; addAll, insertAt and set pass values straight to
    // the untyped list.
    getUntypedList().add(validate(value));
  }

  public void addAll(LocalDateList other)
  {
    getUntypedList().addAll(other.getUntypedList());
  }

  public LocalDateList addThis(LocalDate item)
  {
    add(item); return this;
  }

  public LocalDateList copy()
  {
    // Slicing from 0 to Integer.MAX_VALUE copies every item into a new list, because slice clamps
    // the range.
    return slice(0);
  }

  public LocalDate first()
  {
    return Any_as_data_LocalDate.cast(getUntypedList().first());
  }

  public static LocalDateList from(List<LocalDate> source)
  {
    return share(new GenericList<LocalDate>(source).toAnyList());
  }

  public LocalDate get(int index)
  {
    return Any_as_data_LocalDate.cast(getUntypedList().get(index));
  }

  public boolean includes(LocalDate value)
  {
    // indexOf returns -1 when no item matches from position 0 on.
    return indexOf(value) != -1;
  }

  public int indexOf(LocalDate value)
  {
    return indexOf(value, 0);
  }

  public int indexOf(LocalDate value, int start)
  {
    return getUntypedList().indexOf(value, start);
  }

  public void insertAll(int pos, LocalDateList other)
  {
    getUntypedList().insertAll(pos, other.getUntypedList());
  }

  public void insertAt(int pos, LocalDate value)
  {
    getUntypedList().insertAt(pos, value);
  }

  public Iterator<LocalDate> iterator()
  {
    return toGeneric().iterator();
  }

  public LocalDate last()
  {
    return Any_as_data_LocalDate.cast(getUntypedList().last());
  }

  public int lastIndexOf(LocalDate value)
  {
    // Integer.MAX_VALUE is passed as the starting position so the backward search covers the whole
    // list.
    return lastIndexOf(value, Integer.MAX_VALUE);
  }

  public int lastIndexOf(LocalDate value, int start)
  {
    return getUntypedList().lastIndexOf(value, start);
  }

  public void set(int pos, LocalDate item)
  {
    getUntypedList().set(pos, item);
  }

  public static LocalDateList share(ListBase source)
  {
    UntypedList sourceList = source.getUntypedList();
    int n = sourceList.length();
    // The new list is presized to the source length, and each LocalDate item is added through add,
    // which validates it.
    LocalDateList list = new LocalDateList(n);
    boolean recheck = false;
    for (int i = 0; i < n; ++i)
    {
      Object item = sourceList.get(i);
      if (item instanceof LocalDate) list.add((LocalDate)item);
      else { recheck = true; }
    }
    // Any item that was not a LocalDate sets recheck, and that flag is handed to shareWith with
    // the source.
    list.shareWith(source, recheck);
    return list;
  }

  public LocalDate single()
  {
    return Any_as_data_LocalDate.cast(getUntypedList().single());
  }

  public LocalDateList slice(int start)
  {
    return slice(start, Integer.MAX_VALUE);
  }

  public LocalDateList slice(int start, int end)
  {
    UntypedList sourceList = getUntypedList();
    // Both ends are normalized by the untyped list before copying, and the new list is sized to
    // exactly to minus from.
    int from = sourceList.startRange(start);
    int to = sourceList.endRange(end);
    LocalDateList list = new LocalDateList((to-from));
    list.getUntypedList().addRange(sourceList, from, to);
    return list;
  }

  public ListBase toDynamic()
  {
    // Wraps this list as a dynamic data-value list tagged with the LOCAL_DATE item type.
    return DataValueList.share(this).withItemType(BasicType.LOCAL_DATE);
  }

  public List<LocalDate> toGeneric()
  {
    return new GenericList<LocalDate>(this);
  }
}
