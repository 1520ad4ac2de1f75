/*
 * Typed list of ErrorResponse built on ListBase's untyped list. Reads are cast back with
 * Any_as_data_ErrorResponse, and from turns a Java List into one through GenericList and share.
 * Unlike EnumValueList, it defines no comparer.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ErrorResponseList extends ListBase implements Iterable<ErrorResponse> {
  /**
   * Shared instance created with Integer.MIN_VALUE as its capacity instead of a real size.
   */
  public static final ErrorResponseList empty = new ErrorResponseList(Integer.MIN_VALUE);
  public ErrorResponseList() {
    this(4);
  }
  public ErrorResponseList(int initialCapacity) {
    super(initialCapacity);
  }
  public void add(final ErrorResponse item) {
    getUntypedList().add(validate(item));
  }
  public void addAll(final ErrorResponseList other) {
    getUntypedList().addAll(other.getUntypedList());
  }
  public ErrorResponseList addThis(final ErrorResponse item) {
    add(item);
    return this;
  }
  /**
   * slice(0) extends to Integer.MAX_VALUE, giving a new list with every element.
   */
  public ErrorResponseList copy() {
    return slice(0);
  }
  public ErrorResponse first() {
    return Any_as_data_ErrorResponse.cast(getUntypedList().first());
  }
  /**
   * share drops any entry that is not an ErrorResponse, so a null in items is left out of the
   * result.
   */
  public static ErrorResponseList from(final List<ErrorResponse> items) {
    GenericList<ErrorResponse> genericList = new GenericList<>(items);
    return share(genericList.toAnyList());
  }
  public ErrorResponse get(final int ix) {
    return Any_as_data_ErrorResponse.cast(getUntypedList().get(ix));
  }
  public boolean includes(final ErrorResponse searchElement) {
    // Relies on indexOf returning -1 when nothing matches.
    return indexOf(searchElement) != -1;
  }
  public int indexOf(final ErrorResponse searchElement) {
    return indexOf(searchElement, 0);
  }
  public int indexOf(final ErrorResponse searchElement, final int fromIndex) {
    return getUntypedList().indexOf(searchElement, fromIndex);
  }
  public void insertAll(final int ix, final ErrorResponseList items) {
    getUntypedList().insertAll(ix, items.getUntypedList());
  }
  public void insertAt(final int ix, final ErrorResponse item) {
    getUntypedList().insertAt(ix, item);
  }
  /**
   * Each call wraps this list in a new GenericList and iterates that wrapper.
   */
  public Iterator<ErrorResponse> iterator() {
    return toGeneric().iterator();
  }
  public ErrorResponse last() {
    return Any_as_data_ErrorResponse.cast(getUntypedList().last());
  }
  public int lastIndexOf(final ErrorResponse searchElement) {
    return lastIndexOf(searchElement, Integer.MAX_VALUE);
  }
  public int lastIndexOf(final ErrorResponse searchElement, final int fromIndex) {
    return getUntypedList().lastIndexOf(searchElement, fromIndex);
  }
  public void set(final int ix, final ErrorResponse item) {
    getUntypedList().set(ix, item);
  }
  /**
   * Copies only the elements that are ErrorResponse instances into a list sized to the source. For
   * example, four elements including one null give three entries and set untypedValuesFound to
   * true, and that flag is passed on to shareWith.
   */
  public static ErrorResponseList share(final ListBase untypedList) {
    final UntypedList nativeUntypedList = untypedList.getUntypedList();
    final int nativeUntypedListLength = nativeUntypedList.length();
    ErrorResponseList typedList = new ErrorResponseList(nativeUntypedListLength);
    boolean untypedValuesFound = false;
    for (int i = 0; i < nativeUntypedListLength; i++) {
      Object element = nativeUntypedList.get(i);
      if (element instanceof ErrorResponse) {
        final ErrorResponse castElement = (ErrorResponse) element;
        typedList.add(castElement);
      }
      else {
        untypedValuesFound = true;
      }
    }
    typedList.shareWith(untypedList, untypedValuesFound);
    return typedList;
  }
  public ErrorResponse single() {
    return Any_as_data_ErrorResponse.cast(getUntypedList().single());
  }
  public ErrorResponseList slice(final int start) {
    return slice(start, Integer.MAX_VALUE);
  }
  public ErrorResponseList slice(final int start, final int end) {
    final UntypedList untypedList = getUntypedList();
    // Start and end are normalized by the untyped list first. Their difference is the new list's
    // capacity, and addRange copies that range into it.
    int actualStart = untypedList.startRange(start);
    int actualEnd = untypedList.endRange(end);
    ErrorResponseList typedSlice = new ErrorResponseList(actualEnd - actualStart);
    typedSlice.getUntypedList().addRange(untypedList, actualStart, actualEnd);
    return typedSlice;
  }
  public List<ErrorResponse> toGeneric() {
    return new GenericList<>(this);
  }
}
