package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * A list with elements of type <code>SortItem</code>.
 *
 */
public class SortItemList extends ListBase implements Iterable<SortItem> {
	//---------------------------------------------------------------------------------------------
	// Attributes
	//---------------------------------------------------------------------------------------------

	/**
	 * The empty list of type <code>SortItem</code>.
	 */
	public static final SortItemList empty = new SortItemList(Integer.MIN_VALUE);

	//---------------------------------------------------------------------------------------------
	// Operations
	//---------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public SortItemList() {
		// The default capacity is 4 elements.
		this(4);
	} // SortItemList()

	/**
	 * Constructs a new empty list and preallocates memory for the specified number of elements.
	 * @param capacity the estimated capacity for list elements.
	 */
	public SortItemList(int capacity) {
		// The shared empty constant passes Integer.MIN_VALUE. Any other value is a capacity hint
		// for ListBase.
		super(capacity);
	} // SortItemList()

	/**
	 * Attaches a value at the back of the list.
	 * @param value the value.
	 */
	public void add(SortItem value) {
		UntypedList list = getUntypedList();
		// add() validates the value. insertAt(), set() and addAll() store values without that
		// call.
		list.add(validate(value));
	} // add()

	/**
	 * Appends a list of items.
	 * @param values the items to be appended.
	 */
	public void addAll(SortItemList values) {
		UntypedList list = getUntypedList();
		// The other list's elements are appended as they are, without per-element validation.
		list.addAll(values.getUntypedList());
	} // addAll()

	/**
	 * Adds an element and returns the list for chaining of operations.
	 * @param value the element to add.
	 * @return this list for operation chaining.
	 */
	public SortItemList addThis(SortItem value) {
		add(value);
		return this;
	} // addThis()

	/**
	 * Returns a copy of this list.
	 * @return the copy of the list.
	 */
	public SortItemList copy() {
		// Same as slice(0, Integer.MAX_VALUE): a new list covering every item.
		return slice(0);
	} // copy()

	/**
	 * Returns the first value in the list.
	 * @return the first value in the list.
	 */
	public SortItem first() {
		UntypedList list = getUntypedList();
		return Any_as_data_SortItem.cast(list.first());
	} // first()

	/**
	 * Constructs a list from a Java list.
	 * @param values the Java list to copy.
	 * @return the constructed list.
	 */
	public static SortItemList from(List<SortItem> values) {
		// The Java list is wrapped as an untyped list, then filtered by share(), so elements that
		// are not SortItem are dropped.
		return SortItemList.share(new GenericList<SortItem>(values).toAnyList());
	} // from()

	/**
	 * Returns a value from the list by index.
	 * @param index the index of the value to retrieve.
	 * @return the retrieved value.
	 */
	public SortItem get(int index) {
		UntypedList list = getUntypedList();
		return Any_as_data_SortItem.cast(list.get(index));
	} // get()

	/**
	 * Determines if a value is included in the list.
	 * @param value the value to look for.
	 * @return true if the value is part of the list.
	 */
	public boolean includes(SortItem value) {
		// indexOf() signals "not found" with -1.
		return this.indexOf(value) != -1;
	} // includes()

	/**
	 * Finds the index of a value within the list.
	 * The list is traversed starting at the front of the list.
	 * @param value the value to look for.
	 * @return the found index or -1 if the value was not found.
	 */
	public int indexOf(SortItem value) {
		return indexOf(value, 0);
	} // indexOf()

	/**
	 * Finds the index of a value within the list by starting at a specified index.
	 * @param value the value to look for.
	 * @param startIndex the list index at which to start the search
	 * (not necessarily the start index of a found value).
	 * @return the index of the found value, -1 if the value was not found.
	 */
	public int indexOf(SortItem value, int startIndex) {
		UntypedList list = getUntypedList();
		return list.indexOf(value, startIndex);
	} // indexOf()

	public void insertAll(int index, SortItemList values) {
		UntypedList list = getUntypedList();
		list.insertAll(index, values.getUntypedList());
	} // insertAll()

	/**
	 * Inserts a value into a list at a specified index.
	 * @param index the index to insert into.
	 * @param value the value to be inserted.
	 */
	public void insertAt(int index, SortItem value) {
		UntypedList list = getUntypedList();
		list.insertAt(index, value);
	} // insertAt()

	/**
	 * Returns an iterator for the collection.
	 * @return the iterator.
	 */
	@Override
	public Iterator<SortItem> iterator() {
		// Iteration goes through a GenericList built over this list, created on each call.
		return toGeneric().iterator();
	} // iterator()

	/**
	 * Returns the last value of the list.
	 * @return the last value of the list.
	 */
	public SortItem last() {
		UntypedList list = getUntypedList();
		return Any_as_data_SortItem.cast(list.last());
	} // last()

	/**
	 * Finds the last index of a value within the list.
	 * The list is traversed starting at the back of the list.
	 * @param value the value to look for.
	 * @return the found index or -1 if the value was not found.
	 */
	public int lastIndexOf(SortItem value) {
		// A start index of Integer.MAX_VALUE means the search begins at the back of the list.
		return lastIndexOf(value, Integer.MAX_VALUE);
	} // lastIndexOf()

	/**
	 * Finds the back index of a value within the list by starting at a specified index.
	 * @param value the value to look for.
	 * @param startIndex the list index at which to start the search
	 * (not necessarily the index of the value found).
	 * @return the index of the found value, -1 if the value was not found.
	 */
	public int lastIndexOf(SortItem value, int startIndex) {
		UntypedList list = getUntypedList();
		return list.lastIndexOf(value, startIndex);
	} // lastIndexOf()

	/**
	 * Updates a value in the list for a specified index.
	 * @param index the index of the value to update.
	 * @param value the new value.
	 * @see #get(int)
	 */
	public void set(int index, SortItem value) {
		UntypedList list = getUntypedList();
		list.set(index, value);
	} // set()

	/**
	 * Cast an untyped list to a typed list.
	 * @param value the list to cast.
	 * @return the list.
	 */
	public static SortItemList share(ListBase value) {
		UntypedList from = value.getUntypedList();
		int limit = from.length();
		SortItemList list = new SortItemList(limit);
		boolean isDirty = false;

		// Only SortItem elements are kept, in their original order. For example, [S1, 5, S2] gives
		// [S1, S2] with isDirty true.
		for (int ii = 0; ii < limit; ++ii) {
			Object value2 = from.get(ii);

			if (value2 instanceof SortItem) {
				list.add((SortItem)value2);
			}
			else {
				isDirty = true;
			}
		}

		// isDirty tells shareWith() whether any source element was skipped.
		list.shareWith(value, isDirty);
		return list;
	} // share()

	/**
	 * Ensures the list has a single value and retrieves that value.
	 * @return the single value.
	 */
	public SortItem single() {
		UntypedList list = getUntypedList();
		return Any_as_data_SortItem.cast(list.single());
	} // single()

	/**
	 * Returns a new list which is a subset of the current list.
	 * @param first the index which defines the first element that shall be included
	 * in the result list starting at the front of the original list.
	 * @return a new list containing a part of the current list.
	 * @see #slice(int, int)
	 */
	public SortItemList slice(int first) {
		// Integer.MAX_VALUE as the end means "through the last element".
		return slice(first, Integer.MAX_VALUE);
	} // slice()

	/**
	 * Returns a new list which is a subset of the current list.
	 * @param first the index at which the first element shall be included in the result list.
	 * The indexing starts from the front of the list.
	 * @param last the index at which no more elements shall be included in the result list.
	 * The indexing starts from the front of the list.
	 * @return a new list containing a part of the current list.
	 * @see #slice(int)
	 */
	public SortItemList slice(int first, int last) {
		UntypedList list = getUntypedList();
		// The upper bound is exclusive after normalization. On a 4-element list, slice(2, 4)
		// yields elements 2 and 3 with capacity 2.
		int lower = list.startRange(first);
		int upper = list.endRange(last);
		SortItemList result = new SortItemList(upper - lower);
		UntypedList list2 = result.getUntypedList();

		list2.addRange(list, lower, upper);
		return result;
	} // slice()

	/**
	 * Converts the untyped list into a typed list.
	 * @return the typed list.
	 */
	public List<SortItem> toGeneric() {
		return new GenericList<SortItem>(this);
	} // toGeneric()
} // class SortItemList
