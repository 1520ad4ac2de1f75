/*
 * Maps names to EntitySet values on top of one MapFromString, casting each raw value back through
 * Any_as_data_EntitySet. All members reach that map through get_untyped, which is the only state.
 * add keys a set by its local name, set takes any key, and entries, keys and values copy the
 * contents into new typed lists. EntitySet uses one of these maps for its navigation bindings,
 * keyed by property name, and the nested EntryList and Entry hold detached key-value pairs.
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

public class EntitySetMap extends MapBase {
	/**
	 * Assigned once in the constructor through set_untyped and not reassigned elsewhere.
	 */
	private MapFromString _untyped_;
	public EntitySetMap() {
		this(16);
	}
	/**
	 * Integer.MIN_VALUE selects an EmptyMapFromString rather than sizing a MapFromString, which is
	 * how empty below is built.
	 */
	public EntitySetMap(int capacity) {
		set_untyped(capacity == Integer.MIN_VALUE ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity));
	}
	/**
	 * Shared static instance; it wraps EmptyMapFromString because of the MIN_VALUE sentinel.
	 */
	public static final EntitySetMap empty = new EntitySetMap(Integer.MIN_VALUE);
	
	/**
	 * Keyed by local name, whereas EntitySet's path bindings are keyed by navigation property name
	 * and filled through set.
	 */
	public void add(EntitySet newItem) {
		set(newItem.getLocalName(), newItem);
	}
	public boolean delete(String key) {
		return get_untyped().deleteWithString(key);
	}
	/**
	 * next() advances and must return true before each getKey/getValue; each pair becomes a new
	 * Entry, so editing entries leaves the map untouched.
	 */
	public EntryList entries() {
		EntryList res = new EntryList(get_untyped().size());
		MapIteratorFromString it = get_untyped().iteratorFromString();
		while (it.next()) {
			
			String key = it.getKey();
			Entry newItem = newEntry(Any_as_data_EntitySet.cast(it.getValue()), key);
			res.add(newItem);
		}
		return res;
	}
	/**
	 * A null from the lookup counts as absent and is returned without a cast; EntitySet.getBinding
	 * turns that null into its own error.
	 */
	public EntitySet get(String key) {
		Object res = get_untyped().getWithString(key);
		return res != null ? Any_as_data_EntitySet.cast(res) : null;
	}
	/**
	 * For callers that need the key present; the missing case is left to getRequiredWithString.
	 */
	public EntitySet getRequired(String key) {
		Object item = get_untyped().getRequiredWithString(key);
		return Any_as_data_EntitySet.cast(item);
	}
	@Override
	public UntypedMap getUntypedMap() {
		return get_untyped();
	}
	/**
	 * Single access point to the backing map, checked with CheckProperty.isDefined under the name
	 * "_untyped".
	 */
	private MapFromString get_untyped() {
		return (MapFromString) CheckProperty.isDefined(this, "_untyped", _untyped_);
	}
	public boolean has(String key) {
		return get_untyped().hasWithString(key);
	}
	/**
	 * Copies the keys in bulk into the untyped storage of a list sized by size().
	 */
	public StringList keys() {
		StringList res = new StringList(size());
		get_untyped().copyKeysTo(res.getUntypedList());
		return res;
	}
	public void set(String key, EntitySet item) {
		get_untyped().setWithString(key, item);
	}
	/* Same as set() but return this */
	public EntitySetMap setThis(String key, EntitySet item) {
		get_untyped().setWithString(key, item);
		return this;
	}
	private void set_untyped(MapFromString item) {
		_untyped_ = item;
	}
	/**
	 * Sorted views come from the Map_sorted* helpers; keys, values and entries keep the map's own
	 * iteration order.
	 */
	public EntryList sortedEntries() {
		return Map_sortedEntries_EntitySetMap.call(this);
	}
	public StringList sortedKeys() {
		return Map_sortedKeys_EntitySetMap.call(this);
	}
	public EntitySetList sortedValues() {
		return Map_sortedValues_EntitySetMap.call(this);
	}
	public EntitySetList values() {
		EntitySetList res = new EntitySetList(size());
		get_untyped().copyValuesTo(res.getUntypedList());
		return res;
	}
	private static Entry newEntry(EntitySet value, String key) {
		Entry res = new Entry();
		res.setValue(value);
		res.setKey(key);
		return res;
	}
	
	/**
	 * Typed list of pairs; every typed read casts through Any_as_data_EntitySetMap_Entry.
	 */
	public static class EntryList extends ListBase implements Iterable<Entry> {
		public EntryList() {
			this(4);
		}
		public EntryList(int capacity) {
			super(capacity);
		}
		public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
		/**
		 * Only add validates; addAll, insertAt, insertAll and set store items unchecked.
		 */
		public void add(Entry newItem) {
			getUntypedList().add(validate(newItem));
		}
		public void addAll(EntryList list) {
			getUntypedList().addAll(list.getUntypedList());
		}
		/* Add an item and return this. */
		public EntryList addThis(Entry newItem) {
			add(newItem);
			return this;
		}
		/**
		 * slice(0) copies the whole list into a new one.
		 */
		public EntryList copy() {
			return slice(0);
		}
		public Entry first() {
			return Any_as_data_EntitySetMap_Entry.cast(getUntypedList().first());
		}
		/**
		 * Elements that are not Entry are dropped by share.
		 */
		public static EntryList from(List<Entry> list) {
			return share(new GenericList<Entry>(list).toAnyList());
		}
		public Entry get(int index) {
			return Any_as_data_EntitySetMap_Entry.cast(getUntypedList().get(index));
		}
		public boolean includes(Entry item) {
			return indexOf(item) != -1;
		}
		public int indexOf(Entry item) {
			return indexOf(item, 0);
		}
		public int indexOf(Entry item, int startIndex) {
			return getUntypedList().indexOf(item, startIndex);
		}
		public void insertAll(int index, EntryList list) {
			getUntypedList().insertAll(index, list.getUntypedList());
		}
		public void insertAt(int index, Entry item) {
			getUntypedList().insertAt(index, item);
		}
		public Iterator<Entry> iterator() {
			return toGeneric().iterator();
		}
		public Entry last() {
			return Any_as_data_EntitySetMap_Entry.cast(getUntypedList().last());
		}
		public int lastIndexOf(Entry item) {
			return lastIndexOf(item, Integer.MAX_VALUE);
		}
		public int lastIndexOf(Entry item, int startIndex) {
			return getUntypedList().lastIndexOf(item, startIndex);
		}
		public void set(int index, Entry item) {
			getUntypedList().set(index, item);
		}
		/* Copies the items of matching type and shares the source list,
		 * flagging whether any items of another type were skipped.
		 */
		public static EntryList share(ListBase list) {
			// With a source of [entry, 5, entry], the result holds two entries and shareWith gets
			// skipped as true.
			UntypedList src = list.getUntypedList();
			int size = src.length();
			EntryList res = new EntryList(size);
			boolean skipped = false;
			for (int i = 0; i < size; ++i) {
				Object item = src.get(i);
				if (item instanceof Entry) {
					res.add((Entry)item);
				} else {
					skipped = true;
				}
			}
			res.shareWith(list, skipped);
			return res;
		}
		public Entry single() {
			return Any_as_data_EntitySetMap_Entry.cast(getUntypedList().single());
		}
		public EntryList slice(int start) {
			return slice(start, Integer.MAX_VALUE);
		}
		/**
		 * Bounds go through startRange and endRange before end - start sizes the result.
		 */
		public EntryList slice(int start, int end) {
			UntypedList untyped = getUntypedList();
			start = untyped.startRange(start);
			end = untyped.endRange(end);
			EntryList res = new EntryList(end - start);
			res.getUntypedList().addRange(untyped, start, end);
			return res;
		}
		public List<Entry> toGeneric() {
			return new GenericList<Entry>(this);
		}	
	}
	/**
	 * The key defaults to the empty string; the value stays unset until setValue.
	 */
	public static class Entry {
		private String key_ = "";
		private EntitySet value_;
		public String getKey() {
			return key_;
		}
		/**
		 * Unlike getKey, the value goes through CheckProperty.isDefined under the name "value"
		 * before it is returned.
		 */
		public EntitySet getValue() {
			return (EntitySet) CheckProperty.isDefined(this, "value", value_);
		}
		public void setKey(String item) {
			key_ = item;
		}
		public void setValue(EntitySet item) {
			value_ = item;
		}
	}
}
