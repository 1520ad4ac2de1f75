/*
 * Holds the points of a line string as PointCoordinates items in the untyped list inherited from
 * ListBase, storing them as given and casting them back on each read. Besides the list operations
 * it converts to and from well-known text: formatWKT writes the points inside parentheses,
 * optionally after the LineString kind, and parseWKT reads that form back, requiring at least one
 * point. share keeps only the PointCoordinates items of another list.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Function1;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class LineStringCoordinates extends ListBase
    implements Iterable<PointCoordinates>
{
  public LineStringCoordinates()
  {
    this(4);
  }

  public LineStringCoordinates(int initialCapacity)
  {
    super(initialCapacity);
  }

  public void add(PointCoordinates item)
  {
    // The point object itself is stored; validate returns it unchanged unless a subclass overrides
    // it.
    getUntypedList().add(validate(item));
  }

  public void addAll(LineStringCoordinates list)
  {
    getUntypedList().addAll(list.getUntypedList());
  }

  public LineStringCoordinates addThis(PointCoordinates item)
  {
    add(item);
    return this;
  }

  public LineStringCoordinates copy()
  {
    return slice(0);
  }

  public PointCoordinates first()
  {
    return Any_as_data_PointCoordinates.cast(getUntypedList().first());
  }

  String formatWKT()
  {
    return formatWKT(true);
  }

  String formatWKT(boolean withKind)
  {
    CharBuffer text = new CharBuffer();
    // With withKind false only the parenthesised list is written. Example: two points give
    // LineString(a,b), where a and b are each point's own text from formatWKT(false, false),
    // joined by commas with no spaces.
    text.append((withKind) ? ("LineString") : (""));
    text.append("(");
    text.append(List_map_LineStringCoordinates_StringList.call(this, new Function1<PointCoordinates,String>() {
      public String call(PointCoordinates point)
      {
        return point.formatWKT(false, false);
      }
    }).join(","));
    text.append(")");
    return text.toString();
  }

  public static LineStringCoordinates from(List<PointCoordinates> list)
  {
    return LineStringCoordinates.share(new GenericList<PointCoordinates>(list).toAnyList());
  }

  public PointCoordinates get(int index)
  {
    return Any_as_data_PointCoordinates.cast(getUntypedList().get(index));
  }

  public boolean includes(PointCoordinates item)
  {
    return indexOf(item) != -1;
  }

  public int indexOf(PointCoordinates item)
  {
    return indexOf(item, 0);
  }

  public int indexOf(PointCoordinates item, int start)
  {
    return getUntypedList().indexOf(item, start);
  }

  public void insertAll(int index, LineStringCoordinates list)
  {
    getUntypedList().insertAll(index, list.getUntypedList());
  }

  public void insertAt(int index, PointCoordinates item)
  {
    getUntypedList().insertAt(index, item);
  }

  @Override
  public Iterator<PointCoordinates> iterator()
  {
    return toGeneric().iterator();
  }

  public PointCoordinates last()
  {
    return Any_as_data_PointCoordinates.cast(getUntypedList().last());
  }

  public int lastIndexOf(PointCoordinates item)
  {
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(PointCoordinates item, int end)
  {
    return getUntypedList().lastIndexOf(item, end);
  }

  static LineStringCoordinates parseWKT(String text)
  {
    return parseWKT(text, true);
  }

  static LineStringCoordinates parseWKT(String text, boolean hasKind)
  {
    // expectKindParens returns the text inside the parentheses, checking for the LineString kind
    // only when hasKind is true; each comma-separated piece is then read as a point without a
    // kind.
    String content = WellKnownText.expectKindParens(text, "LineString", hasKind);
    StringList items = WellKnownText.splitWithComma(content);
    LineStringCoordinates coords = new LineStringCoordinates(items.length());
    for (int i = 0, c_ = items.length(); i < c_; i++) {
      coords.add(PointCoordinates.parseWKT(items.get(i), false));
    }
    // If the split yields no points the text is rejected, with the inner text in the message.
    if (coords.length() < 1) {
      throw WellKnownTextException.withMessage(CharBuffer.join2("Invalid line string coordinates (at least one point is required): ", content));
    }
    return coords;
  }

  public void set(int index, PointCoordinates item)
  {
    getUntypedList().set(index, item);
  }

  public static LineStringCoordinates share(ListBase source)
  {
    // Items that are PointCoordinates are added to result by reference and all others are dropped;
    // shareWith then has both lists use one backing list, the source's when nothing was dropped
    // and the filtered one otherwise.
    UntypedList sourceUntyped = source.getUntypedList();
    int count = sourceUntyped.length();
    LineStringCoordinates result = new LineStringCoordinates(count);
    boolean itemsChanged = false;
    for (int i = 0; i < count; i++) {
      Object item = sourceUntyped.get(i);
      if (item instanceof PointCoordinates) {
        result.add((PointCoordinates)item);
      }
      else {
        itemsChanged = true;
      }
    }
    result.shareWith(source, itemsChanged);
    return result;
  }

  public PointCoordinates single()
  {
    return Any_as_data_PointCoordinates.cast(getUntypedList().single());
  }

  public LineStringCoordinates slice(int start)
  {
    return slice(start, Integer.MAX_VALUE);
  }

  public LineStringCoordinates slice(int start, int end)
  {
    UntypedList sourceUntyped = getUntypedList();
    int startIndex = sourceUntyped.startRange(start);
    int endIndex = sourceUntyped.endRange(end);
    // The new list gets its own backing list, but the points in it are the same objects as in this
    // list.
    LineStringCoordinates result = new LineStringCoordinates(endIndex - startIndex);
    result.getUntypedList().addRange(sourceUntyped, startIndex, endIndex);
    return result;
  }

  public List<PointCoordinates> toGeneric()
  {
    return new GenericList<PointCoordinates>(this);
  }

  /**
   * Integer.MIN_VALUE makes this shared instance use an EmptyList backing list.
   */
  public static final LineStringCoordinates empty = new LineStringCoordinates(Integer.MIN_VALUE);
}
