/*
 * A typed list of EntityContainer objects, stored as they are in ListBase's untyped list. Reads
 * cast through Any_as_data_EntityContainer, and searches pass the container itself to the untyped
 * list. share narrows any ListBase down to its EntityContainer entries. from and toGeneric convert
 * to and from java.util.List through GenericList, and slice underlies copy.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class EntityContainerList extends ListBase implements Iterable<EntityContainer> {
    public EntityContainerList() {
        this(4);
    }

    public EntityContainerList(int capacity) {
        super(capacity);
    }

    public void add(EntityContainer item) {
        // Only add passes items through validate; addAll, insertAt, insertAll and set store
        // entries without that call.
        getUntypedList().add(validate(item));
    }

    public void addAll(EntityContainerList source) {
        getUntypedList().addAll(source.getUntypedList());
    }

    public EntityContainerList addThis(EntityContainer item) {
        add(item);
        return this;
    }

    public EntityContainerList copy() {
        return slice(0);
    }

    public EntityContainer first() {
        // first, get, last and single all cast the stored entry through
        // Any_as_data_EntityContainer.
        return Any_as_data_EntityContainer.cast(getUntypedList().first());
    }

    public static EntityContainerList from(List<EntityContainer> source) {
        return share(new GenericList<EntityContainer>(source).toAnyList());
    }

    public EntityContainer get(int index) {
        return Any_as_data_EntityContainer.cast(getUntypedList().get(index));
    }

    public boolean includes(EntityContainer value) {
        return this.indexOf(value) != -1;
    }

    public int indexOf(EntityContainer value) {
        return indexOf(value, 0);
    }

    /**
     * Searches for the container object itself, with no wrapping, starting at startIndex.
     */
    public int indexOf(EntityContainer value, int startIndex) {
        return getUntypedList().indexOf(value, startIndex);
    }

    public void insertAll(int index, EntityContainerList values) {
        getUntypedList().insertAll(index, values.getUntypedList());
    }

    public void insertAt(int index, EntityContainer value) {
        getUntypedList().insertAt(index, value);
    }

    @Override public Iterator<EntityContainer> iterator() {
        return toGeneric().iterator();
    }

    public EntityContainer last() {
        return Any_as_data_EntityContainer.cast(getUntypedList().last());
    }

    public int lastIndexOf(EntityContainer value) {
        // Passes Integer.MAX_VALUE as the start index, so the caller needs no list length to
        // search the whole list.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(EntityContainer value, int startIndex) {
        return getUntypedList().lastIndexOf(value, startIndex);
    }

    public void set(int index, EntityContainer value) {
        getUntypedList().set(index, value);
    }

    /**
     * Keeps the source's EntityContainer entries, in order, in a list presized to the source
     * length. Any other entry is left out and sets nonShared, which is passed to shareWith
     * together with the source. Example: a source of a container, a number and another container
     * yields the two containers, with nonShared true.
     */
    public static EntityContainerList share(ListBase source) {
        UntypedList untyped = source.getUntypedList();
        int count = untyped.length();
        EntityContainerList result = new EntityContainerList(count);
        boolean nonShared = false;
        for (int idx = 0; idx < count; idx++) {
            Object entry = untyped.get(idx);
            if (entry instanceof EntityContainer)
                result.add((EntityContainer)entry);
            else
                nonShared = true;
        }
        result.shareWith(source, nonShared);
        return result;
    }

    public EntityContainer single() {
        return Any_as_data_EntityContainer.cast(getUntypedList().single());
    }

    public EntityContainerList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * The range from startRange(start) to endRange(end) is copied into a new list presized to
     * exactly toIndex - fromIndex. copy uses slice(0), which passes Integer.MAX_VALUE as the end.
     */
    public EntityContainerList slice(int start, int end) {
        UntypedList untyped = getUntypedList();
        int fromIndex = untyped.startRange(start);
        int toIndex = untyped.endRange(end);
        EntityContainerList sliced = new EntityContainerList(toIndex - fromIndex);
        sliced.getUntypedList().addRange(untyped, fromIndex, toIndex);
        return sliced;
    }

    public List<EntityContainer> toGeneric() {
        return new GenericList<EntityContainer>(this);
    }

    /**
     * Single instance built with capacity Integer.MIN_VALUE, which is passed unchanged to
     * ListBase.
     */
    public static final EntityContainerList empty = new EntityContainerList(Integer.MIN_VALUE);
}
