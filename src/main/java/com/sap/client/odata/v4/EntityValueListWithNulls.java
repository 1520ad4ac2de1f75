package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * <code>ArrayList</code> of {@link EntityValue}.
 * Unlike {@link EntityValueList}, this collection can hold <code>null</code>values.
 */
public class EntityValueListWithNulls extends ListBase implements Iterable<EntityValue>
{
	/**
	 * Default constructor.
	 */
	public EntityValueListWithNulls()
	{
		// Starts with room for 4 entries; the list still grows past that.
		this(4);
	}

	/**
	 * Constructs a list with the specified initial capacity.
	 * @param capacity	The initial capacity. 
	 */
	public EntityValueListWithNulls(int capacity)
	{
		super(capacity);
	}

	/**
	 * Adds the specified entry to the end of the list.
	 * @param value		The entry.
	 */
	public void add(EntityValue value)
	{
		getUntypedList().add(validate(value));
	}
	
    /**
	 * Adds the specified values to the end of the list.
	 * @param value	The values.
	 */
	public void addAll(EntityValueListWithNulls value)
	{
		// Appends the other list's raw entries in one step, without running validate on each one.
		getUntypedList().addAll(value.getUntypedList());
	}
	
    /**
	 * Adds a entry to the list, returning <code>this</code>.
	 * @param value		The entry to add.
	 * @return This list.
	 */
	public EntityValueListWithNulls addThis(EntityValue value)
	{
		add(value);
		return this;
	}

	/**
	 * Creates a copy of this list.
	 * @return A new list.
	 */
	public EntityValueListWithNulls copy()
	{
		// Holds the same entries from index 0 to the end, null entries included.
		return slice(0);
	}

	/**
	 * Returns the first entry in the collection.
	 * @return The first entry.
	 */
	public EntityValue first()
	{
		// first, get, last and single all use the nullable cast, so stored null entries come back
		// as null.
		return Any_asNullable_data_EntityValue.cast(getUntypedList().first());
	}
	
	/**
	 * Creates a new EntityValueListWithNulls list from a [<code>java.util.List</code>] of EntityValue.
	 * @param list The list.
	 * @return A new EntityValueListWithNulls.
	 */
	public static EntityValueListWithNulls from(List<EntityValue> list)
	{
		// Goes through share, so entries that fail its check set the deferred validation flag.
		return share(new GenericList<EntityValue>(list).toAnyList());
	}
	
	/**
	 * Gets the entry at the specified index.
	 * @param index		The index.
	 * @return The entry.
	 */
	public EntityValue get(int index)
	{
		return Any_asNullable_data_EntityValue.cast(getUntypedList().get(index));
	}
	
	/**
	 * Checks whether the specified entity is found in this list.
	 * @param entityValue	The enrty to find, may be <code>null</code>.
	 * @return <code>true</code> if found.
	 */
	public boolean includes(EntityValue entityValue)
	{
		return indexOf(entityValue) != -1;
	}
	
	/**
	 * Returns the first index of the specified entry, or -1 if it is not found.
	 * @param entityValue	The enrty to find, may be <code>null</code>.
	 * @return The index or -1.
	 */
	public int indexOf(EntityValue entityValue)
	{
		return indexOf(entityValue, 0);
	}
	
	/**
	 * Returns the first index from the specified offset of the specified entry, or -1 if it is not found.
	 * @param entityValue	The enrty to find, may be <code>null</code>.
	 * @param offset	The starting offset (for scanning).
	 * @return The index or -1.
	 */
	public int indexOf(EntityValue entityValue, int offset)
	{
		return getUntypedList().indexOf(entityValue, offset);
	}
	
	/**
	 * Inserts the specified values at the specified offset.
	 * @param offset	The offset.
	 * @param values	The values to insert.
	 */
	public void insertAll(int offset, EntityValueListWithNulls values)
	{
		getUntypedList().insertAll(offset, values.getUntypedList());
	}
	
	/**
	 * Inserts the specified value at the specified index.
	 * @param index		The index.
	 * @param value		The entry.
	 */
	public void insertAt(int index, EntityValue value)
	{
		getUntypedList().insertAt(index, value);
	}
	
	/**
	 * Gets the iterator for this collection.
	 * @return The iterator.
	 */
	@Override
	public Iterator<EntityValue> iterator()
	{
		return toGeneric().iterator();
	}

	/**
	 * Returns the last entry in the collection.
	 * @return The last entry.
	 */
	public EntityValue last()
	{
		return Any_asNullable_data_EntityValue.cast(getUntypedList().last());
	}
	
	/**
	 * Returns the last index of the specified entry, or -1 if it is not found.
	 * @param entityValue	The enrty to find, may be <code>null</code>.
	 * @return The index or -1.
	 */
	public int lastIndexOf(EntityValue entityValue)
	{
		return lastIndexOf(entityValue, Integer.MAX_VALUE);
	}
	
	/**
	 * Returns the last index up to the specified offset of the specified entry, or -1 if it is not found.
	 * @param entityValue	The enrty to find, may be <code>null</code>.
	 * @param toOffset	The end offset (of scanning).
	 * @return The index or -1.
	 */
	public int lastIndexOf(EntityValue entityValue, int toOffset)
	{
		return getUntypedList().lastIndexOf(entityValue, toOffset);
	}
	
	/**
	 * Sets the value at the specified index.
	 * @param index		The index.
	 * @param value		The entry, may be <code>null</code>.
	 */
	public void set(int index, EntityValue value)
	{
		// Stores the value as given; null is accepted here.
		getUntypedList().set(index, value);
	}
	
	/**
	 * Casts an untyped list to EntityValue entries.
	 * @param listBase The untyped list.
	 * @return A new list of the correct type.
	 */
	public static EntityValueListWithNulls share(ListBase listBase)
	{
		UntypedList untypedList = listBase.getUntypedList();
		boolean deferredValidation = false;
		int count = untypedList.length();
		
		EntityValueListWithNulls result = new EntityValueListWithNulls(count);

		for (int i = 0; i < count; ++i)
		{
			Object untypedValue = untypedList.get(i);
			// Uses Any_isNullable_data_EntityValue.check where EntityValueList.share uses
			// instanceof, which rejects null. Entries that fail the check are not added; they only
			// set the flag passed to shareWith.
			if (Any_isNullable_data_EntityValue.check(untypedValue))
				result.add((EntityValue)untypedValue);
			else
				deferredValidation = true;
		}

		result.shareWith(listBase, deferredValidation);
		return result; 
	}
	
	/**
	 * Returns the only member of the collection, or throws an exception.
	 * An exception is thrown is the list is empty or holds more than one value.
	 * @return The first entry.
	 */
	public EntityValue single()
	{
		return Any_asNullable_data_EntityValue.cast(getUntypedList().single());
	}
	
    /**
     * Slices this list using starting position and implied length.
     * The starting position may be negative to indicate a position from the end of the list.
     * If the starting position is beyond the end of the list, the result is an empty list.
     * @param from			The startling position.
     * @return A newly create list.
     */
	public EntityValueListWithNulls slice(int from)
	{
		return slice(from, Integer.MAX_VALUE);
	}
	
    /**
     * Slices this list using starting and ending positions.
     * The starting and ending positions may be negative to indicate positions from the end of the list.
     * If the starting position is beyond the end of the list, or if it equals or exceeds the ending position,
     * the result is an empty list.
     * @param from			The startling position.
     * @param toBeyond		The ending position (exclusive).
     * @return A newly create list.
     */
	public EntityValueListWithNulls slice(int from, int toBeyond)
	{ 
		UntypedList untypedList = getUntypedList();
		// startRange and endRange turn the given positions into the actual range. Example: for 10
		// entries, slice(-3) covers the last three, and the capacity is the size of that range.
		from = untypedList.startRange(from);
		toBeyond = untypedList.endRange(toBeyond);
		EntityValueListWithNulls result = new EntityValueListWithNulls(toBeyond - from);
		result.getUntypedList().addRange(untypedList, from, toBeyond);
		return result;
	}
	
	/**
	 * Converts to a generic list.
	 * The conversion shares the underlying data.
	 * @return The generic list.
	 */
	public List<EntityValue> toGeneric()
	{
		return new GenericList<EntityValue>(this);
	}
	
    /**
	 * An empty list.
	 */
	public final static EntityValueListWithNulls empty = new EntityValueListWithNulls(Integer.MIN_VALUE);
}
