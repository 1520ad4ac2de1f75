/*
 * Typed list of CsdlOwner items layered over ListBase's untyped storage. Each accessor forwards to
 * getUntypedList and casts results back with Any_as_csdl_CsdlOwner, while share and from adapt
 * other lists into this type.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

class CsdlOwnerList extends ListBase implements Iterable<CsdlOwner> {
  /**
   * Single static instance created with Integer.MIN_VALUE as its capacity argument; because it is
   * shared, any item added to it is visible to all code that uses empty.
   */
  public static final CsdlOwnerList empty = new CsdlOwnerList(-2147483648);

  public CsdlOwnerList() {
    this(4);
  }

  public CsdlOwnerList(int capacity) {
    super(capacity);
  }

  public void add(CsdlOwner item) {
    // Only add passes the item through validate; addAll, insertAt, insertAll and set store items
    // directly.
    getUntypedList().add(validate(item));
  }

  public void addAll(CsdlOwnerList list) {
    getUntypedList().addAll(list.getUntypedList());
  }

  public CsdlOwnerList addThis(CsdlOwner item) {
    add(item);
    return this;
  }

  public CsdlOwnerList copy() {
    return slice(0);
  }

  public CsdlOwner first() {
    return Any_as_csdl_CsdlOwner.cast(getUntypedList().first());
  }

  public static CsdlOwnerList from(List<CsdlOwner> list) {
    // Wraps the java.util.List in a GenericList, converts it to the untyped form and hands it to
    // share for type filtering.
    return share((new GenericList<CsdlOwner>(list)).toAnyList());
  }

  public CsdlOwner get(int index) {
    return Any_as_csdl_CsdlOwner.cast(getUntypedList().get(index));
  }

  public boolean includes(CsdlOwner item) {
    return indexOf(item) != -1;
  }

  public int indexOf(CsdlOwner item) {
    return indexOf(item, 0);
  }

  public int indexOf(CsdlOwner item, int start) {
    return getUntypedList().indexOf(item, start);
  }

  public void insertAll(int startIndex, CsdlOwnerList items) {
    getUntypedList().insertAll(startIndex, items.getUntypedList());
  }

  public void insertAt(int index, CsdlOwner item) {
    getUntypedList().insertAt(index, item);
  }

  @Override
  public Iterator<CsdlOwner> iterator() {
    List<CsdlOwner> r$list = toGeneric();
    Iterator<CsdlOwner> r$iterator = r$list.iterator();
    return r$iterator;
  }

  public CsdlOwner last() {
    return Any_as_csdl_CsdlOwner.cast(getUntypedList().last());
  }

  public int lastIndexOf(CsdlOwner item) {
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(CsdlOwner item, int start) {
    return getUntypedList().lastIndexOf(item, start);
  }

  public void set(int index, CsdlOwner item) {
    getUntypedList().set(index, item);
  }

  /**
   * Copies, in order, only the elements that are CsdlOwner instances, and records whether any
   * other element was skipped; the source list and that flag are then passed to shareWith.
   * Example: a source of [owner, "x"] yields a one-item list with the flag true.
   */
  public static CsdlOwnerList share(ListBase list) {
    UntypedList untypedList = list.getUntypedList();
    int r$length = untypedList.length();
    CsdlOwnerList r$list = new CsdlOwnerList(r$length);
    boolean r$hasMismatches = false;
    int r$i = 0;
    int n = r$length;
    while (r$i < n) {
      Object r$value = untypedList.get(r$i);
      if (r$value instanceof CsdlOwner) {
        r$list.add((CsdlOwner)r$value);
      }
      else {
        r$hasMismatches = true;
      }
      r$i = r$i + 1;
    }
    r$list.shareWith(list, r$hasMismatches);
    return r$list;
  }

  public CsdlOwner single() {
    return Any_as_csdl_CsdlOwner.cast(getUntypedList().single());
  }

  public CsdlOwnerList slice(int startIndex) {
    return slice(startIndex, Integer.MAX_VALUE);
  }

  /**
   * startRange and endRange adjust the bounds before the result is presized to endIndex -
   * startIndex and filled by addRange; slice(startIndex) passes Integer.MAX_VALUE as the end, and
   * copy relies on that through slice(0).
   */
  public CsdlOwnerList slice(int startIndex, int endIndex) {
    UntypedList untypedList = getUntypedList();
    startIndex = untypedList.startRange(startIndex);
    endIndex = untypedList.endRange(endIndex);
    CsdlOwnerList r$list = new CsdlOwnerList(endIndex - startIndex);
    r$list.getUntypedList().addRange(untypedList, startIndex, endIndex);
    return r$list;
  }

  public List<CsdlOwner> toGeneric() {
    return new GenericList<CsdlOwner>(this);
  }
}
