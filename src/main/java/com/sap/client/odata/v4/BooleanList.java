package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/** Represents an ordered list of OData booleans. */
public class BooleanList extends ListBase implements Iterable<Boolean> {

    // * * * Fields and constructor * * *

    /** The empty boolean-list. */
    public static final BooleanList empty = new BooleanList(Integer.MIN_VALUE);

    /** Constructor that supplies a typical original capacity of 4. */
    public BooleanList() { this(4); }

    /**
     * Creates a boolean-list of a given original capacity.
     * @param capacity The original capacity.
     */
    public BooleanList(int capacity) { super(capacity); }

    // * * * Methods * * *

    /**
     * Adds a boolean-value to the collection.
     * @param value The value to add.
     */
    public void add(boolean value) { getUntypedList().add(validate(BooleanValue.of(value))); }

    /**
     * Adds a boolean-collection to the current collection.
     * @param boolean_list The collection to add.
     */
    public void addAll(BooleanList boolean_list) {
        // Items are appended in order, and a null argument fails on getUntypedList.
        getUntypedList().addAll(boolean_list.getUntypedList());
    }

    /**
     * Appends a boolean-value to the current list, returning the current list for chaining.
     * @param value The value to append.
     * @return The current list.
     */
    public BooleanList addThis(boolean value) { add(value); return this; }

    /**
     * Creates a copy of the current collection via a shallow copy.
     * @return A shallow copy of the current collection.
     */
    public BooleanList copy() { return slice(0); }

    /**
     * The first value in the collection.
     * @return The first value in the collection.
     */
    public boolean first() { return BooleanValue.unwrap(getUntypedList().first()); }

    /**
     * Creates an OData collection from a Java collection of booleans.
     * @param boolean_collection Boolean values.
     * @return An OData collection of boolean values.
     */
    public static BooleanList from(List<Boolean> boolean_collection) {
        // The Java list is wrapped in a generic view, turned into an untyped list and then copied
        // by share into a typed list.
        return share(new GenericList.OfBoolean(boolean_collection).toAnyList());
    }

    /**
     * Gets an item of type boolean.
     * @param index The index of the item to return.
     * @return The boolean-value.
     */
    public boolean get(int index) {
        // Throws CastException if the item at index is not a BooleanValue.
        return BooleanValue.unwrap(getUntypedList().get(index));
    }

    /**
     * Checks if the collection contains a specified value.
     * @param value The value to search for.
     * @return True if value is present, false if not.
     */
    public boolean includes(boolean value) {
        // indexOf returns -1 as its not-found sentinel, so any other result means the value is
        // present.
        return indexOf(value) != -1;
    }

    /**
     * Gets the index of a specified boolean-value.
     * @param value The boolean-value to search for.
     * @return The index of the boolean-value, or -1 if not found.
     */
    public int indexOf(boolean value) { return indexOf(value, 0); }

    /**
     * Gets the index of a specified boolean-value, starting at a given index.
     * @param value The boolean-value to search for.
     * @param index The index to start searching at.
     * @return The index of the boolean-value, or -1 if not found.
     */
    public int indexOf(boolean value, int index) {
        // The value is boxed through BooleanValue.of, which returns one of two shared instances,
        // before the untyped search runs.
        return getUntypedList().indexOf(BooleanValue.of(value), index);
    }

    /**
     * Inserts an items-collection at a given index.
     * @param index The index value has to be set, where the items are inserted.
     * @param boolean_list The items as a boolean-list.
     */
    public void insertAll(int index, BooleanList boolean_list) {
        // Items are inserted as one block at index, keeping their order.
        getUntypedList().insertAll(index, boolean_list.getUntypedList());
    }

    /**
     * Inserts an item at a given index.
     * @param index The index value has to be set, where the item is inserted.
     * @param value The item value as a boolean.
     */
    public void insertAt(int index, boolean value) {
        // The item is boxed through BooleanValue.of before it is stored in the untyped list.
        getUntypedList().insertAt(index, BooleanValue.of(value));
    }

    /**
     * Gets an iterator that enumerates the values in the collection.
     * @return An iterator that enumerates the values in the collection.
     */
    @Override
    public Iterator<Boolean> iterator() { return toGeneric().iterator(); }

    /**
     * The last value in the collection.
     * @return The last value in the collection.
     */
    public boolean last() { return BooleanValue.unwrap(getUntypedList().last()); }

    /**
     * Gets the last index of a boolean-value.
     * @param value The boolean-value to search for.
     * @return The last index of the boolean-value, or -1 if not found.
     */
    public int lastIndexOf(boolean value) { return lastIndexOf(value, Integer.MAX_VALUE); }

    /**
     * Gets the last index of a boolean-value, starting at a given index.
     * @param value The boolean-value to search for.
     * @param index The index to start searching at.
     * @return The index of the boolean-value, or -1 if not found.
     */
    public int lastIndexOf(boolean value, int index) {
        // The one-argument overload passes Integer.MAX_VALUE here to mean a search that starts
        // from the end.
        return getUntypedList().lastIndexOf(BooleanValue.of(value), index);
    }

    /**
     * Replaces the value of an existing item.
     * @param index The index of the item to replace.
     * @param value The item value as a boolean.
     */
    public void set(int index, boolean value) {
        // Replaces the item in place; the length of the list does not change.
        getUntypedList().set(index, BooleanValue.of(value));
    }

    /**
     * Produces a shallow-copy of an untyped boolean-list.
     * @param generic_list The untyped boolean-list to copy.
     * @return The shallow-copy of the original boolean-list.
     */
    public static BooleanList share(ListBase generic_list) {
        // Set when any source item is not a BooleanValue and so is left out of the typed copy.
        boolean hasOther = false;
        UntypedList list = generic_list.getUntypedList();
        // Capacity is preset to the source length, which is the most items the copy can hold.
        BooleanList typedList = new BooleanList(list.length());
        for (int index = 0, count = list.length(); index < count; index++) {
            Object item = list.get(index);
            // Items of other types are skipped rather than converted, so the copy can be shorter
            // than the source.
            if (item instanceof BooleanValue)
                typedList.add(BooleanValue.unwrap(item));
            else
                hasOther = true;
        }
        // shareWith receives the source list and whether any item was skipped.
        typedList.shareWith(generic_list, hasOther);
        return typedList;
    }

    /**
     * The only value in the collection.
     * @return The only value in the collection.
     */
    public boolean single() { return BooleanValue.unwrap(getUntypedList().single()); }

    /**
     * Creates a slice of the current list, starting at a given index.
     * @param start The start index (inclusive).
     * @return The slice of the current list.
     */
    public BooleanList slice(int start) { return slice(start, Integer.MAX_VALUE); }

    /**
     * Creates a slice of the current list, starting and stopping at given indices.
     * @param start The start index (inclusive).
     * @param endExclusive The end index (exclusive).
     * @return The slice of the current list.
     */
    public BooleanList slice(int start, int endExclusive) {
        // Both bounds are normalized by the untyped list first, so slice(start) can pass
        // Integer.MAX_VALUE as the end.
        UntypedList list = getUntypedList();
        start = list.startRange(start);
        endExclusive = list.endRange(endExclusive);
        // The capacity is the size of the normalized range, e.g. start 2 and end 5 give 3.
        BooleanList bl = new BooleanList(endExclusive - start);
        bl.getUntypedList().addRange(list, start, endExclusive);
        return bl;
    }

    /**
     * Gives a dynamically-typed view of this list.
     * @return A dynamically-typed view of this list.
     */
    @Override
    public ListBase toDynamic() {
        // The dynamic view is tagged with the boolean item type.
        return DataValueList.share(this).withItemType(BasicType.BOOLEAN);
    }

    /**
     * Gives a generic view of this list.
     * @return A generic view of this list.
     */
    public List<Boolean> toGeneric() { return new GenericList.OfBoolean(this); }
}
