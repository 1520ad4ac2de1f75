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

/**
 * A Map providing access to DataMethod items using their names. 
**/
public class DataMethodMap extends MapBase {

	/**
	 * Shared instance built with the sentinel capacity, so it is backed by an EmptyMapFromString
	 * rather than a regular MapFromString.
	 */
	public static final DataMethodMap empty = new DataMethodMap(Integer.MIN_VALUE);

	public DataMethodMap() {
		this(16);
	}

	public DataMethodMap(int capacity) {
		MapFromString instance;
		// Integer.MIN_VALUE is a sentinel here, not a size: it selects the EmptyMapFromString
		// backing, which only the shared empty instance uses.
		if (capacity == Integer.MIN_VALUE) {
			instance = Any_as_core_MapFromString.cast(new EmptyMapFromString());
		}
		else {
			instance= new MapFromString(capacity);
		}
		this.set__untyped(instance);
	}

	/**
	 * Adds the specified DataMethod to this DataMethodMap using the key provided by the getLocalName() function of the DataMethod.
	 * If a DataMethod with the same key already exists in this DataMethodMap, it gets replaced.
	**/
	public void add(DataMethod item) {
		// The key comes from getLocalName(), so two methods with the same local name share one
		// slot and the later add replaces the earlier one.
		this.set(item.getLocalName(), item);
	}

	/**
	 * Removes the DataMethod with the specified key from this DataMethodMap.
	**/
	public boolean delete(final String key) {
		return this.get__untyped().deleteWithString(key);
	}

	/**
	 * Gets a [name, DataMethod] Entry for each entry in this DataMethodMap in the order of their initial insertion.
	**/
	public EntryList entries() {
		final MapFromString map = this.get__untyped();
		// The list is presized to the map size, and entries come out in first-insertion order, so
		// replacing an existing key keeps its original position.
		final EntryList list = new EntryList(map.size());
		final MapIteratorFromString iterator = map.iteratorFromString();
		while (iterator.next()) {
			final String key = iterator.getKey();
			// _new1 takes the value first and the key second; swapping them would not compile, as
			// the key is a String and the value a DataMethod.
			final Entry entry = _new1(Any_as_data_DataMethod.cast(iterator.getValue()),key);
			list.add(entry);
		}
		return list;
	}

	/**
	 * Gets the DataMethod with the specified key from this DataMethodMap or null if no such DataMethod is defined.
	**/
	public DataMethod get(final String key) {
		final Object value = this.get__untyped().getWithString(key);
		// A missing key yields null without any cast; only present values are cast to DataMethod.
		return value != null ? Any_as_data_DataMethod.cast(value) : null;
	}

	/**
	 * Gets the DataMethod with the specified key from this DataMethodMap or throws an exception if no such DataMethod is defined.
	**/
	public DataMethod getRequired(final String key) {
		// Unlike get, absence is not reported as null; the outcome for a missing key is left to
		// getRequiredWithString.
		return Any_as_data_DataMethod.cast(this.get__untyped().getRequiredWithString(key));
	}

	public UntypedMap getUntypedMap() {
		return this.get__untyped();
	}

	private MapFromString get__untyped() {
		// Every operation reads the backing map through this CheckProperty.isDefined check on the
		// "_untyped" property, never through the field directly.
		return (MapFromString)CheckProperty.isDefined(this,"_untyped",this._untyped_);
	}

	/**
	 * True if the DataMethod with the specified key exists in this DataMethodMap.
	**/
	public boolean has(final String key) {
		return this.get__untyped().hasWithString(key);
	}

	/**
	 * Gets the keys of this DataMethodMap.
	**/
	public StringList keys() {
		final MapFromString map = this.get__untyped();
		// Capacity is taken from this.size(), which comes from MapBase; keys are copied in the
		// backing map's order.
		final StringList list = new StringList(this.size());
		map.copyKeysTo(list.getUntypedList());
		return list;
	}

	/**
	 * Adds the specified DataMethod to this DataMethodMap with the specified key.
	 * If a DataMethod with the same key already exists in this DataMethodMap, it gets replaced.
	**/
	public void set(final String key, final DataMethod value) {
		MapFromString instance = this.get__untyped();
		instance.setWithString(key,value);
	}

	/**
	 * Adds the specified DataMethod to this DataMethodMap with the specified key and returns this DataMethodMap.
	 * If a DataMethod with the same key already exists in this DataMethodMap, it gets replaced.
	**/
	public DataMethodMap setThis(final String key, final DataMethod value) {
		// Same effect as set, but returns this so several calls can be chained.
		MapFromString instance = this.get__untyped();
		instance.setWithString(key,value);
		return this;
	}

	private void set__untyped(MapFromString instance) {
		this._untyped_ = instance;
	}

	/**
	 * Gets a sorted [name, DataMethod] EntryList for each entry in this DataMethodMap.
	**/
	public EntryList sortedEntries() {
		// The sort order is defined by Map_sortedEntries_DataMethodMap, not by this class.
		return Map_sortedEntries_DataMethodMap.call(this);
	}

	/**
	 * Gets the sorted keys of this DataMethodMap.
	**/
	public StringList sortedKeys() {
		return Map_sortedKeys_DataMethodMap.call(this);
	}

	/**
	 * Gets a sorted DataMethodList of the values of this DataMethodMap.
	**/
	public DataMethodList sortedValues() {
		return Map_sortedValues_DataMethodMap.call(this);
	}

	/**
	 * Gets a DataMethodList of the values of this DataMethodMap in the order of their initial insertion.
	**/
	public DataMethodList values() {
		final MapFromString map = this.get__untyped();
		final DataMethodList list = new DataMethodList(this.size());
		map.copyValuesTo(list.getUntypedList());
		return list;
	}

	private static Entry _new1(DataMethod value, String key) {
		final Entry instance = new Entry();
		instance.setValue(value);
		instance.setKey(key);
		return instance;
	}

	/**
	 * A simple data type providing a key and a value. It is used to provide the entries() of a DataMethodMap.
	**/
	public static class Entry {
		/**
		 * The key for the value.
		**/
		public String getKey() {
			return this.key_;
		}

		/**
		 * Gets the name-able item.
		**/
		public DataMethod getValue() {
			return (DataMethod)CheckProperty.isDefined(this,"value",this.value_);
		}

		/**
		 * Sets the key for the value.
		**/
		public void setKey(String value) {
			this.key_ = value;
		}

		/**
		 * Sets the name-able item.
		**/
		public void setValue(DataMethod value) {
			this.value_ = value;
		}

		/**
		 * The key starts as "" rather than null, while the value has no default and is read back
		 * through the isDefined check.
		 */
		private String key_ = "";
		private DataMethod value_;
	}

	/**
	 * A list of Entry items.
	**/
	public static class EntryList extends ListBase implements Iterable<Entry> {

		public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

		public EntryList() {
			this(4);
		}

		public EntryList(int capacity) {
			super(capacity);
		}

		/**
		 * Adds a value to the end of this EntryList.
		**/
		public void add(Entry value) {
			// Only add and addThis pass items through validate; addAll, insertAt, insertAll and
			// set store them as given.
			this.getUntypedList().add(validate(value));
		}

		/**
		 * Adds all items from another list (that might be of a derived class).
		**/
		public void addAll(EntryList other) {
			this.getUntypedList().addAll(other.getUntypedList());
		}

		/**
		 * Adds a value to the end of this EntryList, and returns the modified EntryList.
		**/
		public EntryList addThis(Entry value) {
			final EntryList instance = this;
			instance.add(value);
			return instance;
		}

		/**
		 * Creates a (shallow) copy of this list where each item is also present in this list.
		**/
		public EntryList copy() {
			// slice(0) with an open end copies every item, and the copy holds the same Entry
			// objects as this list.
			return this.slice(0);
		}

		/**
		 * Gets the first item in this EntryList or throws an exception.
		**/
		public Entry first() {
			return Any_as_data_DataMethodMap_Entry.cast(this.getUntypedList().first());
		}

		/**
		 * The java.util.List is wrapped and then passed through share, so any item that is not an
		 * Entry is dropped there.
		 */
		public static EntryList from(List<Entry> list) {
			return share(new GenericList<Entry>(list).toAnyList());
		}

		/**
		 * Gets a value (by reference) from this EntryList by its 0-based index (immutable).
		**/
		public Entry get(int index) {
			return Any_as_data_DataMethodMap_Entry.cast(this.getUntypedList().get(index));
		}

		/**
		 * True if the specified entry (by reference) is present in this EntryList.
		**/
		public boolean includes(Entry value) {
			return this.indexOf(value) != -1;
		}

		/**
		 * Gets the index of the first occurrence of the specified entry (by reference) in this EntryList, or -1 if not found.
		**/
		public int indexOf(Entry value) {
			return this.indexOf(value,0);
		}

		/**
		 * Gets the index of the first occurrence of the specified entry (by reference) in this EntryList, 
		 * starting at the specified index, or -1 if not found.
		**/
		public int indexOf(Entry value, int fromIndex) {
			return this.getUntypedList().indexOf(value,fromIndex);
		}

		/**
		 * Inserts all items of a list (which might be of a derived class) into this list at the specified index.
		**/
		public void insertAll(int index, EntryList list) {
			this.getUntypedList().insertAll(index,list.getUntypedList());
		}

		/**
		 * Inserts the specified item into this EntryList at the specified 0-based index.
		**/
		public void insertAt(int index, Entry value) {
			this.getUntypedList().insertAt(index,value);
		}

		/**
		 * Creates an iterator that can be used to iterate the items in this EntryList in a for each loop.
		**/
		public Iterator<Entry> iterator() {
			return this.toGeneric().iterator();
		}

		/**
		 * Gets the last item in this EntryList or throws an exception.
		**/
		public Entry last() {
			return Any_as_data_DataMethodMap_Entry.cast(this.getUntypedList().last());
		}

		/**
		 * Gets the index of the last occurrence of the specified item (by reference) in this EntryList, or -1 if not found.
		**/
		public int lastIndexOf(Entry value) {
			// Integer.MAX_VALUE as the start index makes the backward search cover the whole list
			// from its last item.
			return this.lastIndexOf(value,Integer.MAX_VALUE);
		}

		/**
		 * Gets the index of the last occurrence of the specified item (by reference) in this EntryList, 
		 * starting at the specified index, or -1 if not found.
		**/
		public int lastIndexOf(Entry value, int fromIndex) {
			return this.getUntypedList().lastIndexOf(value,fromIndex);
		}

		/**
		 * Replace the item at the specified index by another value.
		**/
		public void set(int index, Entry value) {
			this.getUntypedList().set(index,value);
		}

		// Creates an EntryList of the Entry items of another list and shares it with that list.
		public static EntryList share(ListBase list) {
			final UntypedList untypedList = list.getUntypedList();
			final int count = untypedList.length();
			final EntryList result = new EntryList(count);
			boolean isChanged = false;
			for (int i = 0; i < count; ++i) {
				final Object item = untypedList.get(i);
				// Items that are not Entry instances are skipped and isChanged records it; for
				// example [e1, "x", e2] gives a two-item list with isChanged true.
				if (item instanceof Entry) {
					result.add((Entry)item);
				}
				else {
					isChanged = true;
				}
			}
			result.shareWith(list,isChanged);
			return result;
		}

		/**
		 * Gets the single item in this EntryList or throws an exception.
		**/
		public Entry single() {
			return Any_as_data_DataMethodMap_Entry.cast(this.getUntypedList().single());
		}

		/**
		 * Creates a (shallow) copy of this list consisting of all items starting at the specified index.
		**/
		public EntryList slice(int beginIndex) {
			return this.slice(beginIndex,Integer.MAX_VALUE);
		}

		/**
		 * Creates a (shallow) copy of this list consisting of all items starting at the specified index 
		 * and before the specified end index.
		 * A negative index is relative to the end of the items of this list, i.e. a -1 end index excludes the last item.
		**/
		public EntryList slice(int beginIndex, int endIndex) {
			final UntypedList list = this.getUntypedList();
			// Negative ends count from the end; on five items, slice(1, -1) keeps indexes 1 to 3,
			// so n - i = 3 is both the capacity and the count.
			final int i = list.startRange(beginIndex);
			final int n = list.endRange(endIndex);
			final EntryList result = new EntryList(n - i);
			final UntypedList result_list = result.getUntypedList();
			result_list.addRange(list,i,n);
			return result;
		}

		/**
		 * Creates an immutable java.util.List from this EntryList that is not synchronized with this EntryList.
		**/
		public List<Entry> toGeneric() {
			return new GenericList<Entry>(this);
		}
	}

	private MapFromString _untyped_;
}
