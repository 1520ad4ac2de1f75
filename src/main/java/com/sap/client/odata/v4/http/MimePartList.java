/*
 * Typed list of MimePart, backed by the untyped list that ListBase holds. Each method delegates to
 * that list, and reads cast items back through Any_as_http_MimePart. share and from wrap an
 * existing list, copy and slice build new lists from a range of items, and iteration goes through
 * a GenericList view.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class MimePartList extends ListBase implements Iterable<MimePart> {

  public static final MimePartList empty = new MimePartList(Integer.MIN_VALUE);

  // -------------------------------------------------------------------------

  public MimePartList(){
    this(4);
  }

  public MimePartList(int capacity){
    super(capacity);
  }

  public void add(MimePart item){
    // Items pass through validate before they are stored, while insertAt and set store the item as
    // given.
    getUntypedList().add(validate(item));
  }

  public void addAll(MimePartList values){
    getUntypedList().addAll(values.getUntypedList());
  }

  public MimePartList addThis(MimePart item){
    add(item);
    return this;
  }

  public MimePartList copy (){
    // Passes Integer.MAX_VALUE as the end and leaves endRange to turn it into a bound, so the
    // whole list is taken into a new list.
    return slice(0);
  }

  public MimePart first(){
    return Any_as_http_MimePart.cast(getUntypedList().first());
  }

  public static MimePartList from (List<MimePart> list){
    // Wraps the Java list as an untyped list and hands it to share, which keeps only the MimePart
    // items.
    return share(new GenericList<MimePart>(list).toAnyList());
  }

  public MimePart get(int index){
    return Any_as_http_MimePart.cast(getUntypedList().get(index));
  }

  public boolean includes (MimePart item){
    return (indexOf(item) != -1);
  }

  public int indexOf(MimePart item){
    return indexOf(item,0);
  }

  public int indexOf(MimePart item,int index){
    return getUntypedList().indexOf(item,index);
  }

  public void insertAll (int index,MimePartList values){
    getUntypedList().insertAll(index,values.getUntypedList());
  }

  public void insertAt(int index,MimePart item){
    getUntypedList().insertAt(index,item);
  }

  @Override
  public Iterator<MimePart> iterator() {
    return toGeneric().iterator();
  }

  public MimePart last(){
    return Any_as_http_MimePart.cast(getUntypedList().last());
  }

  public int lastIndexOf(MimePart item){
    // Integer.MAX_VALUE as the start index makes the backward search begin from the end of the
    // list.
    return lastIndexOf(item,Integer.MAX_VALUE);
  }

  public int lastIndexOf(MimePart item,int index){
    return getUntypedList().lastIndexOf(item,index);
  }

  public void set(int index,MimePart value){
    getUntypedList().set(index,value);
  }

  public static MimePartList share(ListBase share){
    UntypedList untypedList = share.getUntypedList();
    int externalLength = untypedList.length();
    // Only MimePart instances are copied into the new list. If any item has another type,
    // effectiveMode becomes true and is passed to shareWith with the source list. For example, a
    // source of [part, "x", part] gives a result of two parts and effectiveMode true.
    MimePartList result = new MimePartList(externalLength);
    boolean effectiveMode = false;
    for (int i=0; i<externalLength; i++) {
      Object item =  untypedList.get(i);
      if (item instanceof MimePart) {
        result.add((MimePart) (item));
      } else {
        effectiveMode = true;
      }
    }
    result.shareWith(share,effectiveMode);
    return result;
  }

  public MimePart single(){
    return Any_as_http_MimePart.cast(getUntypedList().single());
  }

  public MimePartList slice (int start){
    return slice(start,Integer.MAX_VALUE);
  }

  public MimePartList slice (int start,int end){
    UntypedList untypedList = getUntypedList();
    start = untypedList.startRange(start);
    end = untypedList.endRange(end);
    // Start and end are normalized first, so the capacity end - start and the copied range use the
    // same bounds.
    MimePartList result = new MimePartList(end - start);
    result.getUntypedList().addRange(untypedList,start,end);
    return result;
  }

  public List<MimePart> toGeneric (){
    return new GenericList<MimePart>(this);
  }


}
