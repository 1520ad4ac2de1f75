/*
 * A map from String keys to Object values, kept in a MapFromString that every operation reaches
 * through getUntyped. entries, keys and values each return a new list sized from the map's current
 * size; entries wraps each key and value pair in a nested Entry and collects them in an EntryList.
 * EntryList follows the same typed-list pattern used for other element types over ListBase.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.AnyAsObject;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

import java.util.List;

public class ObjectMap extends MapBase {
	public static final ObjectMap empty = new ObjectMap(Integer.MIN_VALUE);
	private MapFromString _untyped_;
	public ObjectMap() { this(16); }
	/**
	 * Integer.MIN_VALUE selects an EmptyMapFromString, and the shared empty instance is built that
	 * way; any other capacity allocates a new MapFromString of that size.
	 */
	public ObjectMap(int capacity) { setUntyped(capacity == Integer.MIN_VALUE ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity)); }
	public boolean delete(String key) {
		return getUntyped().deleteWithString(key);
	}
	public EntryList entries() {
		EntryList result = new EntryList(getUntyped().size());
		MapIteratorFromString iterator = getUntyped().iteratorFromString();
		// The iterator's next returns true while a pair is available, so the entries come out in
		// the order MapFromString iterates them, one Entry per key.
		while (iterator.next()) {
			String key = iterator.getKey();
			result.add(newEntry(AnyAsObject.cast(iterator.getValue()),key));
		}
		return result;
	}
	public Object get(String key) {
		Object item = getUntyped().getWithString(key);
		// A missing key gives null without calling the cast, whereas getRequired leaves the
		// handling of absent keys to getRequiredWithString.
		return item != null ? AnyAsObject.cast(item) : null;
	}
	public Object getRequired(String key) {
		return AnyAsObject.cast(getUntyped().getRequiredWithString(key));
	}
	public UntypedMap getUntypedMap() {
		return getUntyped();
	}
	private MapFromString getUntyped() {
		// The map is read through CheckProperty.isDefined under the name "_untyped" instead of
		// being returned directly.
		return (MapFromString)CheckProperty.isDefined(this, "_untyped", _untyped_);
	}
	public boolean has(String key) {
		return getUntyped().hasWithString(key);
	}
	public StringList keys() {
		// The key list is sized to size() before copyKeysTo fills its untyped list; values below
		// does the same with copyValuesTo.
		StringList result = new StringList(size());
		getUntyped().copyKeysTo(result.getUntypedList());
		return result;
	}
	public void set(String key, Object value) {
		getUntyped().setWithString(key,value);
	}
	public ObjectMap setThis(String key, Object value) {
		// Same store as set, but returns this so calls can be chained.
		getUntyped().setWithString(key,value);
		return this;
	}
	private void setUntyped(MapFromString _untyped_) {
		this._untyped_ = _untyped_;
	}
	public EntryList sortedEntries() {
		// Sorting is handed to Map_sortedEntries_ObjectMap; entries itself applies no ordering.
		return Map_sortedEntries_ObjectMap.call(this);
	}
	public ObjectList values() {
		ObjectList result = new ObjectList(size());
		getUntyped().copyValuesTo(result.getUntypedList());
		return result;
	}
	private static Entry newEntry(Object value, String key) {
		Entry result = new Entry();
		result.setValue(value);
		result.setKey(key);
		return result;
	}


	/**
	 * A key and value pair; the key defaults to "", and getValue passes value_ through
	 * CheckProperty.isDefined under the name "value".
	 */
	public static class Entry {
		private String key_ = "";
		private Object value_;

		public String getKey() {
			return key_;
		}
		public Object getValue() {
			return CheckProperty.isDefined(this, "value", value_);
		}
		public void setKey(String value) {
			key_ = value;
		}
		public void setValue(Object value) {
			value_ = value;
		}
	}
	public static class EntryList extends ListBase implements java.lang.Iterable<Entry> {
		public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
		public EntryList() { this(4); }
		public EntryList(int capacity) { super(capacity); }

		// implementation methods
		public void add(Entry value) {
			// The stored element is whatever ListBase.validate returns for the entry, not the raw
			// argument.
			getUntypedList().add(validate(value));
		}
		public void addAll(EntryList collection) {
			getUntypedList().addAll(collection.getUntypedList());
		}
		public EntryList addThis(Entry value) {
			add(value);
			return this;
		}	
		public EntryList copy() {
			return slice(0);
		}
		public Entry first() {
			return Any_as_data_ObjectMap_Entry.cast(getUntypedList().first());
		}
		public static EntryList from(List<Entry> array) {
			return share(new GenericList<Entry>(array).toAnyList());
		}
		public Entry get(int index) {
			return Any_as_data_ObjectMap_Entry.cast(getUntypedList().get(index));
		}
		public boolean includes(Entry value) {
			return indexOf(value) != -1;
		}
		public int indexOf(Entry value) {
			return indexOf(value, 0);
		}
		public int indexOf(Entry value, int index) {
			return getUntypedList().indexOf(value, index);
		}
		public void insertAll(int index, EntryList array) {
			getUntypedList().insertAll(index, array.getUntypedList());
		}
		public void insertAt(int index, Entry value) {
			getUntypedList().insertAt(index, value);
		}
		@Override
		public java.util.Iterator<Entry> iterator() {
			return toGeneric().iterator();
		}
		public Entry last() {
			return Any_as_data_ObjectMap_Entry.cast(getUntypedList().last());
		}
		public int lastIndexOf(Entry value) {
			return lastIndexOf(value, Integer.MAX_VALUE);
		}
		public int lastIndexOf(Entry value, int index) {
			return getUntypedList().lastIndexOf(value, index);
		}
		public void set(int index, Entry value) {
			getUntypedList().set(index, value);
		}
		public static EntryList share(ListBase array) {
			UntypedList src = array.getUntypedList();
			int length = src.length();
			EntryList result = new EntryList(length);
			boolean dropped = false;
			for (int i = 0; i < length; i++) {
				Object item = src.get(i);
				// Only Entry instances are kept, and any other item sets dropped, which shareWith
				// receives together with the source.
				if (item instanceof Entry) result.add((Entry)item);
				else dropped = true;
			}
			result.shareWith(array, dropped);
			return result;
		}
		public Entry single() {
			return Any_as_data_ObjectMap_Entry.cast(getUntypedList().single());
		}
		public EntryList slice(int startIndex) {
			return slice(startIndex, Integer.MAX_VALUE);
		}
		public EntryList slice(int startIndex, int endIndex) {
			UntypedList object = getUntypedList();
			// Both indexes are normalized before endIndex - startIndex sizes the result, so the
			// Integer.MAX_VALUE default is adjusted by endRange before it is subtracted.
			startIndex = object.startRange(startIndex);
			endIndex = object.endRange(endIndex);
			EntryList result = new EntryList(endIndex - startIndex);
			result.getUntypedList().addRange(object,startIndex,endIndex);
			return result;
		}
		public List<Entry> toGeneric() {
			return new GenericList<Entry>(this);
		}
	}
}
