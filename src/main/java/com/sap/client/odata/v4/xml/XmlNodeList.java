package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * Typed list of XmlNode items over an untyped backing list.
 */
public class XmlNodeList extends ListBase implements Iterable<XmlNode> {
  /**
   * returns an empty readonly type XmlNodeList. 
   */
  public final static XmlNodeList empty = new XmlNodeList(Integer.MIN_VALUE);

  /**
   * Generated. Create an empty XmlNodeList with 4 blocks.
   */
  public XmlNodeList() {
    // The default capacity is 4. Integer.MIN_VALUE selects the empty variant used by the static
    // empty field.
    this(4);
  }

  /**
   * Generated. Create a XmlNodeList with capacity blocks.
   */
  public XmlNodeList(int capacity) {
    super(capacity);
  }

  /**
   * Generated. Append a new value. 
   */
  public void add(XmlNode value) {
    // Each node passes through validate before it reaches the backing list.
    getUntypedList().add(validate(value));
  }

  /**
   * Generated. Append all items from the given list.
   */
  public void addAll(XmlNodeList value) {
    getUntypedList().addAll(value.getUntypedList());
  }

  /**
   * Generated. Append a new value.
   */
  public XmlNodeList addThis(XmlNode value) {
    add(value);
    return this;
  }

  /**
   * Generated. Return or get a full slice. Use to convert a sub-type List into a real List.
   */
  public XmlNodeList copy() {
    // A full slice from index 0 always produces a new XmlNodeList, even when this is a subtype.
    return slice(0);
  }

  /**
   * Generated. First entry. 
   */
  public XmlNode first() {
    return Any_as_xml_XmlNode.cast(getUntypedList().first());
  }

  /**
   * Generated. Create a collection using a value list.
   */
  static public XmlNodeList from(List<XmlNode> valueList) {
    // The java.util.List is wrapped as a GenericList and then converted with share().
    return share(new GenericList<XmlNode>(valueList).toAnyList());
  }

  /**
   * Generated. Get an entry by index.
   */
  public XmlNode get(int index) {
    return Any_as_xml_XmlNode.cast(getUntypedList().get(index));
  }

  /**
   * Generated. Does a list contain a value.
   */
  public boolean includes(XmlNode value) {
    if (indexOf(value) == - 1) return false;
    return true;
  }

  /**
   * Generated. Get the index of the value if found else return -1.
   */
  public int indexOf(XmlNode value) {
    return indexOf(value, 0);
  }

  /**
   * Generated. Get the index of the value in the given range if found else return -1.
   */
  public int indexOf(XmlNode value, int from) {
    return getUntypedList().indexOf(value, from);
  }

  /**
   * Generated. Copy all entries into this at the given index.
   */
  public void insertAll(int index, XmlNodeList value) {
    getUntypedList().insertAll(index, value.getUntypedList());
  }

  /**
   * Generated. Insert an XmlNode at the given position.
   */
  public void insertAt(int index, XmlNode value) {
    getUntypedList().insertAt(index, value);
  }

  /**
   * Generated. Iterator for the for-each loop.
   */
  @Override
  public Iterator<XmlNode> iterator() {
    return toGeneric().iterator();
  }

  /**
   * Generated. Last entry. 
   */
  public XmlNode last() {
    return Any_as_xml_XmlNode.cast(getUntypedList().last());
  }

  /**
   * Generated. Gets the last index referencing the value. 
   */
  public int lastIndexOf(XmlNode value) {
    // Integer.MAX_VALUE as stopIndex lets the search start from the end of the list.
    return lastIndexOf(value, Integer.MAX_VALUE);
  }

  /**
   * Generated. Gets the last index referencing the value, searching from stopIndex.
   */
  public int lastIndexOf(XmlNode value, int stopIndex) {
    return getUntypedList().lastIndexOf(value, stopIndex);
  }

  /**
   * Generated. Set the value at the given index.
   */
  public void set(int index, XmlNode value) {
    getUntypedList().set(index, value);
  }

  /**
   * Generated. Share internal representation.
   */
  static public XmlNodeList share(ListBase value) {
    // Only XmlNode items are copied into the result. If any other item is skipped, downcasted
    // becomes true and is passed to shareWith.
    XmlNodeList result = new XmlNodeList(value.getUntypedList().length());
    boolean downcasted = false;
    for (int i = 0; i < value.getUntypedList().length(); i++) {
      Object v = value.getUntypedList().get(i);
      if (v instanceof XmlNode) result.add((XmlNode)v);
      else downcasted = true;
    }
    result.shareWith(value, downcasted);
    return result;
  }

  /**
   * Generated. The only element in this list.
   */
  public XmlNode single() {
    return Any_as_xml_XmlNode.cast(getUntypedList().single());
  }

  /**
   * Generated. Return values from the given index.
   */
  public XmlNodeList slice(int from) {
    // Integer.MAX_VALUE as the end bound means the slice runs to the end of the list.
    return slice(from, Integer.MAX_VALUE);
  }

  /**
   * Generated. Final slice operation.
   */
  public XmlNodeList slice(int from, int to) {
    final UntypedList source = getUntypedList();
    // Both bounds go through startRange and endRange before use. The capacity is end - start, so
    // with bounds 1 and 4 the result is sized 3.
    final int start = source.startRange(from);
    final int end = source.endRange(to);
    final XmlNodeList result = new XmlNodeList(end - start);
    result.getUntypedList().addRange(source, start, end);
    return result;
  }

  /**
   * Generated. Generic List.
   */
  public List<XmlNode> toGeneric() {
    // Wraps this list, and iterator() is taken from this wrapper.
    return new GenericList<XmlNode>(this);
  }
}
