/*
 * Gives a typed list of XmlComment on top of ListBase's untyped storage. Each method forwards to
 * the UntypedList, and reads are cast through Any_as_xml_XmlComment, so a stored element of
 * another type makes first, last, single or get throw CastException. share and from filter a
 * foreign list into a typed one, slice and copy build new lists from a range, and iteration uses a
 * GenericList view.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class XmlCommentList
extends ListBase
implements Iterable<XmlComment>
{
  static
  {
    // Built once at class load with Integer.MIN_VALUE as its capacity; this one static instance is
    // what every use of XmlCommentList.empty refers to.
    empty
      = new XmlCommentList(Integer.MIN_VALUE);
  }

  public XmlCommentList()
  {
    // The default capacity is 4 slots.
    this(4);
  }

  public XmlCommentList(final int capacity_arg)
  {
    super(capacity_arg);
  }

  public void add(final XmlComment value_arg)
  {
    final UntypedList untypedList = getUntypedList();
    // Values added here, and through addThis and share, pass through the base validate; insertAt
    // and set skip it and store the value as given.
    final Object anyFromValue = validate(value_arg);
    untypedList.add(anyFromValue);
  }

  public void addAll(final XmlCommentList values_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final UntypedList values_arg_arg = values_arg.getUntypedList();
    // Appends all untyped elements of the other list in one call, with no per-element check at
    // this level.
    untypedList_arg.addAll(values_arg_arg);
  }

  public XmlCommentList addThis(final XmlComment value_arg)
  {
    add(value_arg);
    return this;
  }

  public XmlCommentList copy()
  {
    // Copies the whole list by slicing from index 0 up to the Integer.MAX_VALUE end bound.
    return slice(0);
  }

  public XmlComment first()
  {
    final UntypedList untypedList = getUntypedList();
    return Any_as_xml_XmlComment.cast(untypedList.first());
  }

  public static XmlCommentList from(final List<XmlComment> values_arg)
  {
    // Converts the Java list to an untyped ListBase and delegates to share, so entries that are
    // not comments are dropped.
    final ListBase values_arg_arg = new GenericList<XmlComment>(values_arg).toAnyList();
    return XmlCommentList.share(values_arg_arg);
  }

  public XmlComment get(final int index_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final int index_arg_arg = index_arg;
    return Any_as_xml_XmlComment.cast(untypedList_arg.get(index_arg_arg));
  }

  public boolean includes(final XmlComment value_arg)
  {
    // Relies on indexOf returning -1 when the value is not found.
    return (indexOf(value_arg)) != (-1);
  }

  public int indexOf(final XmlComment value_arg)
  {
    return indexOf(value_arg,0);
  }

  public int indexOf(final XmlComment value_arg, final int fromIndex_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final Object value_arg_arg = value_arg;
    final int fromIndex_arg_arg = fromIndex_arg;
    return untypedList_arg.indexOf(value_arg_arg,fromIndex_arg_arg);
  }

  public void insertAll(final int beforeIndex_arg, final XmlCommentList values_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final int beforeIndex_arg_arg = beforeIndex_arg;
    final UntypedList values_arg_arg = values_arg.getUntypedList();
    untypedList_arg.insertAll(beforeIndex_arg_arg,values_arg_arg);
  }

  public void insertAt(final int beforeIndex_arg, final XmlComment value_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final int beforeIndex_arg_arg = beforeIndex_arg;
    final Object value_arg_arg = value_arg;
    untypedList_arg.insertAt(beforeIndex_arg_arg,value_arg_arg);
  }

  public Iterator<XmlComment> iterator()
  {
    // Each call builds a fresh GenericList over this list and returns its iterator.
    return toGeneric().iterator();
  }

  public XmlComment last()
  {
    final UntypedList untypedList = getUntypedList();
    return Any_as_xml_XmlComment.cast(untypedList.last());
  }

  public int lastIndexOf(final XmlComment value_arg)
  {
    // Integer.MAX_VALUE as the start index means the search may begin after any real index.
    return lastIndexOf(value_arg,2147483647);
  }

  public int lastIndexOf(final XmlComment value_arg, final int fromIndex_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final Object value_arg_arg = value_arg;
    final int fromIndex_arg_arg = fromIndex_arg;
    return untypedList_arg.lastIndexOf(value_arg_arg,fromIndex_arg_arg);
  }

  public void set(final int index_arg, final XmlComment value_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final int index_arg_arg = index_arg;
    final Object value_arg_arg = value_arg;
    untypedList_arg.set(index_arg_arg,value_arg_arg);
  }

  public static XmlCommentList share(final ListBase values_arg)
  {
    final UntypedList untypedList_arg_arg = values_arg.getUntypedList();
    final int length = untypedList_arg_arg.length();
    final XmlCommentList theList_arg = new XmlCommentList(length);
    boolean hasAliens_arg = false;
    // Only XmlComment elements are copied into the new list, which is pre-sized to the source
    // length; any other element sets hasAliens instead. Example: [c1, 5, c2] copies c1 and c2 and
    // flags aliens.
    for (int i = 0; i < length; ++i)
    {
      final Object element = untypedList_arg_arg.get(i);
      if (element instanceof XmlComment)
      {
        theList_arg.add((XmlComment)element);
      }
      else
      {
        hasAliens_arg = true;
      }
    }
    // shareWith receives the original source and the alien flag only after the copy loop is
    // complete.
    theList_arg.shareWith(values_arg,hasAliens_arg);
    return theList_arg;
  }

  public XmlComment single()
  {
    final UntypedList untypedList = getUntypedList();
    return Any_as_xml_XmlComment.cast(untypedList.single());
  }

  public XmlCommentList slice(final int startIndex_arg)
  {
    return slice(startIndex_arg,2147483647);
  }

  public XmlCommentList slice(final int startIndex_arg, final int endIndex_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    // Both bounds are resolved by startRange and endRange before sizing; slice(2,5) gives a new
    // list with capacity 5 minus 2, which is 3, filled by addRange.
    final int startIndex_arg_arg = untypedList_arg.startRange(startIndex_arg);
    final int endIndex_arg_arg = untypedList_arg.endRange(endIndex_arg);
    final XmlCommentList theList_arg = new XmlCommentList(endIndex_arg_arg - startIndex_arg_arg);
    final UntypedList theList_arg_arg = theList_arg.getUntypedList();
    theList_arg_arg.addRange(untypedList_arg,startIndex_arg_arg,endIndex_arg_arg);
    return theList_arg;
  }

  public List<XmlComment> toGeneric()
  {
    return new GenericList<XmlComment>(this);
  }

  public static final XmlCommentList empty;
}
