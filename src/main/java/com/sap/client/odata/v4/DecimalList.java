/*
 * A typed list of BigDecimal values, each stored wrapped in a DecimalValue inside the untyped list
 * of ListBase and unwrapped on every read. Every method that takes a BigDecimal wraps it first, so
 * searches and writes work on the same element type that add stores. share keeps only the
 * DecimalValue elements of another list.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class DecimalList extends ListBase implements Iterable<BigDecimal> {

  public DecimalList() {
    this(4);
  }

  public DecimalList(int initialCapacity) {
    super(initialCapacity);
  }

  public void add(BigDecimal value) {
    // Each add makes a new DecimalValue wrapper and passes it through validate.
    this.getUntypedList().add(this.validate(DecimalValue.of(value)));
  }

  public void addAll(DecimalList items) {
    this.getUntypedList().addAll(items.getUntypedList());
  }

  public DecimalList addThis(BigDecimal value) {
    this.add(value);
    return this;
  }

  public DecimalList copy() {
    return this.slice(0);
  }

  public BigDecimal first() {
    // DecimalValue.unwrap throws CastException when the stored element is not a DecimalValue.
    return DecimalValue.unwrap(this.getUntypedList().first());
  }

  public static DecimalList from(List<BigDecimal> other) {
    // Uses GenericList.OfDecimal, the decimal form of GenericList, then share to build the wrapped
    // elements.
    return DecimalList.share(new GenericList.OfDecimal(other).toAnyList());
  }

  public BigDecimal get(int pos) {
    return DecimalValue.unwrap(this.getUntypedList().get(pos));
  }

  public boolean includes(BigDecimal value) {
    return this.indexOf(value) != -1;
  }

  public int indexOf(BigDecimal value) {
    return this.indexOf(value, 0);
  }

  public int indexOf(BigDecimal value, int startIndex) {
    // The search value is wrapped so it is compared with the stored DecimalValue elements.
    return this.getUntypedList().indexOf(DecimalValue.of(value), startIndex);
  }

  public void insertAll(int pos, DecimalList items) {
    this.getUntypedList().insertAll(pos, items.getUntypedList());
  }

  public void insertAt(int pos, BigDecimal value) {
    this.getUntypedList().insertAt(pos, DecimalValue.of(value));
  }

  public Iterator<BigDecimal> iterator() {
    return this.toGeneric().iterator();
  }

  public BigDecimal last() {
    return DecimalValue.unwrap(this.getUntypedList().last());
  }

  public int lastIndexOf(BigDecimal value) {
    return this.lastIndexOf(value, Integer.MAX_VALUE);
  }

  public int lastIndexOf(BigDecimal value, int startIndex) {
    return this.getUntypedList().lastIndexOf(DecimalValue.of(value), startIndex);
  }

  public void set(int pos, BigDecimal value) {
    this.getUntypedList().set(pos, DecimalValue.of(value));
  }

  /**
   * Keeps only DecimalValue elements, unwrapping each and adding it again, so the new list holds
   * new wrappers around the same BigDecimal objects. skipped tells shareWith whether anything was
   * dropped.
   */
  public static DecimalList share(ListBase other) {
    UntypedList rawItems = other.getUntypedList();
    int n = rawItems.length();
    DecimalList items = new DecimalList(n);
    boolean skipped = false;

    for (int i = 0; i < n; ++i) {
      Object ritem = rawItems.get(i);

      if (ritem instanceof DecimalValue) {
        DecimalValue item = (DecimalValue)ritem;

        items.add(DecimalValue.unwrap(item));
      }
      else {
        skipped = true;
      }
    }

    items.shareWith(other, skipped);
    return items;
  }

  public BigDecimal single() {
    return DecimalValue.unwrap(this.getUntypedList().single());
  }

  public DecimalList slice(int start) {
    return this.slice(start, Integer.MAX_VALUE);
  }

  /**
   * Copies the range that startRange and endRange give; slice(0) copies everything from the start
   * to the end.
   */
  public DecimalList slice(int start, int end) {
    UntypedList items = this.getUntypedList();
    int start0 = items.startRange(start);
    int end0 = items.endRange(end);
    DecimalList result = new DecimalList(end0 - start0);

    result.getUntypedList().addRange(items, start0, end0);
    return result;
  }

  public ListBase toDynamic() {
    return DataValueList.share(this).withItemType(BasicType.DECIMAL);
  }

  public List<BigDecimal> toGeneric() {
    return new GenericList.OfDecimal(this);
  }

  public final static DecimalList empty = new DecimalList(Integer.MIN_VALUE);
}
