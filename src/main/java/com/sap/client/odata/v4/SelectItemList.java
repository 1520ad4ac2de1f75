/*
 * Typed list of SelectItem values on top of ListBase, which keeps the entries in an untyped list.
 * Every method reads or writes that list and casts results back to SelectItem. Lists come from the
 * constructors, from a Java List via from, or from any ListBase via share, which keeps only
 * SelectItem entries. The shared empty instance is built with the sentinel capacity
 * Integer.MIN_VALUE.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class SelectItemList extends ListBase implements Iterable<SelectItem>
{
  public static final SelectItemList empty = new SelectItemList(Integer.MIN_VALUE);

  public SelectItemList() { this(4); }
  
  public SelectItemList(int capacity) { super(capacity); }
  
  /**
   * The item goes through validate from ListBase before it is appended.
   */
  public void add(SelectItem item) { getUntypedList().add(validate(item)); }

  public void addAll(SelectItemList another)
  { 
    getUntypedList().addAll(another.getUntypedList());
  }
  
  public SelectItemList addThis(SelectItem item) {
      add(item);
      
      return this;
  }

  /**
   * A copy is a slice from index 0 to the default end Integer.MAX_VALUE.
   */
  public SelectItemList copy() { return slice(0); }

  public SelectItem first() { return Any_as_data_SelectItem.cast(getUntypedList().first());  }

  /**
   * Scans in list order and returns the first item whose toProperty result matches property by
   * NullableObject.hasValue, or null when none does. An item whose path has a parent path gives a
   * null property from toProperty.
   */
  public SelectItem forProperty(Property property)
  {
    for (int n = 0, count = length(); n < count; n++)
    {
      SelectItem item = this.get(n);

      if (NullableObject.hasValue(item.toProperty(), property))
        return item;
    }

    return null;
  }

  /**
   * Wraps the Java list in a GenericList and hands its any-list form to share, so only SelectItem
   * entries are copied.
   */
  public static SelectItemList from(List<SelectItem> list)
  {
    GenericList<SelectItem> list_ = new GenericList<SelectItem>(list);
    
    return share(list_.toAnyList());
  }
  
  public SelectItem get(int index) 
  { 
    return Any_as_data_SelectItem.cast(getUntypedList().get(index));  
  }
    
  public boolean hasProperty(Property property) { return forProperty(property) != null; }

  public boolean includes(SelectItem item) { return indexOf(item) != -1; }

  public int indexOf(SelectItem item) {
      return indexOf(item, 0);
  }

  public int indexOf(SelectItem item, int startIndex) { 
      return getUntypedList().indexOf(item, startIndex); }

  public void insertAll(int index, SelectItemList another) { 
      getUntypedList().insertAll(index, another.getUntypedList()); }

  public void insertAt(int index, SelectItem item) { 
      getUntypedList().insertAt(index, item); }
  
  /**
   * Each call wraps this list in a new GenericList and iterates over that.
   */
  public Iterator<SelectItem> iterator() { return toGeneric().iterator(); }

  public SelectItem last() { return Any_as_data_SelectItem.cast(getUntypedList().last());  }

  /**
   * Integer.MAX_VALUE as the end index lets the backward search cover the whole list.
   */
  public int lastIndexOf(SelectItem item) {
      return lastIndexOf(item, Integer.MAX_VALUE); }

  public int lastIndexOf(SelectItem item, int endIndex) {
      return getUntypedList().lastIndexOf(item, endIndex); }

  public void set(int index, SelectItem item) { getUntypedList().set(index, item); }

  /**
   * Builds a list sized to the source length holding each SelectItem of the source in order. Any
   * other entry, null included because instanceof fails on null, is left out and sets sync, which
   * goes to shareWith with the source. For example, a source of [a, null, b] gives [a, b] with
   * sync true.
   */
  public static SelectItemList share(ListBase source)
  {
    UntypedList untyped = source.getUntypedList();
    
    int length = untyped.length();
    SelectItemList copy = new SelectItemList(length);
    
    boolean sync = false;

    for (int i = 0; i < length; i++)
    {
      Object item = untyped.get(i);
      
      if (item instanceof SelectItem)
        copy.add((SelectItem)(item));
      else 
        sync = true;
    }
    
    copy.shareWith(source, sync);
    
    return copy;
  }
  
  public SelectItem single() { return Any_as_data_SelectItem.cast(getUntypedList().single());  }

  public SelectItemList slice(int startIndex) { 
     return slice(startIndex, Integer.MAX_VALUE); }

  /**
   * Both bounds are normalised by startRange and endRange of the untyped list. Their difference
   * sizes a fresh list, which is then filled with that range.
   */
  public SelectItemList slice(int startIndex, int endIndex) { 
    UntypedList untyped = getUntypedList();
    
    int startIndex_ = untyped.startRange(startIndex);
    int endIndex_ = untyped.endRange(endIndex);
    
    SelectItemList result = new SelectItemList(endIndex_ - startIndex_);
    result.getUntypedList().addRange(untyped, startIndex_, endIndex_);
    
    return result;
  }
  
  public List<SelectItem> toGeneric() 
  { 
    return new GenericList<SelectItem>(this); 
  }
}
