/*
 * Maps string keys to EnumValue objects on top of a MapFromString kept in _untyped, with EntryList
 * and Entry carrying key and value pairs out of it. The constructor picks the backing map once.
 * Every later read or write goes through getUntyped, and stored objects are cast back with
 * Any_as_data_EnumValue. entries, keys and values copy the current contents into new lists, while
 * the sorted variants are handed to separate helper classes.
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

public class EnumValueMap extends MapBase {
  /**
   * Typed list of Entry built the same way as EnumValueList, casting reads with
   * Any_as_data_EnumValueMap_Entry. It defines no comparer of its own.
   */
  public static class EntryList extends ListBase implements Iterable<Entry> {
    public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
    public EntryList() {
      this(4);
    }
    public EntryList(int initialCapacity) {
      super(initialCapacity);
    }
    public void add(final Entry item) {
      getUntypedList().add(validate(item));
    }
    public void addAll(final EntryList other) {
      getUntypedList().addAll(other.getUntypedList());
    }
    public EntryList addThis(final Entry item) {
      add(item);
      return this;
    }
    public EntryList copy() {
      return slice(0);
    }
    public Entry first() {
      return Any_as_data_EnumValueMap_Entry.cast(getUntypedList().first());
    }
    public static EntryList from(final List<Entry> items) {
      GenericList<Entry> genericList = new GenericList<>(items);
      return share(genericList.toAnyList());
    }
    public Entry get(final int ix) {
      return Any_as_data_EnumValueMap_Entry.cast(getUntypedList().get(ix));
    }
    public boolean includes(final Entry searchElement) {
      return indexOf(searchElement) != -1;
    }
    public int indexOf(final Entry searchElement) {
      return indexOf(searchElement, 0);
    }
    public int indexOf(final Entry searchElement, final int fromIndex) {
      return getUntypedList().indexOf(searchElement, fromIndex);
    }
    public void insertAll(final int ix, final EntryList items) {
      getUntypedList().insertAll(ix, items.getUntypedList());
    }
    public void insertAt(final int ix, final Entry item) {
      getUntypedList().insertAt(ix, item);
    }
    public Iterator<Entry> iterator() {
      return toGeneric().iterator();
    }
    public Entry last() {
      return Any_as_data_EnumValueMap_Entry.cast(getUntypedList().last());
    }
    public int lastIndexOf(final Entry searchElement) {
      return lastIndexOf(searchElement, Integer.MAX_VALUE);
    }
    public int lastIndexOf(final Entry searchElement, final int fromIndex) {
      return getUntypedList().lastIndexOf(searchElement, fromIndex);
    }
    public void set(final int ix, final Entry item) {
      getUntypedList().set(ix, item);
    }
    /**
     * Keeps only elements that are Entry instances. A skipped element, null included, sets
     * untypedValuesFound before the source and that flag go to shareWith.
     */
    public static EntryList share(final ListBase untypedList) {
      final UntypedList nativeUntypedList = untypedList.getUntypedList();
      final int nativeUntypedListLength = nativeUntypedList.length();
      EntryList typedList = new EntryList(nativeUntypedListLength);
      boolean untypedValuesFound = false;
      for (int i = 0; i < nativeUntypedListLength; i++) {
        Object element = nativeUntypedList.get(i);
        if (element instanceof Entry) {
          final Entry castElement = (Entry) element;
          typedList.add(castElement);
        }
        else {
          untypedValuesFound = true;
        }
      }
      typedList.shareWith(untypedList, untypedValuesFound);
      return typedList;
    }
    public Entry single() {
      return Any_as_data_EnumValueMap_Entry.cast(getUntypedList().single());
    }
    public EntryList slice(final int start) {
      return slice(start, Integer.MAX_VALUE);
    }
    public EntryList slice(final int start, final int end) {
      final UntypedList untypedList = getUntypedList();
      int actualStart = untypedList.startRange(start);
      int actualEnd = untypedList.endRange(end);
      EntryList typedSlice = new EntryList(actualEnd - actualStart);
      typedSlice.getUntypedList().addRange(untypedList, actualStart, actualEnd);
      return typedSlice;
    }
    public List<Entry> toGeneric() {
      return new GenericList<>(this);
    }
  }
  
  /**
   * Key and value pair produced by entries. The key starts as an empty string and the value as
   * null.
   */
  public static class Entry {
    private String key = "";
    private EnumValue value;
    public String getKey() {
      return key;
    }
    public EnumValue getValue() {
      // Unlike getKey, the value is passed through CheckProperty.isDefined under the name value
      // before it is returned.
      return (EnumValue) CheckProperty.isDefined(this, "value", value);
    }
    public void setKey(final String value) {
      key = value;
    }
    public void setValue(final EnumValue value) {
      this.value = value;
    }
  }
  
  /**
   * Shared instance whose Integer.MIN_VALUE capacity makes the constructor back it with an
   * EmptyMapFromString.
   */
  public static final EnumValueMap empty = new EnumValueMap(Integer.MIN_VALUE);
  private MapFromString _untyped;
  public EnumValueMap() {
    this(16);
  }
  public EnumValueMap(int initialCapacity) {
    MapFromString untyped;
    // Integer.MIN_VALUE is a marker here, not a size: it selects an EmptyMapFromString cast to
    // MapFromString. Any other value, zero included, creates a MapFromString with that capacity.
    if (initialCapacity == Integer.MIN_VALUE) {
      untyped = Any_as_core_MapFromString.cast(new EmptyMapFromString());
    }
    else {
      untyped = new MapFromString(initialCapacity);
    }
    setUntyped(untyped);
  }
  /**
   * Keys the value by its own getName. Two values with the same name are therefore both written to
   * one key through setWithString.
   */
  public void add(final EnumValue item) {
    set(item.getName(), item);
  }
  public boolean delete(final String key) {
    return getUntyped().deleteWithString(key);
  }
  /**
   * The list is sized to the map's current size and filled in the order the string iterator yields
   * pairs. next() is called before each read of getKey and getValue, and the loop ends once it
   * returns false.
   */
  public EntryList entries() {
    EntryList entryList = new EntryList(getUntyped().size());
    MapIteratorFromString iterator = getUntyped().iteratorFromString();
    while (iterator.next()) {
      final String key = iterator.getKey();
      final EnumValue value = Any_as_data_EnumValue.cast(iterator.getValue());
      Entry entry = newEntry(value, key);
      entryList.add(entry);
    }
    return entryList;
  }
  /**
   * A null from getWithString is returned directly instead of being passed through the cast.
   */
  public EnumValue get(final String key) {
    final Object value = getUntyped().getWithString(key);
    if (value != null) {
      return Any_as_data_EnumValue.cast(value);
    }
    else {
      return null;
    }
  }
  /**
   * Missing keys are left to getRequiredWithString. The result is cast with no null check of its
   * own.
   */
  public EnumValue getRequired(final String key) {
    final Object value = getUntyped().getRequiredWithString(key);
    return Any_as_data_EnumValue.cast(value);
  }
  public UntypedMap getUntypedMap() {
    return getUntyped();
  }
  /**
   * Every map operation passes through here, so _untyped is checked by CheckProperty.isDefined on
   * each access.
   */
  private MapFromString getUntyped() {
    return (MapFromString) CheckProperty.isDefined(this, "_untyped", _untyped);
  }
  public boolean has(final String key) {
    return getUntyped().hasWithString(key);
  }
  /**
   * Capacity comes from size(), inherited from MapBase. copyKeysTo then fills the list's untyped
   * storage directly.
   */
  public StringList keys() {
    StringList keys = new StringList(size());
    getUntyped().copyKeysTo(keys.getUntypedList());
    return keys;
  }
  public void set(final String key, final EnumValue value) {
    getUntyped().setWithString(key, value);
  }
  /**
   * Does the same write as set but returns this, so calls can be chained.
   */
  public EnumValueMap setThis(final String key, final EnumValue value) {
    getUntyped().setWithString(key, value);
    return this;
  }
  private void setUntyped(final MapFromString value) {
    _untyped = value;
  }
  /**
   * The sorting itself is done by Map_sortedEntries_EnumValueMap; this map only passes itself in.
   */
  public EntryList sortedEntries() {
    return Map_sortedEntries_EnumValueMap.call(this);
  }
  public StringList sortedKeys() {
    return Map_sortedKeys_EnumValueMap.call(this);
  }
  public EnumValueList sortedValues() {
    return Map_sortedValues_EnumValueMap.call(this);
  }
  public EnumValueList values() {
    EnumValueList values = new EnumValueList(size());
    getUntyped().copyValuesTo(values.getUntypedList());
    return values;
  }
  /**
   * Builds one Entry for each pair that entries iterates.
   */
  private static Entry newEntry(final EnumValue value, final String key) {
    Entry entry = new Entry();
    entry.setValue(value);
    entry.setKey(key);
    return entry;
  }
}
