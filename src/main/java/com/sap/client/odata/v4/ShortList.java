/*
 * List of primitive short values on top of ListBase's untyped list. Each short is boxed with
 * ShortValue.of on the way in and unwrapped with ShortValue.unwrap on the way out, so indexOf and
 * lastIndexOf search for ShortValue objects. Lists come from the constructors, from a Java List
 * via from, or from any ListBase via share. toDynamic exposes the contents as a DataValueList
 * typed SHORT.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ShortList extends ListBase implements Iterable<Short>
{
  public static final ShortList empty = new ShortList(Integer.MIN_VALUE);

  public ShortList() { this(4); }
  
  public ShortList(int capacity) { super(capacity); }
  
  public void add(short item) { getUntypedList().add(validate(ShortValue.of(item))); }

  public void addAll(ShortList another)
  { 
    getUntypedList().addAll(another.getUntypedList());
  }
  
  public ShortList addThis(short item) {
      add(item);
      
      return this;
  }

  public ShortList copy() { return slice(0); }

  public short first() { return ShortValue.unwrap(getUntypedList().first()); }

  /**
   * Goes through GenericList.OfShort and its any-list form into share.
   */
  public static ShortList from(List<Short> list)
  {
    GenericList.OfShort list_ = new GenericList.OfShort(list);
    
    return share(list_.toAnyList());
  }
  
  public short get(int index) 
  { 
    return ShortValue.unwrap(getUntypedList().get(index));  
  }
    
  public boolean includes(short item) { return indexOf(item) != -1; }

  public int indexOf(short item) {
    return indexOf(item, 0);
  }

  public int indexOf(short item, int startIndex) { 
    return getUntypedList().indexOf(ShortValue.of(item), startIndex); }

  public void insertAll(int index, ShortList another) { 
    getUntypedList().insertAll(index, another.getUntypedList()); }

  public void insertAt(int index, short item) { 
    getUntypedList().insertAt(index, ShortValue.of(item)); }
  
  public Iterator<Short> iterator() { return toGeneric().iterator(); }

  public short last() { return ShortValue.unwrap(getUntypedList().last());  }

  /**
   * Integer.MAX_VALUE as the end index lets the backward search cover the whole list.
   */
  public int lastIndexOf(short item) {
    return lastIndexOf(item, Integer.MAX_VALUE); }

  public int lastIndexOf(short item, int endIndex) {
    return getUntypedList().lastIndexOf(ShortValue.of(item), endIndex); }

  public void set(int index, short item) { 
    getUntypedList().set(index, ShortValue.of(item)); }

  /**
   * Copies each ShortValue entry of the source as a short, in order. Any other entry, null
   * included, is dropped and sets sync, which goes to shareWith with the source. For example, a
   * source holding a ShortValue 3 and a string gives [3] with sync true.
   */
  public static ShortList share(ListBase source)
  {
    UntypedList untyped = source.getUntypedList();
    
    int length = untyped.length();
    ShortList copy = new ShortList(length);
    
    boolean sync = false;

    for (int i = 0; i < length; i++)
    {
      Object item = untyped.get(i);
      
      if (item instanceof ShortValue)
        copy.add(ShortValue.unwrap(item));
      else 
        sync = true;
    }
    
    copy.shareWith(source, sync);
    
    return copy;
  }
  
  public short single() 
  { 
    return ShortValue.unwrap(getUntypedList().single());  
  }

  public ShortList slice(int startIndex) { 
     return slice(startIndex, Integer.MAX_VALUE); }

  /**
   * Bounds are normalised by startRange and endRange of the untyped list. The resulting range
   * sizes and fills a new ShortList, and copy calls this from index 0 to Integer.MAX_VALUE.
   */
  public ShortList slice(int startIndex, int endIndex) { 
    UntypedList untyped = getUntypedList();
    
    int startIndex_ = untyped.startRange(startIndex);
    int endIndex_ = untyped.endRange(endIndex);
    
    ShortList result = new ShortList(endIndex_ - startIndex_);
    result.getUntypedList().addRange(untyped, startIndex_, endIndex_);
    
    return result;
  }
  
  /**
   * Shares the entries into a DataValueList through DataValueList.share and sets BasicType.SHORT
   * as its item type.
   */
  public ListBase toDynamic() { 
      return DataValueList.share(this).withItemType(BasicType.SHORT); }

  public List<Short> toGeneric() 
  { 
    return new GenericList.OfShort(this); 
  }
}
