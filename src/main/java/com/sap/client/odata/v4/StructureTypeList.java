/*
 * Typed list of StructureType values layered over the untyped list held by ListBase; each read
 * casts the stored object through Any_as_data_StructureType, and writes pass the object straight
 * to the untyped list. share and from build a new list from another list, keeping only the items
 * that are StructureType instances, while slice and copy copy an index range into a fresh list.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class StructureTypeList extends ListBase
implements
  Iterable<StructureType> {
  public StructureTypeList() {
    this(4);
  }

  public StructureTypeList(int capacity) {
    super(capacity);
  }

  /**
   * Only add runs the item through validate; addAll, insertAll, insertAt and set write to the
   * untyped list without it.
   */
  public void add(StructureType item) {
    getUntypedList().add(validate(item));
  }

  public void addAll(StructureTypeList items) {
    getUntypedList().addAll(items.getUntypedList());
  }

  public StructureTypeList addThis(StructureType item) {
    add(item);
    return this;
  }

  public StructureTypeList copy() {
    return slice(0);
  }

  public StructureType first() {
    return Any_as_data_StructureType.cast(getUntypedList().first());
  }

  /**
   * Wraps the Java list, converts it to a ListBase and hands it to share, so items that aren't
   * StructureType are dropped from the result.
   */
  public static StructureTypeList from(List<StructureType> items) {
    return share(new GenericList<StructureType>(items).toAnyList());
  }

  public StructureType get(int index) {
    return Any_as_data_StructureType.cast(getUntypedList().get(index));
  }

  public boolean includes(StructureType item) {
    return indexOf(item) != -1;
  }

  public int indexOf(StructureType item) {
    return indexOf(item, 0);
  }

  public int indexOf(StructureType item, int start) {
    return getUntypedList().indexOf(item, start);
  }

  public void insertAll(int index, StructureTypeList items) {
    getUntypedList().insertAll(index, items.getUntypedList());
  }

  public void insertAt(int index, StructureType item) {
    getUntypedList().insertAt(index, item);
  }

  @Override
  public Iterator<StructureType> iterator() {
    return toGeneric().iterator();
  }

  public StructureType last() {
    return Any_as_data_StructureType.cast(getUntypedList().last());
  }

  public int lastIndexOf(StructureType item) {
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(StructureType item, int end) {
    return getUntypedList().lastIndexOf(item, end);
  }

  public void set(int index, StructureType value) {
    getUntypedList().set(index, value);
  }

  /**
   * Copies each StructureType item in order and records whether any item was skipped; that flag
   * and the source then go to shareWith. For a source of three items where one is a string, the
   * result holds two items and invalid is true.
   */
  public static StructureTypeList share(ListBase source) {
    UntypedList sourceList = source.getUntypedList();
    int count = sourceList.length();
    StructureTypeList items = new StructureTypeList(count);
    boolean invalid = false;

    for (int i = 0; i < count; i++) {
      Object item = sourceList.get(i);

      if (item instanceof StructureType) {
        items.add((StructureType)item);
      }
      else {
        invalid = true;
      }
    }

    items.shareWith(source, invalid);
    return items;
  }

  public StructureType single() {
    return Any_as_data_StructureType.cast(getUntypedList().single());
  }

  public StructureTypeList slice(int start) {
    return slice(start, Integer.MAX_VALUE);
  }

  /**
   * Both bounds go through startRange and endRange of the source list before the copy, and the new
   * list is sized to end - start; slice(start) passes Integer.MAX_VALUE as the end.
   */
  public StructureTypeList slice(int start, int end) {
    UntypedList sourceList = getUntypedList();
    start = sourceList.startRange(start);
    end = sourceList.endRange(end);
    StructureTypeList items = new StructureTypeList(end - start);
    items.getUntypedList().addRange(sourceList, start, end);
    return items;
  }

  public static final StructureTypeList empty = new StructureTypeList(-0x80000000);

  public List<StructureType> toGeneric() {
    return new GenericList<StructureType>(this);
  }
}
