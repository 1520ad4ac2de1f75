package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.IntDefault;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * {@link List} of {@link EntityValue}.
 */
public class EntityValueList extends ListBase implements Iterable<EntityValue>
{
	private String deltaLink_;
	private String nextLink_;
	private DataValueList orderByValues_;
	private String readLink_;
	private Long totalCount_;
	/**
	 * Replaced by withType and withItemType. Lists built by slice and copy keep this default, not
	 * the source list's type.
	 */
	private DataType _type = DataInternal.ENTITY_LIST_TYPE;
	private boolean isDelta_ = false;
	private boolean isReference_ = false;
	
	/**
	 * Default constructor.
	 */
	public EntityValueList()
	{
		// Starts with room for 4 entries; the list still grows past that.
		this(4);
	}
	
	/**
	 * Constructs a list with the specified initial capacity.
	 * @param capacity	The initial capacity. 
	 */
	public EntityValueList(int capacity)
	{
		super(capacity);
	}
	
	/**
	 * Changed links.
	 */
	private ChangedLinkList changedLinks_ = ChangedLinkList.empty;
	
	/**
	 * True to signal that more entries are available.
	 */
	private boolean needsNextLink_ = false;
	
	/**
	 * Adds the specified entry to the end of the list.
	 * @param entityValue	The entry.
	 */
	public void add(EntityValue entityValue)
	{
		// Only this path and addThis run validate. addNullable, set, setNullable and insertAt
		// store the value as given.
		getUntypedList().add(validate(entityValue));
	}
	
	/**
	 * Adds the specified entries to the end of the list.
	 * @param entityValueList	The entries.
	 */
	public void addAll(EntityValueList entityValueList)
	{
		// Appends the other list's raw entries in one step, without running validate on each one.
		getUntypedList().addAll(entityValueList.getUntypedList());
	}
	
	/**
	 * Adds a value to the list, returning <code>this</code>.
	 * The value may be <code>null</code>.
	 * @param entityValue	The entry.
	 * @return <code>this</code>.
	 */
	public EntityValueList addNullable(EntityValue entityValue)
	{
		// Skips validate so a null entry can be stored. Read such entries back with getNullable,
		// which uses the nullable cast.
		getUntypedList().add(entityValue);
		return this;
	}
	
	/**
	 * Adds a value to the list, returning <code>this</code>.
	 * @param entityValue	The entry.
	 * @return <code>this</code>.
	 */
	public EntityValueList addThis(EntityValue entityValue)
	{
		add(entityValue);
		return this;
	}
	
	/**
	 * Slices the result according to the page size.
	 * The pageSize parameter defines the maximum number of entries to include; if more entities have qualified,
	 * the result is marked as needing a next link.
	 * @param query		The query.
	 * @return A new list.
	 */
	public EntityValueList applyPageSize(DataQuery query)
	{
		// The page keeps this list's data type. The total count and changed links are copied
		// below, so they describe the whole result and not just this page.
		EntityValueList result = (new EntityValueList()).withType(getDataType());
		
		// A null page size means no limit. Example: 25 entries with page size 10 give resultCount
		// 10 and need a next link. With a null page size they give 25 and need no next link.
		int pageSize = IntDefault.ifNull(query.getPageSize(), Integer.MAX_VALUE);
		int count = length();
		int resultCount = IntMath.min(count, pageSize);
		result.addAll(slice(0, resultCount));
		result.setTotalCount(getTotalCount());
		result.setChangedLinks(getChangedLinks());
		
		// True only when the page size actually cut entries off.
		if (resultCount < count)
			result.setNeedsNextLink(true);
		
		return result;
	}
	
	/**
	 * Casts to []{@link EntityValue}. 
	 * @param dataValue		The data value.
	 * @return The associated list of {@link EntityValue}.
	 */
	public static EntityValueList castRequired(DataValue dataValue)
	{
		return Any_as_data_EntityValueList.cast(dataValue);
	}

	/**
	 * Creates a copy of this list.
	 * @return A new list.
	 */
	public EntityValueList copy()
	{
		// Holds the same entries from index 0 to the end. Type, links, counts and flags are not
		// carried over.
		return slice(0);
	}

	/**
	 * Checks for equality.
	 * @param thisEntityValueList		This EntityValueList object.
	 * @param otherEntityValueList		The other EntityValueList object.
	 * @return True if the objects are equal.
	 */
	public static boolean equal(EntityValueList thisEntityValueList, EntityValueList otherEntityValueList)
	{
		// Two null lists are equal; a null list never equals a non-null one.
		if (thisEntityValueList == null || otherEntityValueList == null)
			return thisEntityValueList == null && otherEntityValueList == null;
		
		final int length = thisEntityValueList.length();
		if (length != otherEntityValueList.length())
			return false;
		
		for (int i = 0; i < length; ++i)
		{
			EntityValue EntityValue1 = thisEntityValueList.getNullable(i);
			EntityValue EntityValue2 = otherEntityValueList.getNullable(i);
			// A null entry matches only a null entry at the same index. Non-null pairs are
			// compared with EntityValue.equal.
			if (EntityValue1 == null || EntityValue2 == null)
			{
				if (EntityValue1 != EntityValue2)
					return false;
			}
			else
				if (!EntityValue.equal(EntityValue1, EntityValue2))
					return false;
		}
		
		return true;
	}
	
	/**
	 * Filters and sorts the collection according to the <code>filter</code> and <code>orderby</code> QUery options.
	 * @param query		The data query. 
	 * @return A new list.
	 */
	public EntityValueList filterAndSort(DataQuery query)
	{
		// Filters first so sorting only touches the entries that remain. sortWithQuery reorders
		// the new list in place.
		EntityValueList result = filterWithQuery(query);
		result.sortWithQuery(query);
		
		// The inline count is taken after filtering and before any skip or top, so it is the
		// number of matching entities.
		if (query.getCountInline())
			result.setTotalCount((long)result.length());
		
		return result;
	}

	/**
	 * Applies the filter in the specified query.
	 * @param query	The query. 
	 * @return The filtered list. 
	 */
	public EntityValueList filterWithQuery(DataQuery query)
	{
		EntitySet entitySet = query.getEntitySet();
		EntityKey key = query.getEntityKey();
		StructureType derivedEntityType = query.getDerivedType();
		GlobalDateTime deltaDateTime = query.getDeltaTime();
		
		EntityValueList result = (new EntityValueList()).withType(getDataType());
		
		for (int i = 0, resultCount = length(); i < resultCount; ++i)
		{
			EntityValue entityValue = get(i);
			
			// With a derived type in the query, entities without that type are dropped before any
			// other test.
			if (derivedEntityType != null)
			{
				if (!entityValue.hasDataType(derivedEntityType))
					continue;
			}
			
			if (key != null)
			{
				// Every key property of the entity's type must equal the key's value for that
				// property name. The first mismatch rejects the entity.
				PropertyList keyProperties = entityValue.getEntityType().getKeyProperties();
				int propertyCount = keyProperties.length();
				
				boolean foundKey = true;
				
				for (int propertyIndex = 0; propertyIndex < propertyCount; ++propertyIndex)
				{
					Property property = keyProperties.get(propertyIndex);
					// A key missing this property name yields null, which is compared like any
					// other value.
					DataValue keyValue = key.getMap().get(property.getName());
					DataValue valueValue = entityValue.getOptionalValue(property);
					
					if (!DataEquality.singleton.equal(keyValue, valueValue))
					{
						foundKey = false;
						break;
					}
				}
				
				if (!foundKey)
					continue;
			}
			
			// Build delta.
					
			if (deltaDateTime != null)
			{
				// In a delta query, an entity with no delta time is always kept. One with a time
				// earlier than the query's time is dropped, and an equal time is kept. Deleted
				// entities are not dropped here, so deletions stay in the delta.
				GlobalDateTime entityDeltaTime = entityValue.getDeltaTime();
				if (entityDeltaTime != null)
				{
					// return only entities with more recent dateTime
					if (entityDeltaTime.lessThan(deltaDateTime))
						continue;
				}
			}
			else
			{
				// Return only entities which exist
				if (entityValue.isDeleted())
					continue;
			}
			
			// The query filter runs last, only on entities that passed the type, key and delta
			// tests.
			if (QueryInternal.matchFilter(query.getQueryFilter(), entityValue))
			{
				// inSet is called on the entity taken from this list, not on a copy made here. It
				// runs only when the entity has no set yet and the query names one.
				if (entityValue.getEntitySet() == EntitySet.undefined)
				{
					if (entitySet != null)
						entityValue.inSet(entitySet);
				}
				
				result.add(entityValue);
			}
		}
		
		// When this list has changed links, the result gets a new list. Without a delta time that
		// new list stays empty, so a non-delta query returns no changed links.
		if (getChangedLinks().length() != 0)
		{
			ChangedLinkList changedLinks = new ChangedLinkList();
			
			if (deltaDateTime != null)
			{
				ChangedLinkList deltaChangedLinks = getChangedLinks();
				for (int i = 0, n = deltaChangedLinks.length(); i < n; ++i)
				{
					ChangedLink changedLink = deltaChangedLinks.get(i);
					GlobalDateTime changedLinkTime = changedLink.getDeltaTime();

					// Same rule as for entities: a link with no delta time is kept, and one at or
					// after the query's delta time is kept.
					if (changedLinkTime != null)
					{
						if (changedLinkTime.greaterEqual(deltaDateTime))
							changedLinks.add(changedLink);
					}
					else
						changedLinks.add(changedLink);
				}
			}
			
			result.setChangedLinks(changedLinks);
		}
		else
			result.setChangedLinks(getChangedLinks());
		
		return result;
	}
	
	/**
	 * Returns the first entry in the collection.
	 * @return The first entry.
	 */
	public EntityValue first()
	{
		// Uses the required cast, unlike getNullable.
		return Any_as_data_EntityValue.cast(getUntypedList().first());
	}

	/**
	 * Creates a new EntityValue list from a [<code>java.util.List</code>] of EntityValue.
	 * @param list The list.
	 * @return A new EntityValueList.
	 */
	public static EntityValueList from(List<EntityValue> list)
	{
		return share(new GenericList<EntityValue>(list).toAnyList());
	}
	
	/**
	 * Creates a new EntityValue list from a [<code>java.util.List</code>] of EntityValue.
	 * Entries of the list may be null.
	 * @param list The list.
	 * @return A new EntityValueList.
	 */
	public static EntityValueList fromNullable(List<EntityValue> list)
	{
		// Differs from from only in using shareNullable, so null entries are accepted.
		return shareNullable(new GenericList<EntityValue>(list).toAnyList());
	}
	
	/**
	 * Gets the entry at the specified index.
	 * @param index		The index.
	 * @return The entry.
	 */
	public EntityValue get(int index)
	{
		return Any_as_data_EntityValue.cast(getUntypedList().get(index));
	}

	/**
	 * Gets the changed links.
	 * @return The list of changed links.
	 */
	public ChangedLinkList getChangedLinks()
	{
		return changedLinks_;
	}

	/**
	 * Gets the data type.
	 * @return The data type.
	 */
	@Override
	public DataType getDataType()
	{
		return _type;
	}

	/**
	 * Gets the <code>@odata.deltaLink</code> annotation associated with the response.
	 * If {@link #setDeltaLink setDeltaLink} was not called, returns null.
	 * The delta link provides a link that doesn't return any entities,
	 * but may return links to changed or deleted entries.
	 * The next delta request should use the delta link to pick up changes
	 * that occurred after the current response was created.
	 * See also:
	 * {@link #getNextLink getNextLink},
	 * {@link #setNextLink setNextLink}.
	 * @return The delta link, or null.
	 */
	public String getDeltaLink()
	{
		return deltaLink_;
	}

	/**
	 * Does this response need to have a next link?
	 * @return <code>true</code> if a next link is needed.
	 */
	boolean getNeedsNextLink()
	{
		// applyPageSize sets this when it had to truncate the result.
		return needsNextLink_;
	}
	
	/**
	 * Gets the <code>@odata.nextLink</code> annotation associated with the response.
	 * If {@link #setNextLink setNextLink} was not called, returns null.
	 * Indicates the partial result for the request,
	 * and should be used to retrieve the next set of entries.
	 * See also:
	 * {@link #getDeltaLink getDeltaLink},
	 * {@link #setDeltaLink setDeltaLink}.
	 * @return The next link, or null.
	 */
	public String getNextLink()
	{
		return nextLink_;
	}
	
	/**
	 * Gets the value at the specified index.
	 * @param index		The index.
	 * @return The value.
	 */
	public EntityValue getNullable(int index)
	{
		// Uses the nullable cast so null entries stored through addNullable or setNullable come
		// back as null.
		return Any_asNullable_data_EntityValue.cast(getUntypedList().get(index));
	}
	
	/**
	 * Gets the values used for ordering.
	 * @return The values.
	 */
	DataValueList getOrderByValues()
	{
		return orderByValues_;
	}
	
	/**
	 * Gets the <code>@odata.readLink</code> annotation associated with the response.
	 * If {@link #setReadLink setReadLink} was not called, returns null.
	 * @return The read link, or null.
	 */
	public String getReadLink()
	{
		return readLink_;
	}
	
	/**
	 * Gets the total count of entities associated with the call.
	 * The response may include only some entries in the collection.
	 * @return The official count.
	 */
	public Long getTotalCount()
	{
		// Null until setTotalCount is called. filterAndSort and skipAndTop set it only when the
		// query asks for an inline count.
		return totalCount_;
	}
	
	/**
	 * Checks whether the specified entity is found in this list.
	 * @param entityValue	The entity to find.
	 * @return <code>true</code> if found.
	 */
	public boolean includes(EntityValue entityValue)
	{
		return indexOf(entityValue) != -1;
	}
	
	/**
	 * Returns the first index of the specified entity, or -1 if it is not found.
	 * @param entityValue	The entity to find.
	 * @return The index or -1.
	 */
	public int indexOf(EntityValue entityValue)
	{
		return indexOf(entityValue, 0);
	}
	
	/**
	 * Returns the first index from the specified offset of the specified entity, or -1 if it is not found.
	 * @param entityValue	The entity to find.
	 * @param offset	The starting offset (for scanning).
	 * @return The index or -1.
	 */
	public int indexOf(EntityValue entityValue, int offset)
	{
		return getUntypedList().indexOf(entityValue, offset);
	}
	
	/**
	 * Inserts the specified items at the specified offset.
	 * @param offset	The offset.
	 * @param entities	The entities to insert.
	 */
	public void insertAll(int offset, EntityValueList entities)
	{
		getUntypedList().insertAll(offset, entities.getUntypedList());
	}
	
	/**
	 * Inserts the specified entity at the specified index.
	 * @param index		The index.
	 * @param entityValue	The entry.
	 */
	public void insertAt(int index, EntityValue entityValue)
	{
		getUntypedList().insertAt(index, entityValue);
	}

	/**
	 * Checks whether this response is a delta.
	 * @return <code>true</code> if it is a delta.
	 */
	public boolean isDelta()
	{
		return isDelta_;
	}
	
	/**
	 * Checks whether this response is a reference list.
	 * @return <code>true</code> if it is a reference list.
	 */
	public boolean isReference()
	{
		return isReference_;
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
		return Any_as_data_EntityValue.cast(getUntypedList().last());
	}
	
	/**
	 * Returns the last index of the specified entry, or -1 if it is not found.
	 * @param entityValue	The entry to find.
	 * @return The index or -1.
	 */
	public int lastIndexOf(EntityValue entityValue)
	{
		// Integer.MAX_VALUE as the end offset asks for a scan over the whole list.
		return lastIndexOf(entityValue, Integer.MAX_VALUE);
	}
	
	/**
	 * Returns the last index up to the specified offset of the specified entry, or -1 if it is not found.
	 * @param entityValue	The entry to find.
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
	 * @param entityValue	The entry to set.
	 */
	public void set(int index, EntityValue entityValue)
	{
		getUntypedList().set(index, entityValue);
	}

	/**
	 * Sets the changed links.
	 * @param changedLinks	The changed links.
	 */
	public void setChangedLinks(ChangedLinkList changedLinks)
	{
		changedLinks_ = changedLinks;
	}
	
	/**
	 * Sets this feed as a delta feed.
	 * @param isDelta	<code>true</code> for a delta.
	 */
	public void setDelta(boolean isDelta)
	{
		this.isDelta_ = isDelta;
	}
	
	/**
	 * Sets the <code>@odata.deltaLink</code> annotation associated with the response.
	 * The delta link provides a link that doesn't return any entities,
	 * but may return links to changed or deleted entries.
	 * The next delta request should use the delta link to pick up changes
	 * that occurred after the current response was created.
	 * See also:
	 * {@link #getDeltaLink getDeltaLink},
	 * {@link #getNextLink getNextLink},
	 * {@link #setNextLink setNextLink}.
	 * @param deltaLink The delta link.
	 */
	public void setDeltaLink(String deltaLink)
	{
		deltaLink_ = deltaLink;
	}
	
	/**
	 * Sets whether this list needs a next link.
	 * @param needsNextLink	<code>true</code> if a next link is needed.
	 */
	void setNeedsNextLink(boolean needsNextLink)
	{
		needsNextLink_ = needsNextLink;
	}
	
	/**
	 * Sets the <code>@odata.nextLink</code> annotation associated with the response.
	 * Indicates the partial result for the request,
	 * and should be used to retrieve the next set of entries.
	 * See also:
	 * {@link #getDeltaLink getDeltaLink},
	 * {@link #setDeltaLink setDeltaLink},
	 * {@link #getNextLink getNextLink}.
	 * @param nextLink		The next link.
	 */
	public void setNextLink(String nextLink)
	{
		nextLink_ = nextLink;
	}
	
	/**
	 * Sets the nullable value at the specified index.
	 * @param index			The index.
	 * @param entityValue	The entry to set.
	 */
	public void setNullable(int index, EntityValue entityValue)
	{
		getUntypedList().set(index, entityValue);
	}
	
	/**
	 * Sets the values to use for ordering.
	 * @param values	The values.
	 */
	void setOrderByValues(DataValueList values)
	{
		orderByValues_ = values;
	}

	/**
	 * Sets the <code>@odata.readLink</code> annotation associated with the response.
	 * See also:
	 * {@link #getReadLink getReadLink}.
	 * @param value		The read link.
	 */
	public void setReadLink(String value)
	{
		readLink_ = value;
	}

	/**
	 * Sets this list as a reference list.
	 * @param isReference	<code>true</code> if this is a reference list.
	 */
	public void setReference(boolean isReference)
	{
		isReference_ = isReference;
	}
	
	/**
	 * Sets the total count of entities associated with the call.
	 * The response may include only some entries in the collection.
	 * If {@link #setTotalCount setTotalCount} is not called, getTotalCount returns null. 
	 * @param value		The count.
	 */
	public void setTotalCount(Long value)
	{
		totalCount_ = value;
	}
	
	/**
	 * Casts an untyped list to EntityValue entries.
	 * @param list	The untyped list.
	 * @return A new list of the correct type.
	 */
	public static EntityValueList share(ListBase list)
	{
		// Each entry that is an EntityValue goes through add. Any other entry, null included since
		// instanceof is false for null, is not added here. It only sets the flag passed to
		// shareWith.
		UntypedList untypedList = list.getUntypedList();
		boolean deferredValidation = false;
		int count = untypedList.length();
		
		EntityValueList result = new EntityValueList(count);

		for (int i = 0; i < count; ++i)
		{
			Object untypedValue = untypedList.get(i);
			if (untypedValue instanceof EntityValue)
				result.add((EntityValue)untypedValue);
			else
				deferredValidation = true;
		}

		result.shareWith(list, deferredValidation);
		return result; 
	}
	
	/**
	 * Casts an untyped list to EntityValue entries.
	 * @param listBase	The untyped list.
	 * @return A new list of the correct type.
	 */
	public static EntityValueList shareNullable(ListBase listBase)
	{
		return Share_withNullable_EntityValueList.call(listBase);
	}
	
	/**
	 * Returns the only member of the collection, or throws an exception.
	 * An exception is thrown is the list is empty or holds more than one value.
	 * @return The only entry.
	 */
	public EntityValue single()
	{
		return Any_as_data_EntityValue.cast(getUntypedList().single());
	}

	/**
	 * Skips and top the filtered and sorted collection according to the <code>skip</code> and <code>top</code> QUery options.
	 * @param query		The query.
	 * @return A new list.
	 */
	public EntityValueList skipAndTop(DataQuery query)
	{
		EntityValueList result = (new EntityValueList()).withType(getDataType());
		
		// A null skip means 0 and a null top means no limit. Example: 10 entries with skip 3 and
		// top 5 give slice(3, 8), which holds 5 entries. A skip of 12 is clamped to 10 and gives
		// an empty list.
		int skipCount = IntDefault.zeroIfNull(query.getSkipCount());
		int topCount = IntDefault.ifNull(query.getTopCount(), Integer.MAX_VALUE);
		int count = length();
		
		skipCount = IntMath.min(skipCount, count); 

		// The default top goes to the one-argument slice, because skipCount + Integer.MAX_VALUE
		// would overflow into a negative end.
		if (topCount == Integer.MAX_VALUE)
		{
			result.addAll(slice(skipCount));
		}
		else
		{
			int resultCount = IntMath.min(skipCount + topCount, count);
			result.addAll(slice(skipCount, resultCount));
		}
		
		// The count is the length before skip and top, so it reports every entry that qualified.
		if (query.getCountInline())
			result.setTotalCount((long)count);
		
		result.setChangedLinks(getChangedLinks());
		
		return result;
	}
	
	/**
     * Slices this list using starting position and implied length.
     * The starting position may be negative to indicate a position from the end of the list.
     * If the starting position is beyond the end of the list, the result is an empty list.
     * @param from			The startling position.
     * @return A newly created list.
     */
	public EntityValueList slice(int from)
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
     * @return A newly created list.
     */
	public EntityValueList slice(int from, int toBeyond)
	{
		UntypedList untypedList = getUntypedList();
		// startRange and endRange turn the given positions into the actual range, so the capacity
		// below matches the number of entries copied. The new list has the default type and no
		// links or counts.
		from = untypedList.startRange(from);
		toBeyond = untypedList.endRange(toBeyond);
		EntityValueList result = new EntityValueList(toBeyond - from);
		result.getUntypedList().addRange(untypedList, from, toBeyond);
		return result;
	}
	
    /**
     * Sorts this collection with a query descriptor.
     * @param query		The query.
     */
	public void sortWithQuery(DataQuery query)
	{
		SortItemList sortItems = query.getSortItems();
		
		// A null or empty sort list leaves the order unchanged, and no comparer is built.
		if (sortItems == null || sortItems.length() == 0)
			return;
		
		sortWith(newComparer(query));
	}
	
	/**
	 * Converts to a generic list.
	 * The conversion shares the underlying data.
	 * @return The generic list.
	 */
	public List<EntityValue> toGeneric()
	{
		// Both iterator() and callers work on this view, which wraps this list.
		return new GenericList<EntityValue>(this);
	}

	/**
	 * Sets the item data type.
	 * @param itemDataType	The item data type.
	 * @return This EntityValueList.
	 */
	public EntityValueList withItemType(DataType itemDataType)
	{
		// Replaces the whole list type with a list of the given item type.
		_type = DataType.listOf(itemDataType);
		return this;
	}
	
	/**
	 * Returns a version of the list that allows null entries.
	 * The conversion shares the underlying data.
	 * @return A new list allowing null entries.
	 */
	public EntityValueListWithNulls withNulls()
	{
		return EntityValueListWithNulls.share(this);
	}
	
	/**
	 * Sets the data type.
	 * @param type	The data type.
	 * @return This EntityValueList.
	 */
	public EntityValueList withType(DataType type)
	{
		_type = type;
		return this;
	}

	/**
	 * An empty list.
	 */
	public final static EntityValueList empty = new EntityValueList(Integer.MIN_VALUE);
	
	/**
	 * Creates a comparer for the specified query.
	 * @param query		The data query.
	 * @return A new comparer.
	 */
	private static EntityComparer newComparer(DataQuery query)
	{
		// The comparer gets the whole query, so the sort order follows the query's sort items.
		EntityComparer comparer = new EntityComparer();
		comparer.setQuery(query);
		return comparer;
	}
}
