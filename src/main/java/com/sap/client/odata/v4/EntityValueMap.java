/*
 * Maps string keys to EntityValue objects on top of an untyped MapFromString, casting each stored
 * Object back to EntityValue on read. The constructor picks the backing map once, and every
 * operation reaches it through get_untyped. entries, keys and values each build a new list from
 * the backing map. entries pairs each key and value in a nested Entry object, collected in the
 * nested EntryList, which follows the same typed-list pattern over an untyped list.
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

public class EntityValueMap extends MapBase
{
	private MapFromString _untyped_;
	
	public EntityValueMap()
	{
		this(16);
	}
	
	public EntityValueMap(int capacity)
	{
		// A capacity of Integer.MIN_VALUE selects an EmptyMapFromString instead of a sized
		// MapFromString. The shared empty constant below relies on this; the default constructor's
		// 16 gets an ordinary map.
		set_untyped(capacity == Integer.MIN_VALUE ?
			Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity));
	}

	public boolean delete(String key)
	{
		return get_untyped().deleteWithString(key);
	}
	
	public EntryList entries()
	{
		// The list is sized from the map's size. Each iteration step reads the current key and
		// value and wraps them in a new Entry through newEntry.
		EntryList result = new EntryList(get_untyped().size());
		
		for (MapIteratorFromString i = get_untyped().iteratorFromString(); i.next();)
		{
			String key = i.getKey();
			result.add(newEntry(Any_as_data_EntityValue.cast(i.getValue()), key));
		}
		
		return result;
	}
	
	public EntityValue get(String key)
	{
		Object o = get_untyped().getWithString(key);
		// A missing key yields null here, whereas getRequired leaves the missing case to
		// getRequiredWithString.
		return o != null ? Any_as_data_EntityValue.cast(o) : null;
	}
	
	public EntityValue getRequired(String key)
	{
		return Any_as_data_EntityValue.cast(get_untyped().getRequiredWithString(key));
	}
	
	@Override
	public UntypedMap getUntypedMap()
	{
		return get_untyped();
	}
	
	private MapFromString get_untyped()
	{
		// The backing field is read through CheckProperty.isDefined under the name "_untyped", so
		// every map operation passes this check first.
		return (MapFromString)CheckProperty.isDefined(this, "_untyped", _untyped_);
	}

	public boolean has(String key)
	{
		return get_untyped().hasWithString(key);
	}

	public StringList keys()
	{
		StringList result = new StringList(size());
		// The new StringList is sized to the map and filled through its untyped list by
		// copyKeysTo; values does the same with copyValuesTo.
		get_untyped().copyKeysTo(result.getUntypedList());
		return result;
	}
	
	public void set(String key, EntityValue value)
	{
		get_untyped().setWithString(key, value);
	}
	
	public EntityValueMap setThis(String key, EntityValue value)
	{
		// Performs the same write as set but returns this, so calls chain, e.g. map.setThis("a",
		// x).setThis("b", y).
		get_untyped().setWithString(key, value);
		return this;
	}

	private void set_untyped(MapFromString value)
	{
		_untyped_ = value;
	}

	public EntityValueList values()
	{
		EntityValueList result = new EntityValueList(size());
		get_untyped().copyValuesTo(result.getUntypedList());
		return result;
	}
	
	public static class EntryList extends ListBase implements Iterable<Entry>
	{
		public EntryList()
		{
			this(4);
		}
		
		/**
		 * Constructs a list with the specified initial capacity.
		 * @param capacity	The initial capacity. 
		 */
		public EntryList(int capacity)
		{
			super(capacity);
		}
	
		public void add(Entry entry) { getUntypedList().add(validate(entry)); }
	
		public void addAll(EntryList entry) { getUntypedList().addAll(entry.getUntypedList());	}
		public EntryList addThis(Entry entry) { add(entry); return this; }
	
		public EntryList copy() { return slice(0); }
		public Entry first() { return Any_as_data_EntityValueMap_Entry.cast(getUntypedList().first()); }
		
		public static EntryList from(List<Entry> list) { return share(new GenericList<Entry>(list).toAnyList()); }
	
		public Entry get(int index) { return Any_as_data_EntityValueMap_Entry.cast(getUntypedList().get(index)); }
		
		public boolean includes(Entry entry) { return indexOf(entry) != -1; }
		public int indexOf(Entry entry) { return indexOf(entry, 0); }
		public int indexOf(Entry entry, int offset) { return getUntypedList().indexOf(entry, offset); }
		
		public void insertAll(int offset, EntryList entry) { getUntypedList().insertAll(offset, entry.getUntypedList()); }
		public void insertAt(int index, Entry entry) { getUntypedList().insertAt(index, entry); }
		
		@Override
		public Iterator<Entry> iterator() { return toGeneric().iterator(); }
		
		public Entry last() { return Any_as_data_EntityValueMap_Entry.cast(getUntypedList().last()); }
		
		public int lastIndexOf(Entry entry) { return lastIndexOf(entry, Integer.MAX_VALUE); }
		public int lastIndexOf(Entry entry, int toOffset) { return getUntypedList().lastIndexOf(entry,  toOffset); }
		
		public void set(int index, Entry entry) { getUntypedList().set(index, entry); }
		
		/**
		 * Each element that is an Entry is added to the new list. Any other element, including
		 * null since instanceof rejects it, is skipped and sets deferredValidation, which
		 * shareWith then receives together with the source list.
		 */
		public static EntryList share(ListBase list)
		{
			UntypedList untypedList = list.getUntypedList();
			boolean deferredValidation = false;
			int count = untypedList.length();
			
			EntryList result = new EntryList(count);
	
			for (int i = 0; i < count; ++i)
			{
				Object untypedValue = untypedList.get(i);
				if (untypedValue instanceof Entry)
					result.add((Entry)untypedValue);
				else
					deferredValidation = true;
			}
	
			result.shareWith(list, deferredValidation);
			return result; 
		}
		
		public Entry single() { return Any_as_data_EntityValueMap_Entry.cast(getUntypedList().single()); } 
		
		public EntryList slice(int from) { return slice(from, Integer.MAX_VALUE); }
		public EntryList slice(int from, int toBeyond)
		{
			UntypedList untypedList = getUntypedList();
			from = untypedList.startRange(from);
			toBeyond = untypedList.endRange(toBeyond);
			// startRange and endRange normalize both bounds first, so toBeyond - from gives a
			// usable capacity before addRange fills the result.
			EntryList result = new EntryList(toBeyond - from);
			result.getUntypedList().addRange(untypedList, from, toBeyond);
			return result;
		}
		
		public List<Entry> toGeneric() { return new GenericList<Entry>(this); }
		
		/**
		 * Integer.MIN_VALUE is passed to the ListBase constructor, the same marker value the map
		 * uses for its own empty instance.
		 */
		public final static EntryList empty = new EntryList(Integer.MIN_VALUE);
	}
	
	public static class Entry
	{
		private EntityValue value_;
		/**
		 * The key defaults to an empty string. value_ has no default, and getValue passes it
		 * through CheckProperty.isDefined under the name "value".
		 */
		private String key_ = "";
		
		public String getKey() { return key_; }		
		public EntityValue getValue() { return (EntityValue)CheckProperty.isDefined(this, "value", value_); }
		
		public void setKey(String value) { key_ = value; }
		public void setValue(EntityValue value) { value_ = value; }
	}
	
	public final static EntityValueMap empty = new EntityValueMap(Integer.MIN_VALUE);
	
	private static Entry newEntry(EntityValue value, String key)
	{
		Entry e = new Entry();
		e.setValue(value);
		
		e.setKey(key);
		return e;
	}
}
