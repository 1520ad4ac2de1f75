/*
 * Typed list of CsdlReference objects built on ListBase: reads go to the untyped storage and are
 * cast back with Any_as_csdl_CsdlReference, writes go to the same storage, and share, from and
 * slice each produce a new CsdlReferenceList.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * A list of CSDL references.
 */
public class CsdlReferenceList extends ListBase implements Iterable<CsdlReference> {
  /**
   * One static instance created with Integer.MIN_VALUE as its capacity, shared by every use of
   * CsdlReferenceList.empty.
   */
  public static final CsdlReferenceList empty = new CsdlReferenceList(-2147483648);

  public CsdlReferenceList() {
    // Lists created without an argument start with capacity 4.
    this(4);
  }

  public CsdlReferenceList(int capacity) {
    super(capacity);
  }

  public void add(CsdlReference item) {
    // Items added one at a time are passed through validate first; insertAt, insertAll, addAll and
    // set skip that step.
    getUntypedList().add(validate(item));
  }

  public void addAll(CsdlReferenceList list) {
    getUntypedList().addAll(list.getUntypedList());
  }

  public CsdlReferenceList addThis(CsdlReference item) {
    add(item);
    return this;
  }

  public CsdlReferenceList copy() {
    return slice(0);
  }

  public CsdlReference first() {
    return Any_as_csdl_CsdlReference.cast(getUntypedList().first());
  }

  public static CsdlReferenceList from(List<CsdlReference> list) {
    return share((new GenericList<CsdlReference>(list)).toAnyList());
  }

  public CsdlReference get(int index) {
    return Any_as_csdl_CsdlReference.cast(getUntypedList().get(index));
  }

  public boolean includes(CsdlReference item) {
    // True when indexOf, searching from index 0, finds the item and so does not return -1.
    return indexOf(item) != -1;
  }

  public int indexOf(CsdlReference item) {
    return indexOf(item, 0);
  }

  public int indexOf(CsdlReference item, int start) {
    return getUntypedList().indexOf(item, start);
  }

  public void insertAll(int startIndex, CsdlReferenceList items) {
    getUntypedList().insertAll(startIndex, items.getUntypedList());
  }

  public void insertAt(int index, CsdlReference item) {
    getUntypedList().insertAt(index, item);
  }

  @Override
  public Iterator<CsdlReference> iterator() {
    // Iteration goes through the List returned by toGeneric, which is a GenericList built over
    // this list.
    List<CsdlReference> r$list = toGeneric();
    Iterator<CsdlReference> r$iterator = r$list.iterator();
    return r$iterator;
  }

  public CsdlReference last() {
    return Any_as_csdl_CsdlReference.cast(getUntypedList().last());
  }

  public int lastIndexOf(CsdlReference item) {
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(CsdlReference item, int start) {
    return getUntypedList().lastIndexOf(item, start);
  }

  public void set(int index, CsdlReference item) {
    getUntypedList().set(index, item);
  }

  /**
   * Builds a new list holding only the elements that are CsdlReference instances; if anything else
   * was present, hasMismatches is true when shareWith is called with the source. Example: three
   * elements of which one is a String give a two-item list and true.
   */
  public static CsdlReferenceList share(ListBase list) {
    UntypedList untypedList = list.getUntypedList();
    int r$length = untypedList.length();
    CsdlReferenceList r$list = new CsdlReferenceList(r$length);
    boolean r$hasMismatches = false;
    int r$i = 0;
    int n = r$length;
    while (r$i < n) {
      Object r$value = untypedList.get(r$i);
      if (r$value instanceof CsdlReference) {
        r$list.add((CsdlReference)r$value);
      }
      else {
        r$hasMismatches = true;
      }
      r$i = r$i + 1;
    }
    r$list.shareWith(list, r$hasMismatches);
    return r$list;
  }

  public CsdlReference single() {
    return Any_as_csdl_CsdlReference.cast(getUntypedList().single());
  }

  public CsdlReferenceList slice(int startIndex) {
    return slice(startIndex, Integer.MAX_VALUE);
  }

  /**
   * The adjusted startIndex and endIndex set both the presized capacity and the range copied by
   * addRange.
   */
  public CsdlReferenceList slice(int startIndex, int endIndex) {
    UntypedList untypedList = getUntypedList();
    startIndex = untypedList.startRange(startIndex);
    endIndex = untypedList.endRange(endIndex);
    CsdlReferenceList r$list = new CsdlReferenceList(endIndex - startIndex);
    r$list.getUntypedList().addRange(untypedList, startIndex, endIndex);
    return r$list;
  }

  public List<CsdlReference> toGeneric() {
    return new GenericList<CsdlReference>(this);
  }
}
