package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class GuidValueList extends ListBase implements Iterable<GuidValue>
{
	/** An empty list. */
	public static final GuidValueList empty = new GuidValueList(Integer.MIN_VALUE);

	/**
	 * Initializes an empty list.
	 */
	public GuidValueList()
	{
		this(4);
	}

	/**
	 * Initializes an empty list.
	 * @param capacity Maximum number of elements the list can contain before it
	 * must be expanded.
	 */
	public GuidValueList(int capacity)
	{
		super(capacity);
	}

	/**
	 * Appends an item to the list.
	 * @param item Item to insert.
	 */
	public void add(GuidValue item)
	{
		// Only add and addThis pass items through validate; insertAt and set store the item as
		// given.
		getUntypedList().add(validate(item));
	}

	/**
	 * Appends a range of items to the list.
	 * @param items List of items to append.
	 */
	public void addAll(GuidValueList items)
	{
		getUntypedList().addAll(items.getUntypedList());
	}

	/**
	 * Appends an item to the list, and returns the list.
	 * @param item Item to insert.
	 * @return The current list.
	 */
	public GuidValueList addThis(GuidValue item)
	{
		add(item);
		return this;
	}

	public GuidValueList copy()
	{
		// A copy is a slice over the whole list, so it gets its own storage sized to the element
		// count.
		return slice(0);
	}

	public GuidValue first()
	{
		return Any_as_data_GuidValue.cast(getUntypedList().first());
	}

	/**
	 * Returns a list containing copies of the specified items.
	 * @param items List of items to copy to the new list.
	 * @return The new list.
	 */
	public static GuidValueList from(List<GuidValue> items)
	{
		return GuidValueList.share((new GenericList<GuidValue>(items)).toAnyList());
	}

	/**
	 * Returns the item at the specified index.
	 * @param index Zero-based index of the item.
	 * @return An item.
	 */
	public GuidValue get(int index)
	{
		return Any_as_data_GuidValue.cast(getUntypedList().get(index));
	}

	/**
	 * Determines whether the list contains the specified item.
	 * @param item Item to test.
	 * @return A Boolean true if the item is a member of the list;
	 * otherwise Boolean false.
	 */
	public boolean includes(GuidValue item)
	{
		// indexOf reports a missing item as -1.
		return indexOf(item) != -1;
	}

	public int indexOf(GuidValue item)
	{
		return indexOf(item, 0);
	}

	public int indexOf(GuidValue item, int startIndex)
	{
		return getUntypedList().indexOf(item, startIndex);
	}

	public void insertAll(int index, GuidValueList items)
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
	public void insertAt(int index, GuidValue item)
	{
		getUntypedList().insertAt(index, item);
	}

	@Override
	public Iterator<GuidValue> iterator()
	{
		return toGeneric().iterator();
	}

	public GuidValue last()
	{
		return Any_as_data_GuidValue.cast(getUntypedList().last());
	}

	public int lastIndexOf(GuidValue item)
	{
		// Integer.MAX_VALUE as the start leaves no item out of the backward search.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(GuidValue item, int startIndex)
	{
		return getUntypedList().lastIndexOf(item, startIndex);
	}

	/**
	 * Sets the item at the specified position.
	 * @param index Zero-based index of the item to be replaced.
	 * @param item New value of the item.
	 */
	public void set(int index, GuidValue item)
	{
		getUntypedList().set(index, item);
	}

	/**
	 * Initializes a GuidValueList holding the GuidValue items of the given
	 * list and sharing its data with that list.
	 */
	public static GuidValueList share(ListBase other)
	{
		UntypedList elements = other.getUntypedList();
		int length = elements.length();
		GuidValueList list = new GuidValueList(length);
		boolean shared = false;
		// Anything that is not a GuidValue, null included, is skipped, so the result can be
		// shorter than the source.
		for (int i = 0; i < length; i++)
		{
			Object element = elements.get(i);
			if (element instanceof GuidValue)
			{
				list.add((GuidValue)element);
			}
			else
			{
				// Omit incompatible elements.
				
				shared = true;
			}
		}
		// The flag tells shareWith whether any element was dropped.
		list.shareWith(other, shared);
		return list;
	}

	public GuidValue single()
	{
		return Any_as_data_GuidValue.cast(getUntypedList().single());
	}

	public GuidValueList slice(int startIndex)
	{
		// Integer.MAX_VALUE as the end takes every item from startIndex onward.
		return slice(startIndex, Integer.MAX_VALUE);
	}

	public GuidValueList slice(int startIndex, int endIndex)
	{
		UntypedList elements = getUntypedList();
		// The source list maps the indices to positions first, so the capacity endPos - startPos
		// matches the number of items copied.
		int startPos = elements.startRange(startIndex);
		int endPos = elements.endRange(endIndex);
		GuidValueList sliced = new GuidValueList(endPos - startPos);
		sliced.getUntypedList().addRange(elements, startPos, endPos);
		return sliced;
	}

	@Override
	public ListBase toDynamic()
	{
		// The dynamic view shares this list's items and records GUID_VALUE as their type.
		return DataValueList.share(this)
			.withItemType(BasicType.GUID_VALUE);
	}

	/**
	 * Returns a new typed list containing the same items as this list.
	 * @return A list of <code>GuidValue</code>.
	 */
	public List<GuidValue> toGeneric()
	{
		// Each call builds a new GenericList, and iterator goes through one as well.
		return new GenericList<GuidValue>(this);
	}
}
