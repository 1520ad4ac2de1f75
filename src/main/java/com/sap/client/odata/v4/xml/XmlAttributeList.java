/*
 * Gives a typed list of XmlAttribute on top of ListBase's untyped storage. Each method fetches the
 * UntypedList and forwards the call, and elements read back are cast through
 * Any_as_xml_XmlAttribute, so reading a stored element of another type throws CastException. share
 * and from build a typed list from a foreign list, slice and copy build new lists holding a range,
 * and iteration runs over a GenericList view.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class XmlAttributeList
extends ListBase
implements Iterable<XmlAttribute>
{
  static
  {
    // Created once when the class loads, with Integer.MIN_VALUE passed as the capacity; as a
    // single static object it is the same instance for every caller.
    empty
      = new XmlAttributeList(Integer.MIN_VALUE);
  }

  public XmlAttributeList()
  {
    this(4);
  }

  public XmlAttributeList(final int capacity_arg)
  {
    super(capacity_arg);
  }

  public void add(final XmlAttribute value_arg)
  {
    final UntypedList untypedList = getUntypedList();
    // Only add, and through it addThis and share, passes the value through the base class's
    // validate; insertAt and set store the value exactly as given.
    final Object anyFromValue = validate(value_arg);
    untypedList.add(anyFromValue);
  }

  public void addAll(final XmlAttributeList values_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final UntypedList values_arg_arg = values_arg.getUntypedList();
    // Appends the other list's untyped elements in one call, with no per-element validate or cast
    // here.
    untypedList_arg.addAll(values_arg_arg);
  }

  public XmlAttributeList addThis(final XmlAttribute value_arg)
  {
    add(value_arg);
    return this;
  }

  public XmlAttributeList copy()
  {
    // A copy is slice(0), which runs from index 0 to the Integer.MAX_VALUE end bound.
    return slice(0);
  }

  public XmlAttribute first()
  {
    final UntypedList untypedList = getUntypedList();
    return Any_as_xml_XmlAttribute.cast(untypedList.first());
  }

  public static XmlAttributeList from(final List<XmlAttribute> values_arg)
  {
    // Wraps the Java list, turns it into an untyped ListBase, then runs it through share, so any
    // entries that are not attributes are dropped the same way.
    final ListBase values_arg_arg = new GenericList<XmlAttribute>(values_arg).toAnyList();
    return XmlAttributeList.share(values_arg_arg);
  }

  public XmlAttribute get(final int index_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final int index_arg_arg = index_arg;
    return Any_as_xml_XmlAttribute.cast(untypedList_arg.get(index_arg_arg));
  }

  public boolean includes(final XmlAttribute value_arg)
  {
    // indexOf returns -1 when the value is not found, so includes is false in that case.
    return (indexOf(value_arg)) != (-1);
  }

  public int indexOf(final XmlAttribute value_arg)
  {
    return indexOf(value_arg,0);
  }

  public int indexOf(final XmlAttribute value_arg, final int fromIndex_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final Object value_arg_arg = value_arg;
    final int fromIndex_arg_arg = fromIndex_arg;
    return untypedList_arg.indexOf(value_arg_arg,fromIndex_arg_arg);
  }

  public void insertAll(final int beforeIndex_arg, final XmlAttributeList values_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final int beforeIndex_arg_arg = beforeIndex_arg;
    final UntypedList values_arg_arg = values_arg.getUntypedList();
    untypedList_arg.insertAll(beforeIndex_arg_arg,values_arg_arg);
  }

  public void insertAt(final int beforeIndex_arg, final XmlAttribute value_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final int beforeIndex_arg_arg = beforeIndex_arg;
    final Object value_arg_arg = value_arg;
    untypedList_arg.insertAt(beforeIndex_arg_arg,value_arg_arg);
  }

  public Iterator<XmlAttribute> iterator()
  {
    // Each call wraps this list in a new GenericList and iterates over that view.
    return toGeneric().iterator();
  }

  public XmlAttribute last()
  {
    final UntypedList untypedList = getUntypedList();
    return Any_as_xml_XmlAttribute.cast(untypedList.last());
  }

  public int lastIndexOf(final XmlAttribute value_arg)
  {
    // Starts the backward search at Integer.MAX_VALUE, the largest int, so no index in the list
    // lies above the starting point.
    return lastIndexOf(value_arg,2147483647);
  }

  public int lastIndexOf(final XmlAttribute value_arg, final int fromIndex_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final Object value_arg_arg = value_arg;
    final int fromIndex_arg_arg = fromIndex_arg;
    return untypedList_arg.lastIndexOf(value_arg_arg,fromIndex_arg_arg);
  }

  public void set(final int index_arg, final XmlAttribute value_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    final int index_arg_arg = index_arg;
    final Object value_arg_arg = value_arg;
    untypedList_arg.set(index_arg_arg,value_arg_arg);
  }

  public static XmlAttributeList share(final ListBase values_arg)
  {
    final UntypedList untypedList_arg_arg = values_arg.getUntypedList();
    final int length = untypedList_arg_arg.length();
    final XmlAttributeList theList_arg = new XmlAttributeList(length);
    boolean hasAliens_arg = false;
    // Copies only the XmlAttribute elements of the source into a new list sized to the source
    // length; any other element is skipped and sets hasAliens. Example: source [a1, "x", a2] gives
    // [a1, a2] with hasAliens true.
    for (int i = 0; i < length; ++i)
    {
      final Object element = untypedList_arg_arg.get(i);
      if (element instanceof XmlAttribute)
      {
        theList_arg.add((XmlAttribute)element);
      }
      else
      {
        hasAliens_arg = true;
      }
    }
    // The source list and the alien flag are handed to shareWith only after the copy loop has
    // finished.
    theList_arg.shareWith(values_arg,hasAliens_arg);
    return theList_arg;
  }

  public XmlAttribute single()
  {
    final UntypedList untypedList = getUntypedList();
    return Any_as_xml_XmlAttribute.cast(untypedList.single());
  }

  public XmlAttributeList slice(final int startIndex_arg)
  {
    return slice(startIndex_arg,2147483647);
  }

  public XmlAttributeList slice(final int startIndex_arg, final int endIndex_arg)
  {
    final UntypedList untypedList_arg = this.getUntypedList();
    // startRange and endRange turn the caller's indexes into the real bounds first, and the new
    // list's capacity is their difference; for example, slice(1,3) gives 3 minus 1, a capacity of
    // 2, before addRange copies that range.
    final int startIndex_arg_arg = untypedList_arg.startRange(startIndex_arg);
    final int endIndex_arg_arg = untypedList_arg.endRange(endIndex_arg);
    final XmlAttributeList theList_arg = new XmlAttributeList(endIndex_arg_arg - startIndex_arg_arg);
    final UntypedList theList_arg_arg = theList_arg.getUntypedList();
    theList_arg_arg.addRange(untypedList_arg,startIndex_arg_arg,endIndex_arg_arg);
    return theList_arg;
  }

  public List<XmlAttribute> toGeneric()
  {
    return new GenericList<XmlAttribute>(this);
  }

  public static final XmlAttributeList empty;
}
