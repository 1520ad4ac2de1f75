/*
 * Typed list of LocalTime values kept in the untyped list that ListBase supplies; each operation
 * delegates to getUntypedList, and reads cast elements back through Any_as_data_LocalTime.cast.
 * share builds a typed list from any ListBase, copies only the LocalTime elements, and passes to
 * shareWith a flag that records whether any element was skipped. from and toGeneric convert to and
 * from java.util.List through GenericList, iterator walks that generic view, and toDynamic rewraps
 * the list as a DataValueList with item type LOCAL_TIME.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class LocalTimeList extends ListBase implements Iterable<LocalTime> {

    public static final LocalTimeList empty;

    static {
        // A single shared instance, built by passing Integer.MIN_VALUE as the size argument to
        // ListBase.
        empty = new LocalTimeList(Integer.MIN_VALUE);
    }

    public LocalTimeList() {
        // The no-argument constructor starts with a size argument of 4.
        this(4);
    }

    public LocalTimeList(final int size) {
        super(size);
    }

    public void add(final LocalTime a) {
        // add passes the element through validate before storing it; insertAt and set store their
        // argument directly.
        getUntypedList().add(validate(a));
    }

    public void addAll(final LocalTimeList a) {
        getUntypedList().addAll(a.getUntypedList());
    }

    public LocalTimeList addThis(final LocalTime a) {
        this.add(a);
        return this;
    }

    public LocalTimeList copy() {
        // copy is slice(0), a new list holding the same LocalTime references from index 0 to the
        // end.
        return slice(0);
    }

    public LocalTime first() {
        return Any_as_data_LocalTime.cast(getUntypedList().first());
    }

    public static LocalTimeList from(final List<LocalTime> a) {
        return share(new GenericList<LocalTime>(a).toAnyList());
    }

    public LocalTime get(final int a) {
        return Any_as_data_LocalTime.cast(getUntypedList().get(a));
    }

    public boolean includes(final LocalTime a) {
        // A result of -1 from indexOf means the value is absent.
        return indexOf(a) != -1;
    }

    public int indexOf(final LocalTime value) {
        return indexOf(value, 0);
    }

    public int indexOf(final LocalTime value, final int from) {
        return getUntypedList().indexOf(value, from);
    }

    public void insertAll(final int a, final LocalTimeList b) {
        getUntypedList().insertAll(a, b.getUntypedList());
    }

    public void insertAt(final int a, final LocalTime b) {
        getUntypedList().insertAt(a, b);
    }

    @Override
    public Iterator<LocalTime> iterator() {
        return this.toGeneric().iterator();
    }

    public LocalTime last() {
        return Any_as_data_LocalTime.cast(getUntypedList().last());
    }

    public int lastIndexOf(final LocalTime value) {
        // Integer.MAX_VALUE is passed as the widest possible upper bound for the backward search.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(final LocalTime value, final int to) {
        return getUntypedList().lastIndexOf(value, to);
    }

    public void set(final int a, final LocalTime b) {
        getUntypedList().set(a, b);
    }

    public static LocalTimeList share(final ListBase list) {
        final UntypedList l = list.getUntypedList();
        final int length = l.length();
        final LocalTimeList result = new LocalTimeList(length);
        // flag becomes true as soon as any source element is not a LocalTime; it is passed to
        // shareWith after the loop.
        boolean flag = false;
        for (int i = 0; i < length; i++) {
            final Object b = l.get(i);
            if (b instanceof LocalTime) {
                // Matching elements go through add, so they are also passed through validate.
                result.add((LocalTime) b);
            } else {
                flag = true;
            }
        }
        result.shareWith(list, flag);
        return result;
    }

    public LocalTime single() {
        return Any_as_data_LocalTime.cast(getUntypedList().single());
    }

    public LocalTimeList slice(final int a) {
        return slice(a, Integer.MAX_VALUE);
    }

    public LocalTimeList slice(final int a, final int b) {
        final UntypedList l = getUntypedList();
        final int start = l.startRange(a);
        final int end = l.endRange(b);
        // The requested bounds are converted by startRange and endRange first, and the new list is
        // sized to end - start before the range is copied.
        final LocalTimeList result = new LocalTimeList(end - start);
        result.getUntypedList().addRange(l, start, end);
        return result;
    }

    @Override
    public ListBase toDynamic() {
        return DataValueList.share(this).withItemType(BasicType.LOCAL_TIME);
    }

    public List<LocalTime> toGeneric() {
        return new GenericList<LocalTime>(this);
    }

}
