package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.List;

/** List of `ComplexType`. */
public class ComplexTypeList extends ListBase implements Iterable<ComplexType>
{
    /** Initialize list with specified initial capacity. */
    public ComplexTypeList(int capacity_)
    {
        super(capacity_);
    }

    /** Initialize empty list with default capacity. */
    public ComplexTypeList()
    {
        super(4);
    }

    /** Append item to list. */
    public void add(ComplexType item_)
    {
        // Items appended here pass through validate before they are stored.
        getUntypedList().add(validate(item_));
    }

    /** Append all items of `list_` to this list. */
    public void addAll(ComplexTypeList list_)
    {
        // The untyped contents of list_ are appended directly, without passing each item through
        // validate again.
        getUntypedList().addAll(list_.getUntypedList());
    }

    /**
     * Append item to list. The list itself is returned to allow building fluent expressions.
     * This method returns a `ComplexTypeList`.
     */
    public ComplexTypeList addThis(ComplexType item_)
    {
        add(item_);
        return this;
    }

    /** Return a shallow copy of `this`. */
    public ComplexTypeList copy()
    {
        // The copy holds the same ComplexType references.
        return slice(0);
    }

    /** Return first item of `this`. */
    public ComplexType first()
    {
        return Any_as_data_ComplexType.cast(getUntypedList().first());
    }

    /** Create a list that shares its contents with `list_`. */
    public static ComplexTypeList from(List<ComplexType> list_)
    {
        // Goes through share, so entries that are not ComplexType are dropped from the view and
        // sharing is restricted.
        return share(new GenericList<ComplexType>(list_).toAnyList());
    }

    /** Return item at index `idx_` of `this`. */
    public ComplexType get(int idx_)
    {
        return Any_as_data_ComplexType.cast(getUntypedList().get(idx_));
    }

    @Override
    public Comparer getComparer()
    {
        // The default ordering of this list is by type name, through the shared SortByName
        // instance.
        return ComplexTypeList.SortByName.singleton;
    }

    /**
     * Whether `this` contains `item_`.
     *
     * Return true if `item_` is found, using `Equality` for comparison.
     */
    public boolean includes(ComplexType item_)
    {
        return indexOf(item_) != -1;
    }

    /**
     * Find first index of `item_` in `this`.
     *
     * Return index of first found `item_`, using `Equality` for comparison, beginning from the
     * start. Return -1 if no item is found.
     */
    public int indexOf(ComplexType item_)
    {
        return indexOf(item_, 0);
    }

    /**
     * Find first index of `item_` in `this`.
     *
     * Return index of first found `item_`, using `Equality` for comparison, beginning from index
     * `fromIndex_`. Return -1 if no item is found.
     */
    public int indexOf(ComplexType item_, int fromIndex_)
    {
        return getUntypedList().indexOf(item_,fromIndex_);
    }

    /**
     * Insert all items of `list_` into `this` at index `idx_`. `idx_` must be 0 to insert at
     * start of `this`, or `length()` to insert at end. Index out of range will throw an
     * exception.
     */
    public void insertAll(int idx_, ComplexTypeList list_)
    {
        getUntypedList().insertAll(idx_,list_.getUntypedList());
    }

    /**
     * Insert `item_` into `this` at index `idx_`. `idx_` must be 0 to insert at start of `this`,
     * or `length()` to insert at end. Index out of range will throw an exception.
     */
    public void insertAt(int idx_, ComplexType item_)
    {
        getUntypedList().insertAt(idx_,item_);
    }

    /**
     * Create an `Iterator` to iterate over the elements of `this` list.
     *
     * NOTE: Elements must not be added or removed from the iterated list while the iteration is
     * in progress.
     */
    @Override
    public java.util.Iterator<ComplexType> iterator()
    {
        return toGeneric().iterator();
    }

    /** Return last item of `this`. */
    public ComplexType last()
    {
        return Any_as_data_ComplexType.cast(getUntypedList().last());
    }

    /**
     * Find last index of `item_` in `this`.
     *
     * Return index of last found `item_`, using `Equality` for comparison, beginning from the
     * end. Return -1 if no item is found.
     */
    public int lastIndexOf(ComplexType item_)
    {
        // Integer.MAX_VALUE as start index makes the backward search cover the whole list.
        return lastIndexOf(item_, Integer.MAX_VALUE);
    }

    /**
     * Find last index of `item_` in `this`.
     *
     * Return index of last found `item_`, using `Equality` for comparison, beginning from index
     * `fromIndex_`. Return -1 if no item is found.
     */
    public int lastIndexOf(ComplexType item_, int fromIndex_)
    {
        return getUntypedList().lastIndexOf(item_,fromIndex_);
    }

    /** Overwrite item at index `idx_` in `this` with `item_`. */
    public void set(int idx_, ComplexType item_)
    {
        getUntypedList().set(idx_,item_);
    }

    /** Create a list that shares its contents with `list_`. */
    public static ComplexTypeList share(ListBase list_)
    {
        // Builds a typed view of list_: every ComplexType item is copied in order, while any other
        // item, null included, is left out and sets restrict. For example [a, "x", b] yields [a,
        // b] with restrict true, and restrict is then handed to shareWith.
        UntypedList l = list_.getUntypedList();
        boolean restrict = false;
        int count = l.length();
        ComplexTypeList result = new ComplexTypeList(count);
        for (int i = 0; i < count; ++i)
        {
            Object item = l.get(i);
            if (item instanceof ComplexType)
                result.add((ComplexType)item);
            else
                restrict = true;
        }
        result.shareWith(list_, restrict);
        return result;
    }

    /** Return the single item of `this`. */
    public ComplexType single()
    {
        return Any_as_data_ComplexType.cast(getUntypedList().single());
    }

    /** Take the elements of `this` from index `start_` to the end. */
    public ComplexTypeList slice(int start_)
    {
        return slice(start_, Integer.MAX_VALUE);
    }

    /**
     * Take the elements of `this` from index `start_` up to end index `count_` by copying references
     * to this list items.
     */
    public ComplexTypeList slice(int start_, int count_)
    {
        UntypedList l = getUntypedList();
        // The second argument is an end index, not a length: slice(2, 5) takes items 2, 3 and 4.
        // Both bounds go through startRange and endRange first, so Integer.MAX_VALUE as end means
        // the end of the list, and the capacity end - start matches the number of items copied.
        int start = l.startRange(start_);
        int end = l.endRange(count_);
        ComplexTypeList result = new ComplexTypeList(end - start);
        // Only references are copied; the items themselves are shared with this list.
        result.getUntypedList().addRange(l,start,end);
        return result;
    }

    /** Create a new `List<ComplexType>` that shares its data with `this`. */
    public List<ComplexType> toGeneric()
    {
        return new GenericList<ComplexType>(this);
    }

    static class SortByName extends Comparer
    {
        @Override
        public int compare(Object a_, Object b_)
        {
            // Both arguments must be ComplexType. Ordering is by getName only, so two types with
            // equal names compare as equal.
            ComplexType a = Any_as_data_ComplexType.cast(a_);
            ComplexType b = Any_as_data_ComplexType.cast(b_);
            return StringFunction.compareTo(a.getName(),b.getName());
        }

        /**
         * One stateless instance serves every list.
         */
        public static final SortByName singleton = new SortByName();
    }

    /** Unmodifiable empty instance. */
    public static final ComplexTypeList empty = new ComplexTypeList(Integer.MIN_VALUE);
}
