/*
 * A string-keyed map of QueryOperator values, built as a typed wrapper over an untyped
 * MapFromString held in one private field. Each public accessor reaches that map through
 * getUntyped, and values read back are cast with Any_as_data_QueryOperator. The entries, keys and
 * values methods each build a new list sized to the map and fill it from the untyped map. Entry
 * holds one key/value pair, and EntryList is a typed list of entries backed by ListBase's untyped
 * list.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

import java.util.Iterator;
import java.util.List;

public class QueryOperatorMap extends MapBase
{
	/**
	 * Shared empty instance; the Integer.MIN_VALUE capacity is the sentinel that makes the
	 * constructor install an EmptyMapFromString.
	 */
	public static final QueryOperatorMap empty = new QueryOperatorMap(Integer.MIN_VALUE);
	public QueryOperatorMap()
	{
		this(16);
	}
	public QueryOperatorMap(final int minCapacity)
	{
		super();
		// Only the exact MIN_VALUE sentinel picks the empty map; any other capacity, including
		// zero or negatives, goes to MapFromString(minCapacity).
		setUntyped(minCapacity == Integer.MIN_VALUE ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(minCapacity));
	}
	public boolean delete(final String key_)
	{
		return getUntyped().deleteWithString(key_);
	}
	public EntryList entries()
	{
		final EntryList result_ = new EntryList(getUntyped().size());
		// next() both advances and reports whether an entry remains, so the body runs once per
		// key/value pair.
		for ( final MapIteratorFromString i_ = getUntyped().iteratorFromString() ; i_.next() ; )
		{
			final String key_ = i_.getKey();
			result_.add(createEntry(Any_as_data_QueryOperator.cast(i_.getValue()), key_));
		}
		return result_;
	}
	public QueryOperator get(final String key_)
	{
		// A missing key yields null here, and so does a stored null, so use has to tell the two
		// apart.
		QueryOperator result_ = null;
		Object value_ = null;
		if ((value_=getUntyped().getWithString(key_)) != null)
		{
			result_ = Any_as_data_QueryOperator.cast(value_);
		}
		return result_;
	}
	public QueryOperator getRequired(final String key_)
	{
		return Any_as_data_QueryOperator.cast(getUntyped().getRequiredWithString(key_));
	}
	public UntypedMap getUntypedMap()
	{
		return getUntyped();
	}
	private MapFromString getUntyped()
	{
		// The field is checked by name through CheckProperty before the cast, so every public
		// method relies on the constructor having set it.
		return (MapFromString)CheckProperty.isDefined(this, "_untyped", untyped);
	}
	public boolean has(final String key_)
	{
		return getUntyped().hasWithString(key_);
	}
	public StringList keys()
	{
		// The list is presized from size(), then filled by copying keys straight into its backing
		// untyped list.
		final StringList result_ = new StringList(size());
		getUntyped().copyKeysTo(result_.getUntypedList());
		return result_;
	}
	public void set(final String key_, final QueryOperator value)
	{
		getUntyped().setWithString(key_, value);
	}
	public QueryOperatorMap setThis(final String key_, final QueryOperator value)
	{
		getUntyped().setWithString(key_, value);
		return this;
	}
	private void setUntyped(final MapFromString value)
	{
		untyped = value;
	}
	public QueryOperatorList values()
	{
		final QueryOperatorList result_ = new QueryOperatorList(size());
		getUntyped().copyValuesTo(result_.getUntypedList());
		return result_;
	}
	private static Entry createEntry(final QueryOperator value, final String key_)
	{
		final Entry result_ = new Entry();
		result_.setValue(value);
		result_.setKey(key_);
		return result_;
	}
	public static class Entry {
		/**
		 * The key defaults to the empty string, while the value starts null and getValue checks it
		 * through CheckProperty.
		 */
		private String key_ = "";
		private QueryOperator value_;
		public String getKey()
		{
			return key_;
		}
		public QueryOperator getValue()
		{
			return (QueryOperator)CheckProperty.isDefined(this, "value", value_);
		}
		public void setKey(final String value)
		{
			key_ = value;
		}
		public void setValue(final QueryOperator value)
		{
			value_ = value;
		}
	}
	public static class EntryList extends ListBase implements Iterable<Entry>
	{
		/**
		 * Passes the MIN_VALUE sentinel through to ListBase as the shared empty list.
		 */
		public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
		public EntryList()
		{
			this(4);
		}
		public EntryList(final int minCapacity)
		{
			super(minCapacity);
		}
		public void add(final Entry item)
		{
			// Only add runs validate on the item; insertAt and set pass items straight to the
			// untyped list.
			getUntypedList().add(validate(item));
		}
		public void addAll(final EntryList items)
		{
			getUntypedList().addAll(items.getUntypedList());
		}
		public EntryList addThis(final Entry item)
		{
			add(item);
			return this;
		}
		public EntryList copy()
		{
			// slice(0) runs to Integer.MAX_VALUE, which endRange limits to the list length,
			// copying every element.
			return slice(0);
		}
		public Entry first()
		{
			return Any_as_data_QueryOperatorMap_Entry.cast(getUntypedList().first());
		}
		public static EntryList from(final List<Entry> items)
		{
			// The Java list is wrapped, converted to an untyped list and then passed through
			// share.
			return EntryList.share((ListBase)(new GenericList<Entry>(items).toAnyList()));
		}
		public Entry get(final int index)
		{
			return Any_as_data_QueryOperatorMap_Entry.cast(getUntypedList().get(index));
		}
		public boolean includes(final Entry item)
		{
			return indexOf(item) != -1;
		}
		public int indexOf(final Entry item)
		{
			return indexOf(item, 0);
		}
		public int indexOf(final Entry item, final int start)
		{
			return getUntypedList().indexOf(item, start);
		}
		public void insertAll(final int index, final EntryList items)
		{
			getUntypedList().insertAll(index, items.getUntypedList());
		}
		public void insertAt(final int index, final Entry item)
		{
			getUntypedList().insertAt(index, item);
		}
		public Iterator<Entry> iterator()
		{
			return toGeneric().iterator();
		}
		public Entry last()
		{
			return Any_as_data_QueryOperatorMap_Entry.cast(getUntypedList().last());
		}
		public int lastIndexOf(final Entry item)
		{
			// Starting at Integer.MAX_VALUE makes the backward search begin from the end of the
			// list.
			return lastIndexOf(item, Integer.MAX_VALUE);
		}
		public int lastIndexOf(final Entry item, final int start)
		{
			return getUntypedList().lastIndexOf(item, start);
		}
		public void set(final int index, final Entry value)
		{
			getUntypedList().set(index, value);
		}
		public static EntryList share(final ListBase list)
		{
			int len_;
			final UntypedList untypedList_ = list.getUntypedList();
			final EntryList result_ = new EntryList((len_=untypedList_.length()));
			boolean hasOther_ = false;
			// Entries are copied in order and anything else is skipped but noted: [e1, "x", e2]
			// gives [e1, e2] with hasOther_ set to true.
			for ( int i_ = 0 ; i_ < len_ ; i_++ )
			{
				final Object item = untypedList_.get(i_);
				if (item instanceof Entry)
				{
					result_.add((Entry)item);
				}
				else
				{
					hasOther_ = true;
				}
			}
			// shareWith receives the source list and the flag saying whether items were dropped.
			result_.shareWith(list, hasOther_);
			return result_;
		}
		public Entry single()
		{
			return Any_as_data_QueryOperatorMap_Entry.cast(getUntypedList().single());
		}
		public EntryList slice(final int start)
		{
			return slice(start, Integer.MAX_VALUE);
		}
		public EntryList slice(final int start, final int end_)
		{
			final UntypedList list_ = getUntypedList();
			// Both bounds are normalised by the untyped list, and end - start_ is used as the new
			// list's capacity.
			final int start_ = list_.startRange(start);
			final int end = list_.endRange(end_);
			final EntryList result_ = new EntryList(end - start_);
			result_.getUntypedList().addRange(list_, start_, end);
			return result_;
		}
		public List<Entry> toGeneric()
		{
			// iterator goes through this GenericList view of the same list.
			return new GenericList<Entry>(this);
		}
	}
	private MapFromString untyped;
}
