/*
 * Typed list of Annotation items over ListBase's untyped list, with reads cast through
 * Any_as_data_Annotation.cast. Besides the usual add, insert, search and slice operations, it
 * supplies a comparer that orders annotations by term name and then by qualifier. The share method
 * builds a typed list from any ListBase by keeping only Annotation elements.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class AnnotationList extends ListBase implements Iterable<Annotation>
{
  /**
   * Represents an empty list.
   * */
  public static final AnnotationList                    empty                   = new AnnotationList(
                                                                                                               Integer.MIN_VALUE);

  public AnnotationList()
  {
    // The default capacity is 4.
    this(4);
  }

  public AnnotationList(int capacity)
  {
    super(capacity);
  }

  public void add(Annotation item)
  {
    // The item is passed through validate before it is stored.
    getUntypedList().add(validate(item));

    return;
  }

  public void addAll(AnnotationList items)
  {
    getUntypedList().addAll(items.getUntypedList());

    return;
  }

  public AnnotationList addThis(Annotation item)
  {
    add(item);

    return this;
  }

  public AnnotationList copy()
  {
    return slice(0);
  }

  public Annotation first()
  {
    return  Any_as_data_Annotation.cast(getUntypedList().first());
  }

  public static AnnotationList from(List<Annotation> list)
  {
    // The caller's list is wrapped in a GenericList and turned into an any list, so share can
    // filter it.
    return  share(new GenericList<Annotation>(list).toAnyList());
  }

  public Annotation get(int index)
  {
    return  Any_as_data_Annotation.cast(getUntypedList().get(index));
  }

  public Comparer getComparer()
  {
    // Every call returns the same shared SortByName instance.
    return  SortByName.singleton;
  }

  public boolean includes(Annotation item)
  {
    // Maps indexOf's -1 for a missing item to false.
    return  indexOf(item) != -1;
  }

  public int indexOf(Annotation item)
  {
    return  indexOf(item, 0);
  }

  public int indexOf(Annotation item, int fromIndex)
  {
    return  getUntypedList().indexOf(item, fromIndex);
  }

  public void insertAll(int position, AnnotationList items)
  {
    getUntypedList().insertAll(position, items.getUntypedList());

    return;
  }

  public void insertAt(int position, Annotation item)
  {
    getUntypedList().insertAt(position, item);

    return;
  }

  public Iterator<Annotation> iterator()
  {
    return  toGeneric().iterator();
  }

  public Annotation last()
  {
    return  Any_as_data_Annotation.cast(getUntypedList().last());
  }

  public int lastIndexOf(Annotation item)
  {
    return  lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(Annotation item, int fromIndex)
  {
    return  getUntypedList().lastIndexOf(item, fromIndex);
  }

  public void set(int position, Annotation item)
  {
    getUntypedList().set(position, item);

    return;
  }

  /**
   * Create a list that shares the contents of another list.
   * */
  public static AnnotationList share(ListBase list)
  {
    UntypedList _list = list.getUntypedList();
    int length = _list.length();
    AnnotationList share = new AnnotationList(length);
    boolean containsAny = false;
    int i;

    for (i = 0; i < length; i++)
    {
      Object element = _list.get(i);

      // Annotation elements are copied; anything else only sets containsAny. For a source of [a1,
      // a2, "x"], the result holds a1 and a2 and containsAny is true.
      if (element instanceof Annotation)
        share.add((Annotation)element);
      else
        containsAny = true;
    }

    // The source and the flag reach shareWith after the result has been filled.
    share.shareWith(list, containsAny);

    return  share;
  }

  public Annotation single()
  {
    return  Any_as_data_Annotation.cast(getUntypedList().single());
  }

  public AnnotationList slice(int startIndex)
  {
    return  slice(startIndex, Integer.MAX_VALUE);
  }

  public AnnotationList slice(int startIndex, int endIndex)
  {
    UntypedList list = getUntypedList();
    // Both bounds are normalized before they are used, because endIndex can be Integer.MAX_VALUE
    // from slice(int) and endIndex - startIndex sizes the result.
    startIndex = list.startRange(startIndex);
    endIndex = list.endRange(endIndex);

    AnnotationList result = new AnnotationList(endIndex - startIndex);

    result.getUntypedList().addRange(list, startIndex, endIndex);

    return  result;
  }

  public List<Annotation> toGeneric()
  {
    return  new GenericList<Annotation>(this);
  }

  /**
   * Orders annotations first by the name of their term and then by qualifier.
   */
  static class SortByName extends Comparer
  {
    public static final SortByName         singleton                     = new SortByName();

    public int compare(Object left, Object right)
    {
      Annotation a = Any_as_data_Annotation.cast(left);
      Annotation b = Any_as_data_Annotation.cast(right);

      // getTerm goes through CheckProperty.isDefined, so both annotations being compared are
      // expected to have a term set.
      int diff = StringFunction.compareTo(a.getTerm().getName(), b.getTerm().getName());

      // A tie on term name falls back to the qualifiers, with a null qualifier replaced by an
      // empty string, so two annotations with the same term and no qualifier compare as equal (0).
      if (diff == 0)
        diff = StringFunction.compareTo(StringDefault.emptyIfNull(a.getQualifier()), StringDefault.emptyIfNull(b.getQualifier()));

      return  diff;
    }
  }
}
