/*
 * Ordered list of PathAnnotations on ListBase's untyped storage, casting elements back on every
 * read and running validate on items given to add. copy and slice return new lists holding a
 * chosen range, share and from build a list from another list's matching items, and iterator walks
 * a GenericList view of this list.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class PathAnnotationsList extends ListBase implements Iterable<PathAnnotations> {
    /**
     * A single shared instance made with Integer.MIN_VALUE instead of a real capacity.
     */
    public static final PathAnnotationsList empty = new PathAnnotationsList(Integer.MIN_VALUE);

    public PathAnnotationsList() {
        this(4);
    }

    public PathAnnotationsList(int length) {
        super(length);
    }

    public void add(PathAnnotations item) {
        // Only add and addThis go through validate; insertAt, insertAll, set and addAll store
        // items directly.
        getUntypedList().add(validate(item));
    }

    public void addAll(PathAnnotationsList other) {
        getUntypedList().addAll(other.getUntypedList());
    }

    public PathAnnotationsList addThis(PathAnnotations item) {
        add(item);
        return this;
    }

    public PathAnnotationsList copy() {
        return slice(0);
    }

    public PathAnnotations first() {
        return Any_as_data_PathAnnotations.cast(getUntypedList().first());
    }

    public static PathAnnotationsList from(List<PathAnnotations> list) {
        ListBase result = (new GenericList<PathAnnotations>(list)).toAnyList();
        return share(result);
    }

    public PathAnnotations get(int index) {
        return Any_as_data_PathAnnotations.cast(getUntypedList().get(index));
    }

    public boolean includes(PathAnnotations item) {
        return indexOf(item) != -1;
    }

    public int indexOf(PathAnnotations item) {
        return indexOf(item, 0);
    }

    public int indexOf(PathAnnotations item, int startIndex) {
        return getUntypedList().indexOf(item, startIndex);
    }

    public void insertAll(int index, PathAnnotationsList source) {
        getUntypedList().insertAll(index, source.getUntypedList());
    }

    public void insertAt(int index, PathAnnotations item) {
        getUntypedList().insertAt(index, item);
    }

    public Iterator<PathAnnotations> iterator() {
        return toGeneric().iterator();
    }

    public PathAnnotations last() {
        return Any_as_data_PathAnnotations.cast(getUntypedList().last());
    }

    public int lastIndexOf(PathAnnotations item) {
        // Passes the largest int as the start index, so the search is not narrowed by the caller.
        return lastIndexOf(item, 0x7fffffff);
    }

    public int lastIndexOf(PathAnnotations item, int startIndex) {
        return getUntypedList().lastIndexOf(item, startIndex);
    }

    public void set(int index, PathAnnotations value) {
        getUntypedList().set(index, value);
    }

    /**
     * Copies each source item that is a PathAnnotations, in order, into a list presized to the
     * source length, and sets has_other_items if any item is of another type; e.g. a source of
     * three items with one foreign value yields two items and passes true to shareWith.
     */
    public static PathAnnotationsList share(ListBase source) {
        UntypedList source_untyped = source.getUntypedList();
        int n = source_untyped.length();
        PathAnnotationsList result = new PathAnnotationsList(n);
        boolean has_other_items = false;
        for (int i = 0; i < n; i += 1) {
            Object source_item = source_untyped.get(i);
            if (source_item instanceof PathAnnotations) {
                PathAnnotations item = (PathAnnotations)source_item;
                result.add(item);
            } else {
                has_other_items = true;
            }
        }
        result.shareWith(source, has_other_items);
        return result;
    }

    public PathAnnotations single() {
        return Any_as_data_PathAnnotations.cast(getUntypedList().single());
    }

    public PathAnnotationsList slice(int beginIndex) {
        // The largest int as the end index makes the slice run from beginIndex as far toward the
        // end as endRange permits.
        return slice(beginIndex, 0x7fffffff);
    }

    public PathAnnotationsList slice(int beginIndex, int endIndex) {
        UntypedList untyped = getUntypedList();
        int from = untyped.startRange(beginIndex);
        int to = untyped.endRange(endIndex);
        // Capacity matches the copied range: from 2 and to 5 gives a list of three items.
        PathAnnotationsList result = new PathAnnotationsList(to - from);
        result.getUntypedList().addRange(untyped, from, to);
        return result;
    }

    public List<PathAnnotations> toGeneric() {
        // Wraps this list in a GenericList, which iterator() then walks.
        return new GenericList<PathAnnotations>(this);
    }
}
