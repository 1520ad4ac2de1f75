/*
 * Typed list of primitive longs stored in the untyped list from ListBase as LongValue wrappers.
 * Writes box each long with LongValue.of, and reads unwrap it with LongValue.unwrap, which throws
 * CastException for any element that is not a LongValue. share copies only the LongValue elements
 * of another list and tells shareWith whether any were skipped. from and toGeneric go through
 * GenericList.OfLong, and toDynamic rewraps the list as a DataValueList of LONG.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class LongList extends ListBase implements Iterable<Long> {

    public LongList() {
        this(4);
    }

    public LongList(final int size) {
        super(size);
    }

    public void add(final long a) {
        // Like LocalTimeList, only add runs validate; insertAt and set wrap the value and store it
        // directly.
        getUntypedList().add(validate(LongValue.of(a)));
    }

    public void addAll(final LongList a) {
        getUntypedList().addAll(a.getUntypedList());
    }

    public LongList addThis(final long a) {
        this.add(a);
        return this;
    }

    public LongList copy() {
        return slice(0);
    }

    public long first() {
        // first, last, get and single all unwrap the stored element, so a non-LongValue entry
        // surfaces as a CastException.
        return LongValue.unwrap(getUntypedList().first());
    }

    public static LongList from(final List<Long> a) {
        return share(new GenericList.OfLong(a).toAnyList());
    }

    public long get(final int a) {
        return LongValue.unwrap(getUntypedList().get(a));
    }

    public boolean includes(final long a) {
        // indexOf returns -1 when no element matches.
        return indexOf(a) != -1;
    }

    public int indexOf(final long value) {
        return indexOf(value, 0);
    }

    public int indexOf(final long value, final int from) {
        // Each lookup wraps the value in a new LongValue; LongValue.equals compares the wrapped
        // numbers, not object identity.
        return getUntypedList().indexOf(LongValue.of(value), from);
    }

    public void insertAll(final int a, final LongList b) {
        getUntypedList().insertAll(a, b.getUntypedList());
    }

    public void insertAt(final int a, final long b) {
        getUntypedList().insertAt(a, LongValue.of(b));
    }

    @Override
    public Iterator<Long> iterator() {
        return this.toGeneric().iterator();
    }

    public long last() {
        return LongValue.unwrap(getUntypedList().last());
    }

    public int lastIndexOf(final long value) {
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(final long value, final int to) {
        return getUntypedList().lastIndexOf(LongValue.of(value), to);
    }

    public void set(final int a, final long b) {
        getUntypedList().set(a, LongValue.of(b));
    }

    public static LongList share(final ListBase list) {
        final UntypedList l = list.getUntypedList();
        final int length = l.length();
        final LongList result = new LongList(length);
        // flag records whether any source element was not a LongValue and so was left out of the
        // copy.
        boolean flag = false;
        for (int i = 0; i < length; i++) {
            final Object b = l.get(i);
            if ((b instanceof LongValue)) {
                result.add(LongValue.unwrap(b));
            } else {
                flag = true;
            }
        }
        result.shareWith(list, flag);
        return result;
    }

    public long single() {
        return LongValue.unwrap(getUntypedList().single());
    }

    public LongList slice(final int a) {
        return slice(a, Integer.MAX_VALUE);
    }

    public LongList slice(final int a, final int b) {
        final UntypedList l = getUntypedList();
        final int start = l.startRange(a);
        final int end = l.endRange(b);
        // The bounds from startRange and endRange decide the result size; slice(0) through copy
        // takes the whole list.
        final LongList result = new LongList(end - start);
        result.getUntypedList().addRange(l, start, end);
        return result;
    }

    @Override
    public ListBase toDynamic() {
        return DataValueList.share(this).withItemType(BasicType.LONG);
    }

    public List<Long> toGeneric() {
        return new GenericList.OfLong(this);
    }

    public static final LongList empty;

    static {
        // A single shared instance, created with Integer.MIN_VALUE as its size argument.
        empty = new LongList(Integer.MIN_VALUE);
    }

}
