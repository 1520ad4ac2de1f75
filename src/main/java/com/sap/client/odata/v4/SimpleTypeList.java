package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * A list with elements of type <code>SimpleType</code>.
 *
 */

public class SimpleTypeList extends ListBase implements Iterable<SimpleType> {
	//---------------------------------------------------------------------------------------------
	// Attributes
	//---------------------------------------------------------------------------------------------

	/**
	 * The empty list of type <code>SimpleType</code>.
	 */
	public static final SimpleTypeList empty = new SimpleTypeList(Integer.MIN_VALUE);

	/**
	 * Compares simple types by name.
	 */
	static class SortByName extends Comparer {
		/**
		 * A singleton instance for sorting by name.
		 */
		public static final SortByName singleton = new SortByName();

		/**
		 * Compares two objects.
		 * @param left the first object.
		 * @param right the second object.
		 * @return less than zero if the <code>left</code> operand is less than <code>right</code>;
		 * zero if <code>left</code> is equals <code>right</code>;
		 * greater than zero if <code>left</code> is greater than <code>right</code>.
		 */
		@Override
		public int compare(Object left, Object right) {
			// Both operands must be SimpleType instances.
			SimpleType leftType = Any_as_data_SimpleType.cast(left);
			SimpleType rightType = Any_as_data_SimpleType.cast(right);

			// Types are ordered by getName(), which is the qualified name, not the local name.
			return StringFunction.compareTo(leftType.getName(), rightType.getName());
		} // compare()
	} // class SortByName

	//---------------------------------------------------------------------------------------------
	// Operations
	//---------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public SimpleTypeList() {
		// The default capacity is 4 elements.
		this(4);
	} // SimpleTypeList()

	/**
	 * Constructs a new empty list and preallocates memory for the specified number of elements.
	 * @param capacity the estimated capacity for list elements.
	 */
	public SimpleTypeList(int capacity) {
		// The shared empty constant passes Integer.MIN_VALUE here. Any other value is a capacity
		// hint for ListBase.
		super(capacity);
	} // SimpleTypeList()

	/**
	 * Attaches a value at the back of the list.
	 * @param value the value.
	 */
	public void add(SimpleType value) {
		UntypedList list = getUntypedList();
		// add() runs the value through validate(). insertAt(), set() and addAll() store values
		// without that call.
		list.add(validate(value));
	} // add()

	/**
	 * Appends a list of items.
	 * @param values the items to be appended.
	 */
	public void addAll(SimpleTypeList values) {
		UntypedList list = getUntypedList();
		list.addAll(values.getUntypedList());
	} // addAll()

	/**
	 * Adds an element and returns the list for chaining of operations.
	 * @param value the element to add.
	 * @return this list for operation chaining.
	 */
	public SimpleTypeList addThis(SimpleType value) {
		add(value);
		return this;
	} // addThis()

	/**
	 * Returns a copy of this list.
	 * @return the copy of the list.
	 */
	public SimpleTypeList copy() {
		// Equivalent to slice(0, Integer.MAX_VALUE). The result is a new list covering the whole
		// range.
		return slice(0);
	} // copy()

	/**
	 * Returns the first value in the list.
	 * @return the first value in the list.
	 */
	public SimpleType first() {
		UntypedList list = getUntypedList();
		return Any_as_data_SimpleType.cast(list.first());
	} // first()

	/**
	 * Constructs a list from a Java list.
	 * @param values the Java list to copy.
	 * @return the constructed list.
	 */
	public static SimpleTypeList from(List<SimpleType> values) {
		// The Java list is first wrapped as an untyped list, then filtered by share(), so elements
		// that are not SimpleType are dropped.
		return SimpleTypeList.share(new GenericList<SimpleType>(values).toAnyList());
	} // from()

	/**
	 * Returns a value from the list by index.
	 * @param index the index of the value to retrieve.
	 * @return the retrieved value.
	 */
	public SimpleType get(int index) {
		UntypedList list = getUntypedList();
		return Any_as_data_SimpleType.cast(list.get(index));
	} // get()

	@Override
	public Comparer getComparer() {
		// Sorting this list orders the types by qualified name.
		return SortByName.singleton;
	}

	/**
	 * Determines if a value is included in the list.
	 * @param value the value to look for.
	 * @return true if the value is part of the list.
	 */
	public boolean includes(SimpleType value) {
		// indexOf() signals "not found" with -1.
		return this.indexOf(value) != -1;
	} // includes()

	/**
	 * Finds the index of a value within the list.
	 * The list is traversed starting at the front of the list.
	 * @param value the value to look for.
	 * @return the found index or -1 if the value was not found.
	 */
	public int indexOf(SimpleType value) {
		return indexOf(value, 0);
	} // indexOf()

	/**
	 * Finds the index of a value within the list by starting at a specified index.
	 * @param value the value to look for.
	 * @param startIndex the list index at which to start the search
	 * (not necessarily the start index of a found value).
	 * @return the index of the found value, -1 if the value was not found.
	 */
	public int indexOf(SimpleType value, int startIndex) {
		UntypedList list = getUntypedList();
		return list.indexOf(value, startIndex);
	} // indexOf()

	public void insertAll(int index, SimpleTypeList values) {
		UntypedList list = getUntypedList();
		list.insertAll(index, values.getUntypedList());
	} // insertAll()

	/**
	 * Inserts a value into a list at a specified index.
	 * @param index the index to insert into.
	 * @param value the value to be inserted.
	 */
	public void insertAt(int index, SimpleType value) {
		UntypedList list = getUntypedList();
		list.insertAt(index, value);
	} // insertAt()

	/**
	 * Returns an iterator for the collection.
	 * @return the iterator.
	 */
	@Override
	public Iterator<SimpleType> iterator() {
		return toGeneric().iterator();
	} // iterator()

	/**
	 * Returns the last value of the list.
	 * @return the last value of the list.
	 */
	public SimpleType last() {
		UntypedList list = getUntypedList();
		return Any_as_data_SimpleType.cast(list.last());
	} // last()

	/**
	 * Finds the last index of a value within the list.
	 * The list is traversed starting at the back of the list.
	 * @param value the value to look for.
	 * @return the found index or -1 if the value was not found.
	 */
	public int lastIndexOf(SimpleType value) {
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
	public int lastIndexOf(SimpleType value, int startIndex) {
		UntypedList list = getUntypedList();
		return list.lastIndexOf(value, startIndex);
	} // lastIndexOf()

	/**
	 * Updates a value in the list for a specified index.
	 * @param index the index of the value to update.
	 * @param value the new value.
	 * @see #get(int)
	 */
	public void set(int index, SimpleType value) {
		UntypedList list = getUntypedList();
		list.set(index, value);
	} // set()

	/**
	 * Cast an untyped list to a typed list.
	 * @param value the list to cast.
	 * @return the list.
	 */
	public static SimpleTypeList share(ListBase value) {
		UntypedList from = value.getUntypedList();
		int limit = from.length();
		SimpleTypeList list = new SimpleTypeList(limit);
		boolean isDirty = false;

		// Only SimpleType elements are kept, in their original order. For example, source [A, "x",
		// B] gives [A, B] with isDirty true.
		for (int ii = 0; ii < limit; ++ii) {
			Object value2 = from.get(ii);

			if (value2 instanceof SimpleType) {
				list.add((SimpleType)value2);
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
	public SimpleType single() {
		UntypedList list = getUntypedList();
		return Any_as_data_SimpleType.cast(list.single());
	} // single()

	/**
	 * Returns a new list which is a subset of the current list.
	 * @param first the index which defines the first element that shall be included
	 * in the result list starting at the front of the original list.
	 * @return a new list containing a part of the current list.
	 * @see #slice(int, int)
	 */
	public SimpleTypeList slice(int first) {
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
	public SimpleTypeList slice(int first, int last) {
		UntypedList list = getUntypedList();
		// The bounds are normalized by the untyped list, and the upper bound is exclusive. On a
		// 5-element list, slice(1, 3) yields elements 1 and 2 with capacity 2.
		int lower = list.startRange(first);
		int upper = list.endRange(last);
		SimpleTypeList result = new SimpleTypeList(upper - lower);
		UntypedList list2 = result.getUntypedList();

		list2.addRange(list, lower, upper);
		return result;
	} // slice()

	/**
	 * Converts the untyped list into a typed list.
	 * @return the typed list.
	 */
	public List<SimpleType> toGeneric() {
		return new GenericList<SimpleType>(this);
	} // toGeneric()
} // class SimpleTypeList
