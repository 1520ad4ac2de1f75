/*
 * A typed list of DayTimeDuration values kept in the untyped list held by ListBase. Typed reads
 * cast each element back with Any_as_data_DayTimeDuration. share and from build a typed list from
 * another list and keep only the DayTimeDuration elements. toDynamic and toGeneric convert the
 * list to a data value list or a java.util.List.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class DayTimeDurationList extends ListBase implements Iterable<DayTimeDuration> {

  public DayTimeDurationList() {
    this(4);
  }

  public DayTimeDurationList(int initialCapacity) {
    super(initialCapacity);
  }

  public void add(DayTimeDuration value) {
    this.getUntypedList().add(this.validate(value));
  }

  public void addAll(DayTimeDurationList items) {
    this.getUntypedList().addAll(items.getUntypedList());
  }

  public DayTimeDurationList addThis(DayTimeDuration value) {
    this.add(value);
    return this;
  }

  /**
   * Copies every element into a new list by slicing from index 0 to the end.
   */
  public DayTimeDurationList copy() {
    return this.slice(0);
  }

  public DayTimeDuration first() {
    return Any_as_data_DayTimeDuration.cast(this.getUntypedList().first());
  }

  /**
   * Wraps the java.util.List in a GenericList and turns it into an untyped list. share then keeps
   * only the DayTimeDuration elements.
   */
  public static DayTimeDurationList from(List<DayTimeDuration> other) {
    return DayTimeDurationList.share(new GenericList<>(other).toAnyList());
  }

  public DayTimeDuration get(int pos) {
    return Any_as_data_DayTimeDuration.cast(this.getUntypedList().get(pos));
  }

  public boolean includes(DayTimeDuration value) {
    return this.indexOf(value) != -1;
  }

  public int indexOf(DayTimeDuration value) {
    return this.indexOf(value, 0);
  }

  public int indexOf(DayTimeDuration value, int startIndex) {
    return this.getUntypedList().indexOf(value, startIndex);
  }

  public void insertAll(int pos, DayTimeDurationList items) {
    this.getUntypedList().insertAll(pos, items.getUntypedList());
  }

  public void insertAt(int pos, DayTimeDuration value) {
    this.getUntypedList().insertAt(pos, value);
  }

  public Iterator<DayTimeDuration> iterator() {
    return this.toGeneric().iterator();
  }

  public DayTimeDuration last() {
    return Any_as_data_DayTimeDuration.cast(this.getUntypedList().last());
  }

  public int lastIndexOf(DayTimeDuration value) {
    return this.lastIndexOf(value, Integer.MAX_VALUE);
  }

  public int lastIndexOf(DayTimeDuration value, int startIndex) {
    return this.getUntypedList().lastIndexOf(value, startIndex);
  }

  public void set(int pos, DayTimeDuration value) {
    this.getUntypedList().set(pos, value);
  }

  /**
   * Copies the DayTimeDuration elements in order into a new list sized to the source. skipped
   * records whether any other element was dropped, and that flag is passed to shareWith with the
   * source.
   */
  public static DayTimeDurationList share(ListBase other) {
    UntypedList rawItems = other.getUntypedList();
    int n = rawItems.length();
    DayTimeDurationList items = new DayTimeDurationList(n);
    boolean skipped = false;

    for (int i = 0; i < n; ++i) {
      Object ritem = rawItems.get(i);

      if (ritem instanceof DayTimeDuration) {
        DayTimeDuration item = (DayTimeDuration)ritem;

        items.add(item);
      }
      else {
        skipped = true;
      }
    }

    items.shareWith(other, skipped);
    return items;
  }

  public DayTimeDuration single() {
    return Any_as_data_DayTimeDuration.cast(this.getUntypedList().single());
  }

  public DayTimeDurationList slice(int start) {
    return this.slice(start, Integer.MAX_VALUE);
  }

  /**
   * startRange and endRange turn the requested bounds into the indexes used, and the result is
   * sized to exactly that range. slice(0) passes Integer.MAX_VALUE as the end to reach the last
   * element.
   */
  public DayTimeDurationList slice(int start, int end) {
    UntypedList items = this.getUntypedList();
    int start0 = items.startRange(start);
    int end0 = items.endRange(end);
    DayTimeDurationList result = new DayTimeDurationList(end0 - start0);

    result.getUntypedList().addRange(items, start0, end0);
    return result;
  }

  /**
   * The converted list is tagged with the DAY_TIME_DURATION item type.
   */
  public ListBase toDynamic() {
    return DataValueList.share(this).withItemType(BasicType.DAY_TIME_DURATION);
  }

  public List<DayTimeDuration> toGeneric() {
    return new GenericList<>(this);
  }

  /**
   * A shared instance that holds no elements when it is created.
   */
  public final static DayTimeDurationList empty = new DayTimeDurationList(Integer.MIN_VALUE);
}
