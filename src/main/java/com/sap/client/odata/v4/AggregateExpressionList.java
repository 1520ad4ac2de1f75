/*
 * Typed list of AggregateExpression items over the untyped list that ListBase holds. Each method
 * forwards to getUntypedList(), and reads are cast back with Any_as_data_AggregateExpression.cast.
 * Items go in through add, insert or set. The from and share methods build a typed list out of a
 * foreign list, while slice and copy build a fresh list over a range of this one. Iteration goes
 * through toGeneric, which wraps this list in a GenericList.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class AggregateExpressionList extends ListBase implements Iterable<AggregateExpression>
{
  /**
   * Represents an empty list.
   * */
  public static final AggregateExpressionList                    empty                   = new AggregateExpressionList(
                                                                                                                   Integer.MIN_VALUE);

  public AggregateExpressionList()
  {
    // The default starting capacity is 4 entries.
    this(4);
  }

  public AggregateExpressionList(int capacity)
  {
    super(capacity);
  }

  public void add(AggregateExpression item)
  {
    // Each item passes through validate before it is stored.
    getUntypedList().add(validate(item));

    return;
  }

  public void addAll(AggregateExpressionList items)
  {
    getUntypedList().addAll(items.getUntypedList());

    return;
  }

  public AggregateExpressionList addThis(AggregateExpression item)
  {
    add(item);

    return this;
  }

  /**
   * Builds a new list object through slice over the full range of this list.
   */
  public AggregateExpressionList copy()
  {
    return slice(0);
  }

  public AggregateExpression first()
  {
    return  Any_as_data_AggregateExpression.cast(getUntypedList().first());
  }

  /**
   * The java.util list is wrapped in a GenericList and turned into an any list, so share can scan
   * it element by element.
   */
  public static AggregateExpressionList from(List<AggregateExpression> list)
  {
    return  share(new GenericList<AggregateExpression>(list).toAnyList());
  }

  public AggregateExpression get(int index)
  {
    return  Any_as_data_AggregateExpression.cast(getUntypedList().get(index));
  }

  public boolean includes(AggregateExpression item)
  {
    // indexOf returns -1 when the item is absent, so a miss maps to false.
    return  indexOf(item) != -1;
  }

  public int indexOf(AggregateExpression item)
  {
    return  indexOf(item, 0);
  }

  public int indexOf(AggregateExpression item, int fromIndex)
  {
    return  getUntypedList().indexOf(item, fromIndex);
  }

  public void insertAll(int position, AggregateExpressionList items)
  {
    getUntypedList().insertAll(position, items.getUntypedList());

    return;
  }

  public void insertAt(int position, AggregateExpression item)
  {
    getUntypedList().insertAt(position, item);

    return;
  }

  public Iterator<AggregateExpression> iterator()
  {
    return  toGeneric().iterator();
  }

  public AggregateExpression last()
  {
    return  Any_as_data_AggregateExpression.cast(getUntypedList().last());
  }

  public int lastIndexOf(AggregateExpression item)
  {
    return  lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(AggregateExpression item, int fromIndex)
  {
    return  getUntypedList().lastIndexOf(item, fromIndex);
  }

  public void set(int position, AggregateExpression item)
  {
    getUntypedList().set(position, item);

    return;
  }

  /**
   * Create a list that shares the contents of another list.
   * */
  public static AggregateExpressionList share(ListBase list)
  {
    UntypedList _list = list.getUntypedList();
    int length = _list.length();
    AggregateExpressionList share = new AggregateExpressionList(length);
    boolean containsAny = false;
    int i;

    // Only elements that are AggregateExpression instances are added; any other element sets
    // containsAny. For a source [e1, "x", e2], the result holds e1 and e2 and containsAny is true.
    for (i = 0; i < length; i++)
    {
      Object element = _list.get(i);

      if (element instanceof AggregateExpression)
        share.add((AggregateExpression)element);
      else
        containsAny = true;
    }

    // shareWith receives the source list and the flag only after the loop has filled the result.
    share.shareWith(list, containsAny);

    return  share;
  }

  public AggregateExpression single()
  {
    return  Any_as_data_AggregateExpression.cast(getUntypedList().single());
  }

  public AggregateExpressionList slice(int startIndex)
  {
    return  slice(startIndex, Integer.MAX_VALUE);
  }

  public AggregateExpressionList slice(int startIndex, int endIndex)
  {
    UntypedList list = getUntypedList();
    // Both bounds are normalized by the untyped list first, because endIndex can arrive as
    // Integer.MAX_VALUE from slice(int) and the difference becomes the new list's capacity.
    startIndex = list.startRange(startIndex);
    endIndex = list.endRange(endIndex);

    AggregateExpressionList result = new AggregateExpressionList(endIndex - startIndex);

    result.getUntypedList().addRange(list, startIndex, endIndex);

    return  result;
  }

  public List<AggregateExpression> toGeneric()
  {
    return  new GenericList<AggregateExpression>(this);
  }
}
