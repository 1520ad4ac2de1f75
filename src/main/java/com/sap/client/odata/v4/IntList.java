package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class IntList extends ListBase implements Iterable<Integer>
{
	/** An empty list. */
	public static final IntList empty = new IntList(Integer.MIN_VALUE);

	/**
	 * Initializes an empty list.
	 */
	public IntList()
	{
		this(4);
	}

	/**
	 * Initializes an empty list.
	 * @param capacity Maximum number of elements the list can contain before it
	 * must be expanded.
	 */
	public IntList(int capacity)
	{
		super(capacity);
	}

	/**
	 * Appends an item to the list.
	 * @param item Item to insert.
	 */
	public void add(int item)
	{
		// Each int is boxed into a new IntValue and validated before it is stored.
		getUntypedList().add(validate(IntValue.of(item)));
	}

	/**
	 * Appends a range of items to the list.
	 * @param items List of items to append.
	 */
	public void addAll(IntList items)
	{
		getUntypedList().addAll(items.getUntypedList());
	}

	/**
	 * Appends an item to the list, and returns the list.
	 * @param item Item to insert.
	 * @return The current list.
	 */
	public IntList addThis(int item)
	{
		add(item);
		return this;
	}

	public IntList copy()
	{
		return slice(0);
	}

	public int first()
	{
		// unwrap throws CastException if the stored element is not an IntValue.
		return IntValue.unwrap(getUntypedList().first());
	}

	/**
	 * Returns a list containing copies of the specified items.
	 * @param items List of items to copy to the new list.
	 * @return The new list.
	 */
	public static IntList from(List<Integer> items)
	{
		return IntList.share((new GenericList.OfInt(items)).toAnyList());
	}

	/**
	 * Returns the item at the specified index.
	 * @param index Zero-based index of the item.
	 * @return An item.
	 */
	public int get(int index)
	{
		return IntValue.unwrap(getUntypedList().get(index));
	}

	/**
	 * Determines whether the list contains the specified item.
	 * @param item Item to test.
	 * @return A Boolean true if the item is a member of the list;
	 * otherwise Boolean false.
	 */
	public boolean includes(int item)
	{
		return indexOf(item) != -1;
	}

	public int indexOf(int item)
	{
		return indexOf(item, 0);
	}

	public int indexOf(int item, int startIndex)
	{
		// A fresh IntValue is built for the search, so a match depends on value equality, not
		// identity.
		return getUntypedList().indexOf(IntValue.of(item), startIndex);
	}

	public void insertAll(int index, IntList items)
	{
		getUntypedList().insertAll(index, items.getUntypedList());
	}

	/**
	 * Inserts an item in the list at the specified position. The items
	 * following the specified position will be moved one position toward the
	 * end of the list.
	 * @param index Insertion position. Legal values are integers in the range
	 * of 0 through the element count.
	 * @param item Item to insert.
	 */
	public void insertAt(int index, int item)
	{
		getUntypedList().insertAt(index, IntValue.of(item));
	}

	@Override
	public Iterator<Integer> iterator()
	{
		return toGeneric().iterator();
	}

	public int last()
	{
		return IntValue.unwrap(getUntypedList().last());
	}

	public int lastIndexOf(int item)
	{
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(int item, int startIndex)
	{
		return getUntypedList().lastIndexOf(IntValue.of(item), startIndex);
	}

	/**
	 * Sets the item at the specified position.
	 * @param index Zero-based index of the item to be replaced.
	 * @param item New value of the item.
	 */
	public void set(int index, int item)
	{
		getUntypedList().set(index, IntValue.of(item));
	}

	/**
	 * Initializes an IntList holding the IntValue items of the given list
	 * and sharing its data with that list.
	 */
	public static IntList share(ListBase other)
	{
		UntypedList elements = other.getUntypedList();
		int length = elements.length();
		IntList list = new IntList(length);
		boolean shared = false;
		for (int i = 0; i < length; i++)
		{
			Object element = elements.get(i);
			// Elements that are not IntValue, null included, are skipped, and the shared flag
			// passed to shareWith is set.
			if (element instanceof IntValue)
			{
				// add boxes the value again, so the new list holds its own IntValue instances.
				list.add(IntValue.unwrap(element));
			}
			else
			{
				// Omit incompatible elements.
				
				shared = true;
			}
		}
		list.shareWith(other, shared);
		return list;
	}

	public int single()
	{
		return IntValue.unwrap(getUntypedList().single());
	}

	public IntList slice(int startIndex)
	{
		return slice(startIndex, Integer.MAX_VALUE);
	}

	public IntList slice(int startIndex, int endIndex)
	{
		UntypedList elements = getUntypedList();
		int startPos = elements.startRange(startIndex);
		int endPos = elements.endRange(endIndex);
		// The capacity endPos - startPos equals the number of items copied.
		IntList sliced = new IntList(endPos - startPos);
		sliced.getUntypedList().addRange(elements, startPos, endPos);
		return sliced;
	}

	@Override
	public ListBase toDynamic()
	{
		return DataValueList.share(this)
			.withItemType(BasicType.INT);
	}

	/**
	 * Returns a new typed list containing the same items as this list.
	 * @return A list of <code>Integer</code>.
	 */
	public List<Integer> toGeneric()
	{
		// Each call builds a new wrapper, and iterator goes through one as well.
		return new GenericList.OfInt(this);
	}
}
