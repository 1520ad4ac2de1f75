package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.IntDefault;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.List;

public class ComplexValueList extends ListBase implements Iterable<ComplexValue>
{
    /** Create list with `capacity_` preallocated slots. */
    public ComplexValueList(int capacity_)
    {
        super(capacity_);
    }

    /** Create list with four preallocated slots. */
    public ComplexValueList()
    {
        this(4);
    }

    /** Append item to list. */
    public void add(ComplexValue item_)
    {
        // Items appended here pass through validate.
        getUntypedList().add(validate(item_));
    }

    /** Append all items of `list_` to this list. */
    public void addAll(ComplexValueList list_)
    {
        getUntypedList().addAll(list_.getUntypedList());
    }

    /**
     * Append item to list. The list itself is returned to allow building fluent expressions.
     * This method returns a `ComplexValueList`.
     */
    public ComplexValueList addNullable(ComplexValue item_)
    {
        // Unlike add, the item is stored without validate, so this is the path for null items;
        // read them back with getNullable instead of get.
        getUntypedList().add(item_);
        return this;
    }

    /**
     * Append item to list. The list itself is returned to allow building fluent expressions.
     * This method returns a `ComplexValueList`.
     */
    public ComplexValueList addThis(ComplexValue item_)
    {
        add(item_);
        return this;
    }

    /** Implement pagination, marking the result as needing a "nextLink" if necessary. */
    public ComplexValueList applyPageSize(DataQuery query_)
    {
        // The result keeps this list's data type.
        ComplexValueList result
            = new ComplexValueList().
                withType(getDataType());
        
        // An absent page size means no limit. Example: 25 items with page size 10 keep the first
        // 10 and set needsNextLink; 8 items keep all 8 and leave it false.
        int pageSize = IntDefault.ifNull(query_.getPageSize(), Integer.MAX_VALUE);
        int length = length();
        int numberOfEntries = IntMath.min(length,pageSize);
        result.addAll(slice(0,numberOfEntries));
        // The total count is carried over unchanged from this list, not recomputed from the page.
        result.setTotalCount(getTotalCount());
        if (numberOfEntries < length)
            result.setNeedsNextLink(true);

        return result;
    }

    /**
     * Cast `DataValue` to `ComplexValueList` and return result. Throw exception if `DataValue`
     * does not reference an instance of `ComplexValueList`.
     */
    public static ComplexValueList castRequired(DataValue other_)
    {
        return Any_as_data_ComplexValueList.cast(other_);
    }

    /** Return a shallow copy of `this`. */
    public ComplexValueList copy()
    {
        return slice(0);
    }

    /**
     * Return `true` if `lhs_` and `rhs_` have the same value (both `lhs_` and `rhs_` must be
     * instances of the same data type).
     */
    public static boolean equal(ComplexValueList lhs_, ComplexValueList rhs_)
    {
        // Two null lists are equal; a null list never equals a non-null one.
        if ((null == lhs_) || (null == rhs_))
            return (null == lhs_) == (null == rhs_);

        int length = lhs_.length();
        if (length != rhs_.length())
            return false;

        for (int i = 0; i < length; ++i)
        {
            // Items are read with getNullable so null entries can be compared: two nulls at the
            // same index match, a null against a value does not.
            ComplexValue lhs = lhs_.getNullable(i);
            ComplexValue rhs = rhs_.getNullable(i);
            if (null == lhs || null == rhs)
            {
                if ((null == lhs) != (null == rhs))
                    return false;
            }
            else if (!ComplexValue.equal(lhs, rhs))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Return filtered and sorted `ComplexValueList`.
     */
    public ComplexValueList filterAndSort(DataQuery query_)
    {
        // Filtering runs before sorting so only the matching items are sorted.
        ComplexValueList result = filterWithQuery(query_);
        result.sortWithQuery(query_);
        // With inline count the total is the filtered length, taken before any skip, top or
        // paging.
        if (query_.getCountInline())
            result.setTotalCount((long) result.length());
        return result;
    }

    /**
     * Return `ComplexValueList` containing only `ComplexValue` which match the filter condition
     * in `query_`. If none of the entries match, a new empty list is returned.
     */
    @SuppressWarnings("hiding")
    public ComplexValueList filterWithQuery(DataQuery query_)
    {
        StructureType derivedType = query_.getDerivedType();
        // Returns a new list of the same data type; this list is not changed.
        ComplexValueList result = new ComplexValueList().withType(getDataType());
        int numberOfEntries = length();
        for (int i = 0; i < numberOfEntries; i++)
        {
            ComplexValue item = get(i);
            // When the query names a derived type, items not of that type are dropped before the
            // filter is applied.
            if ((null != derivedType) && !item.hasDataType(derivedType))
                continue;
            if (QueryInternal.matchFilter(query_.getQueryFilter(),item))
                result.add(item);
        }
        return result;
    }

    /** Return first item of `this`. */
    public ComplexValue first()
    {
        return Any_as_data_ComplexValue.cast(getUntypedList().first());
    }

    /** Create a list that shares its contents with `list_`. */
    public static ComplexValueList from(List<ComplexValue> list_)
    {
        return share(new GenericList<ComplexValue>(list_).toAnyList());
    }

    /** Create a list with nullable items that shares its contents with `list_`. */
    public static ComplexValueList fromNullable(List<ComplexValue> list_)
    {
        return shareNullable(new GenericList<ComplexValue>(list_).toAnyList());
    }

    /** Return item at index `idx_` of `this`. */
    public ComplexValue get(int idx_)
    {
        return Any_as_data_ComplexValue.cast(getUntypedList().get(idx_));
    }

    /**
     * Return the data type of this list.
     */
    public DataType getDataType()
    {
        return _type;
    }

    boolean getNeedsNextLink()
    {
        return needsNextLink_;
    }

    /** A URL for the next listpiece. */
    public String getNextLink()
    {
        return nextLink_;
    }

    /**
     * Return item at index `idx_` of `this`, which may be null.
     */
    public ComplexValue getNullable(int idx_)
    {
        return Any_asNullable_data_ComplexValue.cast(getUntypedList().get(idx_));
    }

    /** A URL for the position the listpiece was read from. */
    public String getReadLink()
    {
        return readLink_;
    }

    /** Total number of matching elements described by this list. If not `null`. */
    public Long getTotalCount()
    {
        return totalCount_;
    }

    /**
     * Whether `this` contains `item_`.
     *
     * Return true if `item_` is found, using `Equality` for comparison.
     */
    public boolean includes(ComplexValue item_)
    {
        return indexOf(item_) != -1;
    }

    /**
     * Find first index of `item_` in `this`.
     *
     * Return index of first found `item_`, using `Equality` for comparison, beginning from the
     * start. Return -1 if no item is found.
     */
    public int indexOf(ComplexValue item_)
    {
        return indexOf(item_, 0);
    }

    /**
     * Find first index of `item_` in `this`.
     *
     * Return index of first found `item_`, using `Equality` for comparison, beginning from index
     * `fromIndex_`. Return -1 if no item is found.
     */
    public int indexOf(ComplexValue item_, int fromIndex_)
    {
        return getUntypedList().indexOf(item_,fromIndex_);
    }

    /**
     * Insert all items of `list_` into `this` at index `idx_`. `idx_` must be 0 to insert at
     * start of `this`, or `length()` to insert at end. Index out of range will throw an
     * exception.
     */
    public void insertAll(int idx_, ComplexValueList list_)
    {
        getUntypedList().insertAll(idx_,list_.getUntypedList());
    }

    /**
     * Insert `item_` into `this` at index `idx_`. `idx_` must be 0 to insert at start of `this`,
     * or `length()` to insert at end. Index out of range will throw an exception.
     */
    public void insertAt(int idx_, ComplexValue item_)
    {
        getUntypedList().insertAt(idx_,item_);
    }

    /** True if list contains references to stored entities. */
    public boolean isReference()
    {
        return isReference_;
    }

    /**
     * Create an `Iterator` to iterate over the elements of `this` list.
     *
     * NOTE: Elements must not be added or removed from the iterated list while the iteration is
     * in progress.
     */
    @Override
    public java.util.Iterator<ComplexValue> iterator()
    {
        return toGeneric().iterator();
    }

    /** Return last item of `this`. */
    public ComplexValue last()
    {
        return Any_as_data_ComplexValue.cast(getUntypedList().last());
    }

    /**
     * Find last index of `item_` in `this`.
     *
     * Return index of last found `item_`, using `Equality` for comparison, beginning from the
     * end. Return -1 if no item is found.
     */
    public int lastIndexOf(ComplexValue item_)
    {
        return lastIndexOf(item_, Integer.MAX_VALUE);
    }

    /**
     * Find last index of `item_` in `this`.
     *
     * Return index of last found `item_`, using `Equality` for comparison, beginning from index
     * `fromIndex_`. Return -1 if no item is found.
     */
    public int lastIndexOf(ComplexValue item_, int fromIndex_)
    {
        return getUntypedList().lastIndexOf(item_,fromIndex_);
    }

    /** Overwrite item at index `idx_` in `this` with `item_`. */
    public void set(int idx_, ComplexValue item_)
    {
        getUntypedList().set(idx_,item_);
    }

    void setNeedsNextLink(boolean value_)
    {
        needsNextLink_ = value_;
    }

    /** A URL for the next listpiece. */
    public void setNextLink(String value_)
    {
        nextLink_ = value_;
    }

    /** Put `item_` at index. */
    public void setNullable(int index_, ComplexValue item_)
    {
        getUntypedList().set(index_, item_);
    }

    /** A URL for the position the listpiece was read from. */
    public void setReadLink(String value_)
    {
        readLink_ = value_;
    }

    /** True if list contains references to stored entities. */
    public void setReference(boolean value_)
    {
        isReference_ = value_;
    }

    /** Total number of matching elements described by this list. If not `null`. */
    public void setTotalCount(Long value_)
    {
        totalCount_ = value_;
    }

    /** Create a list that shares its contents with `list_`. */
    public static ComplexValueList share(ListBase list_)
    {
        UntypedList l = list_.getUntypedList();
        boolean restrict = false;
        int count = l.length();
        ComplexValueList result = new ComplexValueList(count);
        for (int i = 0; i < count; ++i)
        {
            Object item = l.get(i);
            // Non-ComplexValue items, null included, are skipped and make the sharing restricted;
            // see shareNullable for lists with nulls.
            if (item instanceof ComplexValue)
                result.add((ComplexValue)item);
            else
                restrict = true;
        }
        result.shareWith(list_, restrict);
        return result;
    }

    /** Create a list with nullable items that shares its contents with `list_`. */
    public static ComplexValueList shareNullable(ListBase list_)
    {
        return Share_withNullable_ComplexValueList.call(list_);
    }

    /** Return the single item of `this`. */
    public ComplexValue single()
    {
        return Any_as_data_ComplexValue.cast(getUntypedList().single());
    }

    /** Implement skip and top. */
    public ComplexValueList skipAndTop(DataQuery query_)
    {
        ComplexValueList result = new ComplexValueList().withType(getDataType());
        // An absent skip counts as 0 and an absent top as Integer.MAX_VALUE, meaning no limit.
        int skip = IntDefault.zeroIfNull(query_.getSkipCount());
        int top = IntDefault.ifNull(query_.getTopCount(), Integer.MAX_VALUE);
        int length = length();
        // Clamping to length makes a skip past the end yield an empty list: skip 12 on 10 items
        // gives start 10.
        int start = IntMath.min(skip, length);
        // With no top the slice runs to the end, which also avoids adding skip to
        // Integer.MAX_VALUE. Otherwise the end is skip + top capped at length: 10 items, skip 3,
        // top 4 gives slice(3, 7), items 3 to 6.
        if (top == Integer.MAX_VALUE)
            result.addAll(slice(start));
        else
            result.addAll(slice(start, IntMath.min(skip+top,length)));

        // The total count is the length before skip and top are applied.
        if (query_.getCountInline())
            result.setTotalCount((long) length);
        return result;
    }

    /** Take the elements of `this` from index `start_` to the end. */
    public ComplexValueList slice(int start_)
    {
        return slice(start_, Integer.MAX_VALUE);
    }

    /**
     * Take the elements of `this` from index `start_` up to end index `count_` by copying references
     * to this list items.
     */
    public ComplexValueList slice(int start_, int count_)
    {
        UntypedList l = getUntypedList();
        int start = l.startRange(start_);
        // The second argument is an end index, not a count: slice(3, 7) takes four items.
        int end = l.endRange(count_);
        ComplexValueList result = new ComplexValueList(end - start);
        result.getUntypedList().addRange(l,start,end);
        return result;
    }

    /**
     * Apply sort information given by `query_` to `this`. The list contents will be modified.
     *
     * If called more than once, sorting will only depend on the last call of this method.
     */
    public void sortWithQuery(DataQuery query_)
    {
        SortItemList sortVector = query_.getSortItems();
        // An absent or empty sort list leaves the order unchanged; otherwise a ComplexComparer
        // built from query_ sorts the list in place.
        if (null != sortVector && sortVector.length() != 0)
            sortWith(_new1(query_));
    }

    /** Create a new `List<ComplexValue>` that shares its data with `this`. */
    public List<ComplexValue> toGeneric()
    {
        return new GenericList<ComplexValue>(this);
    }

    /**
     * Specify type of list
     */
    public ComplexValueList withItemType(DataType itemsType_)
    {
        // Sets the list type from an item type, unlike withType, which takes the list type itself.
        _type = DataType.listOf(itemsType_);
        return this;
    }

    /** Wrap ComplexValues in this list in nullable ComplexValues. */
    public ComplexValueListWithNulls withNulls()
    {
        return ComplexValueListWithNulls.share(this);
    }

    /**
     * Specify type of list
     */
    public ComplexValueList withType(DataType type_)
    {
        _type = type_;
        return this;
    }

    /**
     * Lists start with the generic complex list type until withType or withItemType replaces it.
     */
    private DataType _type
    = DataInternal.COMPLEX_LIST_TYPE;

    private String nextLink_;

    private String readLink_;

    private boolean isReference_
    = false;

    private Long totalCount_;

    /**
     * Set by applyPageSize when the page cuts entries off.
     */
    private boolean needsNextLink_
    = false;

    /**
     * Builds the comparer used by sortWithQuery.
     */
    private static ComplexComparer _new1(DataQuery query_)
    {
        ComplexComparer self = new ComplexComparer();
        self.setQuery(query_);
        return self;
    }

    /** Unmodifiable empty instance. */
    public static final ComplexValueList empty = new ComplexValueList(Integer.MIN_VALUE);


}
