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
 * Provides a mapping from <code>String</code> keys to <code>SimpleType</code> values.
 *
 */
public class SimpleTypeMap extends MapBase {
	//---------------------------------------------------------------------------------------------
	// Attributes
	//---------------------------------------------------------------------------------------------

	/**
	 * The empty map of type <code>SimpleType</code>.
	 */
	public static final SimpleTypeMap empty = new SimpleTypeMap(Integer.MIN_VALUE);

	/**
	 * Set once by the constructor. Read it through get_untyped(), which checks that it is defined.
	 */
	private MapFromString _untyped_;

	//---------------------------------------------------------------------------------------------
	// Operations
	//---------------------------------------------------------------------------------------------

	/**
	 * Initializes a default-size map.
	 */
	public SimpleTypeMap() {
		// The default capacity is 16 entries.
		this(16);
	} // SimpleTypeMap()

	/**
	 * Initializes a capacity for the specified number of (key, value) pairs.
	 * @param capacity the expected number of elements.
	 */
	public SimpleTypeMap(int capacity ) {
		// Integer.MIN_VALUE selects EmptyMapFromString, as used by the shared empty constant.
		// Every other capacity creates a regular MapFromString.
		set_untyped((capacity == Integer.MIN_VALUE) ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity));
	} // SimpleTypeMap()

	/**
	 * The key is the local name, not the qualified name. A second type with the same local name
	 * replaces the first.
	 */
	public void add(SimpleType value) {
		set(value.getLocalName(), value);
	}

	/**
	 * Removes a (key, value) pair from the map.
	 * @param key the key specifying the entry to be removed.
	 * @return true if the key existed.
	 */
	public boolean delete(String key) {
		MapFromString map = get_untyped();
		// Returns false when the key was not present.
		return map.deleteWithString(key);
	}

	/**
	 * Enumerates the list of (key, value) pairs of the map.
	 * @return the list of Key/Value pairs of the <code>Map</code>.
	 */
	public EntryList entries() {
		MapFromString map = get_untyped();
		// Presized to the current entry count.
		EntryList list = new EntryList(map.size());
		MapIteratorFromString iter = map.iteratorFromString();

		// next() must succeed before getKey() and getValue() are read, and it returns false once
		// all entries are visited.
		while (iter.next()) {
			String key = iter.getKey();

			// Entries come out in the map's iteration order. Use sortedEntries() for sorted
			// output.
			list.add(SimpleTypeMap.createEntry(Any_as_data_SimpleType.cast(iter.getValue()), key));
		}

		return list;
	} // entries()

	/**
	 * Retrieves a map element by key.
	 * @param key the element key.
	 * @return the found data value of the map or <code>null</code> if the key is not present.
	 */
	public SimpleType get(String key) {
		MapFromString map = get_untyped();
		Object value = map.getWithString(key);

		// A missing key gives null here instead of an exception. getRequired() is the lookup for
		// keys that must exist.
		if (value != null) {
			return Any_as_data_SimpleType.cast(value);
		}
		return null;
	} // get()

	/**
	 * Retrieves a map element by key.
	 * @param key the key to get.
	 * @return a data value of the map.
	 */
	public SimpleType getRequired(String key) {
		return Any_as_data_SimpleType.cast(get_untyped().getRequiredWithString(key));
	}

	/**
	 * Returns the untyped internal map.
	 * @return the untyped internal map.
	 */
	@Override
	public UntypedMap getUntypedMap() {
		return get_untyped();
	} // getUntypedMap()

	/**
	 * Determines if an entry is part of the map.
	 * @param key the entry key.
	 * @return true, if the key exists
	 */
	public boolean has(String key) {
		MapFromString map = get_untyped();
		return map.hasWithString(key);
	}

	/**
	 * Enumerates the set of keys of the map.
	 * @return the keys of the map.
	 */
	public StringList keys() {
		// Keys come out in the map's iteration order. sortedKeys() gives sorted output.
		StringList list = new StringList(size());
		MapFromString map = get_untyped();

		map.copyKeysTo(list.getUntypedList());
		return list;
	} // keys()

	/**
	 * Stores a (key, value) pair.
	 * Inserts a new (key, value) pair into the map or replaces the value of an existing element.
	 * @param key the key specifying the value.
	 * @param value the value to be stored in the map.
	 */
	public void set(String key, SimpleType value) {
		MapFromString map = get_untyped();
		// An existing key has its value replaced, so the map never holds duplicate keys.
		map.setWithString(key, value);
	} // set()

	/**
	 * Sets this map and returns the map for chaining of operations.
	 * @param key the key to set.
	 * @param value the value to set.
	 * @return this map for operation chaining.
	 */
	public SimpleTypeMap setThis(String key, SimpleType value) {
		MapFromString map = get_untyped();
		// This behaves like set(), but returns this so calls can be chained.
		map.setWithString(key, value);
		return this;
	} // setThis()

	/**
	 * A single (key, value) pair produced by entries(). The key defaults to an empty string; the
	 * value must be set before getValue() is called.
	 */
	public static class Entry {
		private SimpleType value_; // Required.
		private String key_ = "";

		public Entry() {
		}

		public String getKey() {
			return key_;
		}

		public SimpleType getValue() {
			// The value is required, and the read is checked by CheckProperty under the property
			// name "value".
			return (SimpleType)CheckProperty.isDefined(this, "value", value_);
		}

		public void setKey(String value) {
			key_ = value;
		}

		public void setValue(SimpleType value) {
			value_ = value;
		}
	} // class SimpleTypeMap.Entry

	/**
	 * Builds an entry with both fields set, so getValue() on its result has a defined value.
	 */
	private static Entry createEntry(SimpleType value, String key) {
		Entry obj = new Entry();

		obj.setValue(value);
		obj.setKey(key);
		return obj;
	} // createEntry

	/**
	 * A typed list of Entry, with the same behaviour as SimpleTypeList but without a name
	 * comparer.
	 */
	public static class EntryList extends ListBase implements Iterable<Entry> {
		//---------------------------------------------------------------------------------------------
		// Attributes
		//---------------------------------------------------------------------------------------------

		/**
		 * The empty list of type <code>Entry</code>.
		 */
		public static final EntryList empty = new EntryList(Integer.MIN_VALUE);

		//---------------------------------------------------------------------------------------------
		// Operations
		//---------------------------------------------------------------------------------------------

		/**
		 * Constructor.
		 */
		public EntryList() {
			// The default capacity is 4 elements.
			this(4);
		} // EntryList()

		/**
		 * Constructs a new empty list and preallocates memory for the specified number of elements.
		 * @param capacity the estimated capacity for list elements.
		 */
		public EntryList(int capacity) {
			super(capacity);
		} // EntryList()

		/**
		 * Attaches a value at the back of the list.
		 * @param value the value.
		 */
		public void add(Entry value) {
			UntypedList list = getUntypedList();
			// add() validates the value. insertAt(), set() and addAll() do not.
			list.add(validate(value));
		} // add()

		/**
		 * Appends a list of items.
		 * @param values the items to be appended.
		 */
		public void addAll(EntryList values) {
			UntypedList list = getUntypedList();
			list.addAll(values.getUntypedList());
		} // addAll()

		/**
		 * Adds an element and returns the list for chaining of operations.
		 * @param value the element to add.
		 * @return this list for operation chaining.
		 */
		public EntryList addThis(Entry value) {
			add(value);
			return this;
		} // addThis()

		/**
		 * Returns a copy of this list.
		 * @return the copy of the list.
		 */
		public EntryList copy() {
			// Same as slice(0, Integer.MAX_VALUE): a new list covering every entry.
			return slice(0);
		} // copy()

		/**
		 * Returns the first value in the list.
		 * @return the first value in the list.
		 */
		public Entry first() {
			UntypedList list = getUntypedList();
			return Any_as_data_SimpleTypeMap_Entry.cast(list.first());
		} // first()

		/**
		 * Constructs a list from a Java list.
		 * @param values the Java list to copy.
		 * @return the constructed list.
		 */
		public static EntryList from(List<Entry> values) {
			// Elements that are not Entry are dropped by share().
			return EntryList.share(new GenericList<Entry>(values).toAnyList());
		} // from()

		/**
		 * Returns a value from the list by index.
		 * @param index the index of the value to retrieve.
		 * @return the retrieved value.
		 */
		public Entry get(int index) {
			UntypedList list = getUntypedList();
			return Any_as_data_SimpleTypeMap_Entry.cast(list.get(index));
		} // get()

		/**
		 * Determines if a value is included in the list.
		 * @param value the value to look for.
		 * @return true if the value is part of the list.
		 */
		public boolean includes(Entry value) {
			return this.indexOf(value) != -1;
		} // includes()

		/**
		 * Finds the index of a value within the list.
		 * The list is traversed starting at the front of the list.
		 * @param value the value to look for.
		 * @return the found index or -1 if the value was not found.
		 */
		public int indexOf(Entry value) {
			return indexOf(value, 0);
		} // indexOf()

		/**
		 * Finds the index of a value within the list by starting at a specified index.
		 * @param value the value to look for.
		 * @param startIndex the list index at which to start the search
		 * (not necessarily the start index of a found value).
		 * @return the index of the found value, -1 if the value was not found.
		 */
		public int indexOf(Entry value, int startIndex) {
			UntypedList list = getUntypedList();
			return list.indexOf(value, startIndex);
		} // indexOf()

		public void insertAll(int index, EntryList values) {
			UntypedList list = getUntypedList();
			list.insertAll(index, values.getUntypedList());
		} // insertAll()

		/**
		 * Inserts a value into a list at a specified index.
		 * @param index the index to insert into.
		 * @param value the value to be inserted.
		 */
		public void insertAt(int index, Entry value) {
			UntypedList list = getUntypedList();
			list.insertAt(index, value);
		} // insertAt()

		/**
		 * Returns an iterator for the collection.
		 * @return the iterator.
		 */
		@Override
		public Iterator<Entry> iterator() {
			return toGeneric().iterator();
		} // iterator()

		/**
		 * Returns the last value of the list.
		 * @return the last value of the list.
		 */
		public Entry last() {
			UntypedList list = getUntypedList();
			return Any_as_data_SimpleTypeMap_Entry.cast(list.last());
		} // last()

		/**
		 * Finds the last index of a value within the list.
		 * The list is traversed starting at the back of the list.
		 * @param value the value to look for.
		 * @return the found index or -1 if the value was not found.
		 */
		public int lastIndexOf(Entry value) {
			// A start of Integer.MAX_VALUE searches from the back of the list.
			return lastIndexOf(value, Integer.MAX_VALUE);
		} // lastIndexOf()

		/**
		 * Finds the back index of a value within the list by starting at a specified index.
		 * @param value the value to look for.
		 * @param startIndex the list index at which to start the search
		 * (not necessarily the index of the value found).
		 * @return the index of the found value, -1 if the value was not found.
		 */
		public int lastIndexOf(Entry value, int startIndex) {
			UntypedList list = getUntypedList();
			return list.lastIndexOf(value, startIndex);
		} // lastIndexOf()

		/**
		 * Updates a value in the list for a specified index.
		 * @param index the index of the value to update.
		 * @param value the new value.
		 * @see #get(int)
		 */
		public void set(int index, Entry value) {
			UntypedList list = getUntypedList();
			list.set(index, value);
		} // set()

		/**
		 * Cast an untyped list to a typed list.
		 * @param value the list to cast.
		 * @return the list.
		 */
		public static EntryList share(ListBase value) {
			UntypedList from = value.getUntypedList();
			int limit = from.length();
			EntryList list = new EntryList(limit);
			boolean isDirty = false;

			// Only Entry elements are copied. Any other element is skipped and marks the result
			// dirty for shareWith().
			for (int ii = 0; ii < limit; ++ii) {
				Object value2 = from.get(ii);

				if (value2 instanceof Entry) {
					list.add((Entry)value2);
				}
				else {
					isDirty = true;
				}
			}

			list.shareWith(value, isDirty);
			return list;
		} // share()

		/**
		 * Ensures the list has a single value and retrieves that value.
		 * @return the single value.
		 */
		public Entry single() {
			UntypedList list = getUntypedList();
			return Any_as_data_SimpleTypeMap_Entry.cast(list.single());
		} // single()

		/**
		 * Returns a new list which is a subset of the current list.
		 * @param first the index which defines the first element that shall be included
		 * in the result list starting at the front of the original list.
		 * @return a new list containing a part of the current list.
		 * @see #slice(int, int)
		 */
		public EntryList slice(int first) {
			// Integer.MAX_VALUE as the end means "through the last element".
			return slice(first, Integer.MAX_VALUE);
		} // slice()

		/**
		 * Returns a new list which is a subset of the current list.
		 * @param first the index at which the first element shall be included in the result list.
		 * The indexing starts from the front of the list.
		 * @param last the index at which no more elements shall be included in the result list.
		 * The indexing starts from the front of the list.
		 * @return a new list containing a part of the current list.
		 * @see #slice(int)
		 */
		public EntryList slice(int first, int last) {
			UntypedList list = getUntypedList();
			// Bounds are normalized by the untyped list, and the upper bound is exclusive. The
			// capacity is upper minus lower, for example 2 for slice(1, 3).
			int lower = list.startRange(first);
			int upper = list.endRange(last);
			EntryList result = new EntryList(upper - lower);
			UntypedList list2 = result.getUntypedList();

			list2.addRange(list, lower, upper);
			return result;
		} // slice()

		/**
		 * Converts the untyped list into a typed list.
		 * @return the typed list.
		 */
		public List<Entry> toGeneric() {
			return new GenericList<Entry>(this);
		} // toGeneric()
	} // class SimpleTypeMap.EntryList

	private MapFromString get_untyped() {
		// Every map operation goes through this checked read of the backing map.
		return (MapFromString)CheckProperty.isDefined(this, "_untyped", _untyped_);
	}

	private void set_untyped(MapFromString value) {
		_untyped_ = value;
	}

	/**
	 * Enumerates the list of (key, value) pairs of the map, sorted.
	 * @return the sorted list of Key/Value pairs of the map.
	 */
	public EntryList sortedEntries() {
		return Map_sortedEntries_SimpleTypeMap.call(this);
	}

	/**
	 * Enumerates the set of keys of the map, sorted.
	 * @return the sorted keys of the map.
	 */
	public StringList sortedKeys() {
		return Map_sortedKeys_SimpleTypeMap.call(this);
	}

	/**
	 * Enumerates the set of values of the map, sorted.
	 * @return the sorted values of the map.
	 */
	public SimpleTypeList sortedValues() {
		return Map_sortedValues_SimpleTypeMap.call(this);
	}

	/**
	 * Enumerates the set of values of the map.
	 * @return the values of the map.
	 */
	public SimpleTypeList values() {
		// Presized to size(). Values come out in the map's iteration order; sortedValues() gives
		// sorted output.
		SimpleTypeList list = new SimpleTypeList(size());
		MapFromString map = get_untyped();

		map.copyValuesTo(list.getUntypedList());
		return list;
	} // values()
} // class SimpleTypeMap
