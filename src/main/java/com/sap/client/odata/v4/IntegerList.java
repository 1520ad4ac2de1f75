/*
 * Keeps BigInteger numbers in the untyped list inherited from ListBase, boxing each into an
 * IntegerValue on the way in and unboxing with IntegerValue.unwrap on the way out, so a read
 * throws a CastException if a non-integer item reached the backing list. share and from turn other
 * lists into this typed form, slice and copy build new lists over a copied range, and toGeneric
 * and toDynamic expose the same data as a java.util.List or as a DataValueList.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;

public class IntegerList extends ListBase
    implements Iterable<BigInteger>
{
  public IntegerList()
  {
    this(4);
  }

  public IntegerList(int initialCapacity)
  {
    super(initialCapacity);
  }

  public void add(BigInteger item)
  {
    // Boxes the number and passes it through the validate hook, which ListBase returns unchanged
    // unless a subclass overrides it.
    getUntypedList().add(validate(IntegerValue.of(item)));
  }

  public void addAll(IntegerList list)
  {
    // Appends the other list's stored IntegerValue items as they are, without unboxing and boxing
    // them again.
    getUntypedList().addAll(list.getUntypedList());
  }

  public IntegerList addThis(BigInteger item)
  {
    add(item);
    return this;
  }

  public IntegerList copy()
  {
    // A slice from 0 with an open end, so the copy gets its own backing list holding every item.
    return slice(0);
  }

  public BigInteger first()
  {
    return IntegerValue.unwrap(getUntypedList().first());
  }

  public static IntegerList from(List<BigInteger> list)
  {
    return IntegerList.share(new GenericList.OfInteger(list).toAnyList());
  }

  public BigInteger get(int index)
  {
    return IntegerValue.unwrap(getUntypedList().get(index));
  }

  public boolean includes(BigInteger item)
  {
    return indexOf(item) != -1;
  }

  public int indexOf(BigInteger item)
  {
    return indexOf(item, 0);
  }

  public int indexOf(BigInteger item, int start)
  {
    // The item is boxed first so it can be matched against the stored IntegerValue items; -1 means
    // not found, which includes relies on.
    return getUntypedList().indexOf(IntegerValue.of(item), start);
  }

  public void insertAll(int index, IntegerList list)
  {
    getUntypedList().insertAll(index, list.getUntypedList());
  }

  public void insertAt(int index, BigInteger item)
  {
    getUntypedList().insertAt(index, IntegerValue.of(item));
  }

  @Override
  public Iterator<BigInteger> iterator()
  {
    return toGeneric().iterator();
  }

  public BigInteger last()
  {
    return IntegerValue.unwrap(getUntypedList().last());
  }

  public int lastIndexOf(BigInteger item)
  {
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(BigInteger item, int end)
  {
    return getUntypedList().lastIndexOf(IntegerValue.of(item), end);
  }

  public void set(int index, BigInteger item)
  {
    getUntypedList().set(index, IntegerValue.of(item));
  }

  public static IntegerList share(ListBase source)
  {
    // Each IntegerValue item is unwrapped and boxed again into result, and any other item is
    // dropped and sets itemsChanged. shareWith then makes one backing list serve both lists: with
    // nothing dropped the result takes over the source's list, otherwise the source is switched to
    // the filtered list. Example: a source holding 1, x, 2, with x not an IntegerValue, gives a
    // result of 1, 2 and leaves the source holding that same filtered list.
    UntypedList sourceUntyped = source.getUntypedList();
    int count = sourceUntyped.length();
    IntegerList result = new IntegerList(count);
    boolean itemsChanged = false;
    for (int i = 0; i < count; i++) {
      Object item = sourceUntyped.get(i);
      if (item instanceof IntegerValue) {
        result.add(IntegerValue.unwrap(item));
      }
      else {
        itemsChanged = true;
      }
    }
    result.shareWith(source, itemsChanged);
    return result;
  }

  public BigInteger single()
  {
    return IntegerValue.unwrap(getUntypedList().single());
  }

  public IntegerList slice(int start)
  {
    return slice(start, Integer.MAX_VALUE);
  }

  public IntegerList slice(int start, int end)
  {
    UntypedList sourceUntyped = getUntypedList();
    int startIndex = sourceUntyped.startRange(start);
    int endIndex = sourceUntyped.endRange(end);
    IntegerList result = new IntegerList(endIndex - startIndex);
    result.getUntypedList().addRange(sourceUntyped, startIndex, endIndex);
    return result;
  }

  @Override
  public ListBase toDynamic()
  {
    return DataValueList.share(this).withItemType(BasicType.INTEGER);
  }

  public List<BigInteger> toGeneric()
  {
    return new GenericList.OfInteger(this);
  }

  /**
   * Integer.MIN_VALUE tells ListBase to back this shared instance with an EmptyList instead of a
   * sized UntypedList.
   */
  public static final IntegerList empty = new IntegerList(Integer.MIN_VALUE);
}
