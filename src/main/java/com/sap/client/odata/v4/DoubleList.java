/*
 * Stores doubles in the untyped list inherited from ListBase, wrapping each as a DoubleValue on
 * the way in and unwrapping it on the way out, so a read throws CastException if an entry of
 * another type is present. share builds a typed list from any ListBase by copying its DoubleValue
 * entries. from and toGeneric convert to and from java.util.List through GenericList.OfDouble, and
 * slice underlies copy.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class DoubleList extends ListBase implements Iterable<Double> {
    public DoubleList() {
        this(4);
    }

    public DoubleList(int capacity) {
        super(capacity);
    }

    /**
     * Each item is boxed through DoubleValue.of and passed through validate before it is stored.
     */
    public void add(double item) {
        getUntypedList().add(validate(DoubleValue.of(item)));
    }

    /**
     * Copies the source's untyped entries as they are, with no per-item validate call.
     */
    public void addAll(DoubleList source) {
        getUntypedList().addAll(source.getUntypedList());
    }

    public DoubleList addThis(double item) {
        add(item);
        return this;
    }

    public DoubleList copy() {
        return slice(0);
    }

    /**
     * first, get, last and single all unwrap through DoubleValue.unwrap, which throws
     * CastException for an entry that is not a DoubleValue.
     */
    public double first() {
        return DoubleValue.unwrap(getUntypedList().first());
    }

    public static DoubleList from(List<Double> source) {
        return share(new GenericList.OfDouble(source).toAnyList());
    }

    public double get(int index) {
        return DoubleValue.unwrap(getUntypedList().get(index));
    }

    public boolean includes(double value) {
        return this.indexOf(value) != -1;
    }

    public int indexOf(double value) {
        return indexOf(value, 0);
    }

    public int indexOf(double value, int startIndex) {
        return getUntypedList().indexOf(DoubleValue.of(value), startIndex);
    }

    public void insertAll(int index, DoubleList values) {
        getUntypedList().insertAll(index, values.getUntypedList());
    }

    public void insertAt(int index, double value) {
        getUntypedList().insertAt(index, DoubleValue.of(value));
    }

    @Override public Iterator<Double> iterator() {
        return toGeneric().iterator();
    }

    public double last() {
        return DoubleValue.unwrap(getUntypedList().last());
    }

    /**
     * Passes Integer.MAX_VALUE as the start index, so the caller needs no list length to search
     * the whole list.
     */
    public int lastIndexOf(double value) {
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(double value, int startIndex) {
        return getUntypedList().lastIndexOf(DoubleValue.of(value), startIndex);
    }

    public void set(int index, double value) {
        getUntypedList().set(index, DoubleValue.of(value));
    }

    /**
     * Copies each DoubleValue entry of the source, in order, into a new list presized to the
     * source length. Any other entry is dropped and sets nonShared, which is passed to shareWith
     * together with the source. Example: a source holding 1.5, a string and 2.0 gives a list of
     * 1.5 and 2.0, with nonShared true.
     */
    public static DoubleList share(ListBase source) {
        UntypedList untyped = source.getUntypedList();
        int count = untyped.length();
        DoubleList result = new DoubleList(count);
        boolean nonShared = false;
        for (int idx = 0; idx < count; idx++) {
            Object entry = untyped.get(idx);
            if (entry instanceof DoubleValue)
                result.add(DoubleValue.unwrap(entry));
            else
                nonShared = true;
        }
        result.shareWith(source, nonShared);
        return result;
    }

    public double single() {
        return DoubleValue.unwrap(getUntypedList().single());
    }

    public DoubleList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * startRange and endRange turn start and end into indices of this list. The new list is
     * presized to exactly toIndex - fromIndex, and that range is then copied into it. copy is
     * slice(0), which passes Integer.MAX_VALUE as the end.
     */
    public DoubleList slice(int start, int end) {
        UntypedList untyped = getUntypedList();
        int fromIndex = untyped.startRange(start);
        int toIndex = untyped.endRange(end);
        DoubleList sliced = new DoubleList(toIndex - fromIndex);
        sliced.getUntypedList().addRange(untyped, fromIndex, toIndex);
        return sliced;
    }

    @Override
    public ListBase toDynamic() {
        // Shares this list as a DataValueList tagged with the DOUBLE item type.
        return DataValueList.share(this).withItemType(BasicType.DOUBLE);
    }

    public List<Double> toGeneric() {
        return new GenericList.OfDouble(this);
    }

    /**
     * Single instance whose Integer.MIN_VALUE capacity is passed unchanged to ListBase.
     */
    public static final DoubleList empty = new DoubleList(Integer.MIN_VALUE);
}
