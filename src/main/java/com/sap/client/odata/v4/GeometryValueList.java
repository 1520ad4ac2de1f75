package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

/**
 * Represents a homogeneous list of instances of the type {@link GeometryValue}.
 */
public class GeometryValueList extends ListBase implements Iterable<GeometryValue>
{
    /**
     * Constructs a new empty <code>GeometryValueList</code> instance.
     */
    public GeometryValueList(){
        // The default initial capacity is 4 items.
        this(4);
    }

    /**
     * Constructs a new empty <code>GeometryValueList</code> instance with the specified capacity.
     */
    public GeometryValueList(int capacity){
        super(capacity);
    }

    /**
     * Appends the specified item to the end of this list.
     * @param v The item to append.
     */
    public void add(GeometryValue v){
        // Only this path passes the item through validate. insertAt, set, addAll and insertAll
        // store items without calling it.
        getUntypedList().add(this.validate(v));
    }

    /**
     * Appends the items in the specified list to the end of this list.
     * @param list The list to append.
     */
    public void addAll(GeometryValueList list){
        // The items of list are appended as they are, with no per-item validate call.
        getUntypedList().addAll(list.getUntypedList());
    }

    /**
     * Appends the specified item to the end of this list, and returns this list, for use in method chaining.
     * @param v The item to append.
     * @return This list, for use in method chaining.
     */
    public GeometryValueList addThis(GeometryValue v){
        this.add(v);
        return this;
    }

    /**
     * Returns a shallow copy of this list.
     */
    public GeometryValueList copy(){
        // Slicing from 0 to the end gives a new list holding the same item references.
        return this.slice(0);
    }

    /**
     * Returns the first item in this list.
     */
    public GeometryValue first(){
        return Any_as_data_GeometryValue.cast(getUntypedList().first());
    }

    /**
     * Returns a new list containing all the specified generic items.
     * @param list The generic list.
     */
    public static GeometryValueList from(java.util.List<GeometryValue> list){
        // share drops any item that is not a GeometryValue and reports the mismatch to the wrapped
        // list.
        return share(new GenericList<GeometryValue>(list).toAnyList());
    }

    /**
     * Returns the item at the specified index in this list.
     * @param index The zero-based integer index.
     */
    public GeometryValue get(int index){
        return Any_as_data_GeometryValue.cast(getUntypedList().get(index));
    }

    /**
     * Determines whether this list contains the specified item.
     * @param v The item to search for.
     * @return In case of success <code>true</code>; otherwise, <code>false</code>.
     */
    public boolean includes(GeometryValue v){
        // Relies on indexOf returning -1 when the item is absent.
        return this.indexOf(v) != -1;
    }

    /**
     * Returns the first index of the specified item.
     * @param v The item to search for.
     * @return The integer index, or <code>-1</code> if <code>v</code> is not in the list.
     */
    public int indexOf(GeometryValue v){
        return this.indexOf(v, 0);
    }

    /**
     * Returns the first index of the specified item, starting at the specified start index.
     * @param v The item to search for.
     * @param start The zero-based integer index of the start of the search range.
     * @return The integer index, or <code>-1</code> if <code>v</code> is not found in the search range.
     */
    public int indexOf(GeometryValue v, int start){
        return getUntypedList().indexOf(v, start);
    }

    /**
     * Inserts the items in the specified list into this list starting at the specified index.
     * @param index The zero-based integer index.
     * @param list The list to insert.
     */
    public void insertAll(int index, GeometryValueList list){
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    /**
     * Inserts the specified item into this list at the specified index.
     * @param index The zero-based integer index.
     * @param v The item to insert.
     */
    public void insertAt(int index, GeometryValue v){
        getUntypedList().insertAt(index, v);
    }

    /**
     * Returns an iterator to iterate over this list.
     * @return An iterator over the items in this list.
     */
    public java.util.Iterator<GeometryValue> iterator(){
        return toGeneric().iterator();
    }

    /**
     * Returns the last item in this list.
     */
    public GeometryValue last(){
        return Any_as_data_GeometryValue.cast(getUntypedList().last());
    }

    /**
     * Returns the last index of the specified item.
     * @param v The item to search for.
     * @return The integer index, or <code>-1</code> if <code>v</code> is not in the list.
     */
    public int lastIndexOf(GeometryValue v){
        // Integer.MAX_VALUE is passed as fromIndex so the backward search starts from the end of
        // the list.
        return this.lastIndexOf(v, Integer.MAX_VALUE);
    }

    /**
     * Returns the last index of the specified item in the specified range.
     * @param v The item to search for.
     * @param fromIndex The zero-based integer index of the start of the search range, or 
     * <code>length - 1</code>.
     * @return The integer index, or <code>-1</code> if <code>v</code> is not found in the search range.
     */
    public int lastIndexOf(GeometryValue v, int fromIndex){
        return getUntypedList().lastIndexOf(v, fromIndex);
    }

    /**
     * Replaces the item at the specified index.
     * @param index The zero-based integer index.
     * @param v The new item.
     */
    public void set(int index, GeometryValue v){
        getUntypedList().set(index, v);
    }

    /**
     * Returns a new list holding the geometry values of the specified list; items of other types are skipped and reported to the shared list.
     */
    public static GeometryValueList share(ListBase items){
        // Pre-sized to the source length. The result is shorter when items are skipped, and the
        // order of kept items is preserved.
        UntypedList inner = items.getUntypedList();
        int len = inner.length();
        GeometryValueList newList = new GeometryValueList(len);
        boolean typeMismatch = false;
        for (int i = 0;i < len; ++i)
        {
            Object v = inner.get(i);
            // Non-geometry items, including null, fail instanceof and are only flagged, not
            // copied.
            if (v instanceof GeometryValue)
                newList.add((GeometryValue)v);
            else
                typeMismatch = true;
        }
        // The mismatch flag is passed to shareWith, whatever the number of skipped items.
        newList.shareWith(items, typeMismatch);
        return newList;
    }

    public GeometryValue single(){
        return Any_as_data_GeometryValue.cast(getUntypedList().single());
    }

    public GeometryValueList slice(int start){
        return this.slice(start, Integer.MAX_VALUE);
    }

    public GeometryValueList slice(int begin, int end){
        UntypedList untyped = getUntypedList();
        // The raw bounds are converted by startRange and endRange first, so the capacity and the
        // copied range both use the converted indexes. This also applies to the Integer.MAX_VALUE
        // end from slice(start).
        int startIdx = untyped.startRange(begin), endIdx = untyped.endRange(end);
        GeometryValueList result = new GeometryValueList(endIdx - startIdx);
        result.getUntypedList().addRange(untyped, startIdx, endIdx);
        return result;
    }

    public static final GeometryValueList empty = new GeometryValueList(Integer.MIN_VALUE);

    public ListBase toDynamic(){
        // The list is exposed as a DataValueList tagged with item type GEOMETRY_VALUE.
        return DataValueList.share(this).withItemType(BasicType.GEOMETRY_VALUE);
    }

    /**
     * Returns a generic list of the items in this list.
     */
    public java.util.List<GeometryValue> toGeneric(){
        // iterator() is built on this wrapper.
        return new GenericList<GeometryValue>(this);
    }

}
