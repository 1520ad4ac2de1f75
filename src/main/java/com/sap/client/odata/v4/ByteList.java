package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/** Represents an ordered list of OData bytes. */
public class ByteList extends ListBase implements Iterable<Byte> {

    // * * * Fields and constructor * * *

    /** The empty byte-list. */
    public static final ByteList empty = new ByteList(Integer.MIN_VALUE);

    /** Constructor that supplies a typical original capacity of 4. */
    public ByteList() { this(4); }

    /**
     * Creates a byte-list of a given original capacity.
     * @param capacity The original capacity.
     */
    public ByteList(int capacity) { super(capacity); }

    // * * * Methods * * *

    /**
     * Adds a byte-value to the collection.
     * @param value The value to add.
     */
    public void add(byte value) { getUntypedList().add(validate(ByteValue.of(value))); }

    /**
     * Adds a byte-collection to the current collection.
     * @param byte_list The collection to add.
     */
    public void addAll(ByteList byte_list) {
        // Items are appended in order, and a null argument fails on getUntypedList.
        getUntypedList().addAll(byte_list.getUntypedList());
    }

    /**
     * Appends a byte-value to the current list, returning the current list for chaining.
     * @param value The value to append.
     * @return The current list.
     */
    public ByteList addThis(byte value) { add(value); return this; }

    /**
     * Creates a copy of the current collection via a shallow copy.
     * @return A shallow copy of the current collection.
     */
    public ByteList copy() { return slice(0); }

    /**
     * The first value in the collection.
     * @return The first value in the collection.
     */
    public byte first() { return ByteValue.unwrap(getUntypedList().first()); }

    /**
     * Creates an OData collection from a Java collection of bytes.
     * @param byte_collection Byte values.
     * @return An OData collection of byte values.
     */
    public static ByteList from(List<Byte> byte_collection) {
        // The Java list is wrapped as a generic byte view, made untyped and then copied by share.
        return share(new GenericList.OfByte(byte_collection).toAnyList());
    }

    /**
     * Gets an item of type byte.
     * @param index The index of the item to return.
     * @return The byte-value.
     */
    public byte get(int index) {
        // Throws CastException if the item at index is not a ByteValue.
        return ByteValue.unwrap(getUntypedList().get(index));
    }

    /**
     * Checks if the collection contains a specified value.
     * @param value The value to search for.
     * @return True if value is present, false if not.
     */
    public boolean includes(byte value) {
        // indexOf returns -1 as its not-found sentinel, so any other result means the value is
        // present.
        return indexOf(value) != -1;
    }

    /**
     * Gets the index of a specified byte-value.
     * @param value The byte-value to search for.
     * @return The index of the byte-value, or -1 if not found.
     */
    public int indexOf(byte value) { return indexOf(value, 0); }

    /**
     * Gets the index of a specified byte-value, starting at a given index.
     * @param value The byte-value to search for.
     * @param index The index to start searching at.
     * @return The index of the byte-value, or -1 if not found.
     */
    public int indexOf(byte value, int index) {
        // The search value is wrapped in a new ByteValue before the untyped list looks for it.
        return getUntypedList().indexOf(ByteValue.of(value), index);
    }

    /**
     * Inserts an items-collection at a given index.
     * @param index The index value has to be set, where the items are inserted.
     * @param byte_list The items as a byte-list.
     */
    public void insertAll(int index, ByteList byte_list) {
        // Items are inserted as one block at index, keeping their order.
        getUntypedList().insertAll(index, byte_list.getUntypedList());
    }

    /**
     * Inserts an item at a given index.
     * @param index The index value has to be set, where the item is inserted.
     * @param value The item value as a byte.
     */
    public void insertAt(int index, byte value) {
        // The byte is wrapped in a ByteValue before it is stored in the untyped list.
        getUntypedList().insertAt(index, ByteValue.of(value));
    }

    /**
     * Gets an iterator that enumerates the values in the collection.
     * @return An iterator that enumerates the values in the collection.
     */
    @Override
    public Iterator<Byte> iterator() { return toGeneric().iterator(); }

    /**
     * The last value in the collection.
     * @return The last value in the collection.
     */
    public byte last() { return ByteValue.unwrap(getUntypedList().last()); }

    /**
     * Gets the last index of a byte-value.
     * @param value The byte-value to search for.
     * @return The last index of the byte-value, or -1 if not found.
     */
    public int lastIndexOf(byte value) { return lastIndexOf(value, Integer.MAX_VALUE); }

    /**
     * Gets the last index of a byte-value, starting at a given index.
     * @param value The byte-value to search for.
     * @param index The index to start searching at.
     * @return The index of the byte-value, or -1 if not found.
     */
    public int lastIndexOf(byte value, int index) {
        // The one-argument overload passes Integer.MAX_VALUE here to mean a search that starts
        // from the end.
        return getUntypedList().lastIndexOf(ByteValue.of(value), index);
    }

    /**
     * Replaces the value of an existing item.
     * @param index The index of the item to replace.
     * @param value The item value as a byte.
     */
    public void set(int index, byte value) {
        // Replaces the item in place; the length of the list does not change.
        getUntypedList().set(index, ByteValue.of(value));
    }

    /**
     * Produces a shallow-copy of an untyped byte-list.
     * @param generic_list The untyped byte-list to copy.
     * @return The shallow-copy of the original byte-list.
     */
    public static ByteList share(ListBase generic_list) {
        // Set when any source item is not a ByteValue and so is left out of the typed copy.
        boolean hasOther = false;
        UntypedList list = generic_list.getUntypedList();
        // Capacity is preset to the source length, the most items the copy can hold.
        ByteList typedList = new ByteList(list.length());
        for (int index = 0, count = list.length(); index < count; index++) {
            Object item = list.get(index);
            // Items of other types are skipped rather than converted, so the copy can be shorter
            // than the source.
            if (item instanceof ByteValue)
                typedList.add(ByteValue.unwrap(item));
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
    public byte single() { return ByteValue.unwrap(getUntypedList().single()); }

    /**
     * Creates a slice of the current list, starting at a given index.
     * @param start The start index (inclusive).
     * @return The slice of the current list.
     */
    public ByteList slice(int start) { return slice(start, Integer.MAX_VALUE); }

    /**
     * Creates a slice of the current list, starting and stopping at given indices.
     * @param start The start index (inclusive).
     * @param endExclusive The end index (exclusive).
     * @return The slice of the current list.
     */
    public ByteList slice(int start, int endExclusive) {
        // Both bounds are normalized by the untyped list first, so slice(start) can pass
        // Integer.MAX_VALUE as the end.
        UntypedList list = getUntypedList();
        start = list.startRange(start);
        endExclusive = list.endRange(endExclusive);
        // The capacity is the size of the normalized range, e.g. start 1 and end 4 give 3.
        ByteList bl = new ByteList(endExclusive - start);
        bl.getUntypedList().addRange(list, start, endExclusive);
        return bl;
    }

    /**
     * Gives a dynamically-typed view of this list.
     * @return A dynamically-typed view of this list.
     */
    @Override
    public ListBase toDynamic() {
        // The dynamic view is tagged with the byte item type.
        return DataValueList.share(this).withItemType(BasicType.BYTE);
    }

    /**
     * Gives a generic view of this list.
     * @return A generic view of this list.
     */
    public List<Byte> toGeneric() { return new GenericList.OfByte(this); }
}
