/*
 * Typed list of ExpandItem built on ListBase's untyped list, with a lookup by Property added to
 * the usual list operations. forProperty scans items in order, and hasProperty reduces that scan
 * to a boolean. The other members cast stored objects back with Any_as_data_ExpandItem, or build
 * new lists through share and slice.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ExpandItemList extends ListBase implements Iterable<ExpandItem> {
  /**
   * Shared instance built with Integer.MIN_VALUE as its capacity rather than a real size.
   */
  public static final ExpandItemList empty = new ExpandItemList(Integer.MIN_VALUE);
  public ExpandItemList() {
    this(4);
  }
  public ExpandItemList(int initialCapacity) {
    super(initialCapacity);
  }
  public void add(final ExpandItem item) {
    getUntypedList().add(validate(item));
  }
  public void addAll(final ExpandItemList other) {
    getUntypedList().addAll(other.getUntypedList());
  }
  public ExpandItemList addThis(final ExpandItem item) {
    add(item);
    return this;
  }
  public ExpandItemList copy() {
    return slice(0);
  }
  public ExpandItem first() {
    return Any_as_data_ExpandItem.cast(getUntypedList().first());
  }
  /**
   * Linear scan that returns the first match, so with two items for the same property only the
   * earlier one is found. Each item's toProperty result is compared with the argument through
   * NullableObject.hasValue. Items whose path has a parent path give null from toProperty.
   */
  public ExpandItem forProperty(final Property property) {
    int length = length();
    for (int i = 0; i < length; i++) {
      final ExpandItem expandItem = get(i);
      if (NullableObject.hasValue(expandItem.toProperty(), property)) {
        return expandItem;
      }
    }
    return null;
  }
  /**
   * share removes every element that is not an ExpandItem, so nulls in items are dropped and the
   * result is marked as having met untyped values.
   */
  public static ExpandItemList from(final List<ExpandItem> items) {
    GenericList<ExpandItem> genericList = new GenericList<>(items);
    return share(genericList.toAnyList());
  }
  public ExpandItem get(final int ix) {
    return Any_as_data_ExpandItem.cast(getUntypedList().get(ix));
  }
  public boolean hasProperty(final Property property) {
    ExpandItem item = forProperty(property);
    return item != null;
  }
  public boolean includes(final ExpandItem searchElement) {
    return indexOf(searchElement) != -1;
  }
  public int indexOf(final ExpandItem searchElement) {
    return indexOf(searchElement, 0);
  }
  public int indexOf(final ExpandItem searchElement, final int fromIndex) {
    return getUntypedList().indexOf(searchElement, fromIndex);
  }
  public void insertAll(final int ix, final ExpandItemList items) {
    getUntypedList().insertAll(ix, items.getUntypedList());
  }
  public void insertAt(final int ix, final ExpandItem item) {
    getUntypedList().insertAt(ix, item);
  }
  public Iterator<ExpandItem> iterator() {
    return toGeneric().iterator();
  }
  public ExpandItem last() {
    return Any_as_data_ExpandItem.cast(getUntypedList().last());
  }
  public int lastIndexOf(final ExpandItem searchElement) {
    return lastIndexOf(searchElement, Integer.MAX_VALUE);
  }
  public int lastIndexOf(final ExpandItem searchElement, final int fromIndex) {
    return getUntypedList().lastIndexOf(searchElement, fromIndex);
  }
  public void set(final int ix, final ExpandItem item) {
    getUntypedList().set(ix, item);
  }
  /**
   * Keeps only ExpandItem instances, each added through add and so through validate. For example,
   * a source of two items and one string gives a two-entry list with untypedValuesFound true,
   * which is then handed to shareWith together with the source.
   */
  public static ExpandItemList share(final ListBase untypedList) {
    final UntypedList nativeUntypedList = untypedList.getUntypedList();
    final int nativeUntypedListLength = nativeUntypedList.length();
    ExpandItemList typedList = new ExpandItemList(nativeUntypedListLength);
    boolean untypedValuesFound = false;
    for (int i = 0; i < nativeUntypedListLength; i++) {
      Object element = nativeUntypedList.get(i);
      if (element instanceof ExpandItem) {
        final ExpandItem castElement = (ExpandItem) element;
        typedList.add(castElement);
      }
      else {
        untypedValuesFound = true;
      }
    }
    typedList.shareWith(untypedList, untypedValuesFound);
    return typedList;
  }
  public ExpandItem single() {
    return Any_as_data_ExpandItem.cast(getUntypedList().single());
  }
  public ExpandItemList slice(final int start) {
    return slice(start, Integer.MAX_VALUE);
  }
  public ExpandItemList slice(final int start, final int end) {
    final UntypedList untypedList = getUntypedList();
    // Both bounds are normalized by the untyped list, and the new list is sized to their
    // difference before addRange fills it.
    int actualStart = untypedList.startRange(start);
    int actualEnd = untypedList.endRange(end);
    ExpandItemList typedSlice = new ExpandItemList(actualEnd - actualStart);
    typedSlice.getUntypedList().addRange(untypedList, actualStart, actualEnd);
    return typedSlice;
  }
  public List<ExpandItem> toGeneric() {
    return new GenericList<>(this);
  }
}
