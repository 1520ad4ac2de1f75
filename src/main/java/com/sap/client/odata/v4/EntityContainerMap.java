/*
 * Stores EntityContainer values in a string-keyed MapFromString and offers typed accessors that
 * cast each raw value back to EntityContainer. Every operation goes through get_untyped, so the
 * single backing map is the only state. add keys a container by its local name, while set lets the
 * caller choose the key. entries, keys and values build fresh lists sized to the map, and the
 * nested EntryList and Entry types hold key-value pairs on top of the untyped list kept by
 * ListBase.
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

public class EntityContainerMap extends MapBase {
	/**
	 * Backing map for all reads and writes; it is assigned once, by the constructor through
	 * set_untyped, and not reassigned anywhere else.
	 */
	private MapFromString _untyped_;
	public EntityContainerMap() {
		this(16);
	}
	/**
	 * Integer.MIN_VALUE is a sentinel: it selects an EmptyMapFromString instead of a MapFromString
	 * of that capacity, which is how the shared empty instance below is built.
	 */
	public EntityContainerMap(int capacity) {
		set_untyped(capacity == Integer.MIN_VALUE ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity));
	}
	/**
	 * Shared static instance built with the MIN_VALUE sentinel, so it wraps an EmptyMapFromString.
	 */
	public static final EntityContainerMap empty = new EntityContainerMap(Integer.MIN_VALUE);
	
	/**
	 * Keys the container by its local name, so two containers with the same local name land on the
	 * same key.
	 */
	public void add(EntityContainer newItem) {
		set(newItem.getLocalName(), newItem);
	}
	public boolean delete(String key) {
		return get_untyped().deleteWithString(key);
	}
	/**
	 * next() advances the iterator and must return true before each getKey/getValue read; the loop
	 * ends when it returns false. Each pair is copied into a new Entry, so editing an Entry leaves
	 * the map untouched.
	 */
	public EntryList entries() {
		EntryList res = new EntryList(get_untyped().size());
		MapIteratorFromString it = get_untyped().iteratorFromString();
		while (it.next()) {
			
			String key = it.getKey();
			Entry newItem = newEntry(Any_as_data_EntityContainer.cast(it.getValue()), key);
			res.add(newItem);
		}
		return res;
	}
	/**
	 * A null lookup result means the key is absent and is returned as null without a cast;
	 * getRequired is the variant that leaves a missing key to getRequiredWithString.
	 */
	public EntityContainer get(String key) {
		Object res = get_untyped().getWithString(key);
		return res != null ? Any_as_data_EntityContainer.cast(res) : null;
	}
	public EntityContainer getRequired(String key) {
		Object item = get_untyped().getRequiredWithString(key);
		return Any_as_data_EntityContainer.cast(item);
	}
	@Override
	public UntypedMap getUntypedMap() {
		return get_untyped();
	}
	/**
	 * Every public member reaches the map through here, with the field passed through
	 * CheckProperty.isDefined under the name "_untyped".
	 */
	private MapFromString get_untyped() {
		return (MapFromString) CheckProperty.isDefined(this, "_untyped", _untyped_);
	}
	public boolean has(String key) {
		return get_untyped().hasWithString(key);
	}
	/**
	 * Sizes the result from size() and lets the map copy its keys in bulk into the list's untyped
	 * storage, with no per-key cast.
	 */
	public StringList keys() {
		StringList res = new StringList(size());
		get_untyped().copyKeysTo(res.getUntypedList());
		return res;
	}
	public void set(String key, EntityContainer item) {
		get_untyped().setWithString(key, item);
	}
	/* Same as set() but return this */
	public EntityContainerMap setThis(String key, EntityContainer item) {
		get_untyped().setWithString(key, item);
		return this;
	}
	private void set_untyped(MapFromString item) {
		_untyped_ = item;
	}
	/**
	 * Sorting is delegated to the Map_sorted* helpers; entries, keys and values instead keep the
	 * backing map's own iteration order.
	 */
	public EntryList sortedEntries() {
		return Map_sortedEntries_EntityContainerMap.call(this);
	}
	public StringList sortedKeys() {
		return Map_sortedKeys_EntityContainerMap.call(this);
	}
	public EntityContainerList sortedValues() {
		return Map_sortedValues_EntityContainerMap.call(this);
	}
	/**
	 * Like keys, copies the values in bulk into a list sized to the map.
	 */
	public EntityContainerList values() {
		EntityContainerList res = new EntityContainerList(size());
		get_untyped().copyValuesTo(res.getUntypedList());
		return res;
	}
	private static Entry newEntry(EntityContainer value, String key) {
		Entry res = new Entry();
		res.setValue(value);
		res.setKey(key);
		return res;
	}
	
	/**
	 * Typed list of key-value pairs; every typed read casts the untyped element through
	 * Any_as_data_EntityContainerMap_Entry.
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
		 * Only add passes the item through validate; addAll, insertAt, insertAll and set store
		 * items as given.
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
		 * Copies by slicing from index 0 with Integer.MAX_VALUE as the end, leaving endRange to
		 * bound the end to the list.
		 */
		public EntryList copy() {
			return slice(0);
		}
		public Entry first() {
			return Any_as_data_EntityContainerMap_Entry.cast(getUntypedList().first());
		}
		/**
		 * Wraps the java.util list as an untyped list and hands it to share, so elements that are
		 * not Entry are dropped from the copy.
		 */
		public static EntryList from(List<Entry> list) {
			return share(new GenericList<Entry>(list).toAnyList());
		}
		public Entry get(int index) {
			return Any_as_data_EntityContainerMap_Entry.cast(getUntypedList().get(index));
		}
		/**
		 * indexOf reports a miss as -1, which is what makes includes false.
		 */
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
		@Override
		public Iterator<Entry> iterator() {
			return toGeneric().iterator();
		}
		public Entry last() {
			return Any_as_data_EntityContainerMap_Entry.cast(getUntypedList().last());
		}
		public int lastIndexOf(Entry item) {
			// Passes Integer.MAX_VALUE as the start index so the backward search is not bounded by
			// a caller-given position.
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
			// For example, a source of [entry, "x", entry] yields a two-item list and shareWith is
			// told that something was skipped.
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
			return Any_as_data_EntityContainerMap_Entry.cast(getUntypedList().single());
		}
		public EntryList slice(int start) {
			return slice(start, Integer.MAX_VALUE);
		}
		/**
		 * start and end are normalized by startRange and endRange before end - start sizes the
		 * result, so the capacity matches the copied range.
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
	 * Plain key-value holder; the key starts as the empty string and the value stays unset until
	 * setValue.
	 */
	public static class Entry {
		private String key_ = "";
		private EntityContainer value_;
		public String getKey() {
			return key_;
		}
		/**
		 * Unlike getKey, the value passes through CheckProperty.isDefined under the name "value"
		 * before it is returned.
		 */
		public EntityContainer getValue() {
			return (EntityContainer) CheckProperty.isDefined(this, "value", value_);
		}
		public void setKey(String item) {
			key_ = item;
		}
		public void setValue(EntityContainer item) {
			value_ = item;
		}
	}
}
