/*
 * Typed list of EnumValue built on the untyped list that ListBase holds. Reads go to that untyped
 * list and are cast back with Any_as_data_EnumValue. Java lists come in through from, which wraps
 * them and hands them to share. slice builds new lists that copy a range. getComparer supplies
 * SortByValue, so sorting through the comparer orders elements by their numeric longValue.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.LongOperator;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class EnumValueList extends ListBase implements Iterable<EnumValue> {
  /**
   * Holds no state, so one shared singleton serves every list. Both operands are cast to EnumValue
   * and ordered by longValue, not by name.
   */
  static class SortByValue extends Comparer {
    public static final SortByValue singleton = new SortByValue();
    
    public int compare(final Object l, final Object r) {
      final EnumValue lt = Any_as_data_EnumValue.cast(l);
      final EnumValue rt = Any_as_data_EnumValue.cast(r);
      return LongOperator.compare(lt.longValue(), rt.longValue());
    }
  }
  
  /**
   * Shared instance created with Integer.MIN_VALUE as the capacity passed to ListBase, rather than
   * a real size.
   */
  public static final EnumValueList empty = new EnumValueList(Integer.MIN_VALUE);
  public EnumValueList() {
    this(4);
  }
  public EnumValueList(int initialCapacity) {
    super(initialCapacity);
  }
  public void add(final EnumValue item) {
    getUntypedList().add(validate(item));
  }
  public void addAll(final EnumValueList other) {
    getUntypedList().addAll(other.getUntypedList());
  }
  public EnumValueList addThis(final EnumValue item) {
    add(item);
    return this;
  }
  /**
   * slice(0) runs to Integer.MAX_VALUE, so the copy takes every element into a new list of its
   * own.
   */
  public EnumValueList copy() {
    return slice(0);
  }
  public EnumValue first() {
    return Any_as_data_EnumValue.cast(getUntypedList().first());
  }
  /**
   * The element type is checked again in share, which drops any entry that is not an EnumValue. A
   * null inside items is therefore left out, and the result is marked as having met untyped
   * values.
   */
  public static EnumValueList from(final List<EnumValue> items) {
    GenericList<EnumValue> genericList = new GenericList<>(items);
    return share(genericList.toAnyList());
  }
  public EnumValue get(final int ix) {
    return Any_as_data_EnumValue.cast(getUntypedList().get(ix));
  }
  public Comparer getComparer() {
    return SortByValue.singleton;
  }
  public boolean includes(final EnumValue searchElement) {
    // Relies on indexOf returning -1 for an absent element.
    return indexOf(searchElement) != -1;
  }
  public int indexOf(final EnumValue searchElement) {
    return indexOf(searchElement, 0);
  }
  public int indexOf(final EnumValue searchElement, final int fromIndex) {
    return getUntypedList().indexOf(searchElement, fromIndex);
  }
  public void insertAll(final int ix, final EnumValueList items) {
    getUntypedList().insertAll(ix, items.getUntypedList());
  }
  public void insertAt(final int ix, final EnumValue item) {
    getUntypedList().insertAt(ix, item);
  }
  /**
   * Each call wraps this list in a new GenericList and iterates that wrapper.
   */
  public Iterator<EnumValue> iterator() {
    return toGeneric().iterator();
  }
  public EnumValue last() {
    return Any_as_data_EnumValue.cast(getUntypedList().last());
  }
  public int lastIndexOf(final EnumValue searchElement) {
    return lastIndexOf(searchElement, Integer.MAX_VALUE);
  }
  public int lastIndexOf(final EnumValue searchElement, final int fromIndex) {
    return getUntypedList().lastIndexOf(searchElement, fromIndex);
  }
  public void set(final int ix, final EnumValue item) {
    getUntypedList().set(ix, item);
  }
  /**
   * Builds a typed list sized to the source and keeps only elements that are EnumValue instances,
   * each added through add and so through validate. For example, three elements of which one is a
   * string give two entries and set untypedValuesFound to true. The source and that flag then go
   * to shareWith.
   */
  public static EnumValueList share(final ListBase untypedList) {
    final UntypedList nativeUntypedList = untypedList.getUntypedList();
    final int nativeUntypedListLength = nativeUntypedList.length();
    EnumValueList typedList = new EnumValueList(nativeUntypedListLength);
    boolean untypedValuesFound = false;
    for (int i = 0; i < nativeUntypedListLength; i++) {
      Object element = nativeUntypedList.get(i);
      if (element instanceof EnumValue) {
        final EnumValue castElement = (EnumValue) element;
        typedList.add(castElement);
      }
      else {
        untypedValuesFound = true;
      }
    }
    typedList.shareWith(untypedList, untypedValuesFound);
    return typedList;
  }
  public EnumValue single() {
    return Any_as_data_EnumValue.cast(getUntypedList().single());
  }
  public EnumValueList slice(final int start) {
    return slice(start, Integer.MAX_VALUE);
  }
  public EnumValueList slice(final int start, final int end) {
    final UntypedList untypedList = getUntypedList();
    // Start and end are first normalized by the untyped list. Their difference sizes the new list,
    // which addRange then fills from this one.
    int actualStart = untypedList.startRange(start);
    int actualEnd = untypedList.endRange(end);
    EnumValueList typedSlice = new EnumValueList(actualEnd - actualStart);
    typedSlice.getUntypedList().addRange(untypedList, actualStart, actualEnd);
    return typedSlice;
  }
  public List<EnumValue> toGeneric() {
    return new GenericList<>(this);
  }
}
