package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

/**
* Provides a map of data metrics, indexed by their names.
**/
public class DataMetricMap extends MapBase
{
  /**
   * Shared instance built with the Integer.MIN_VALUE sentinel, so it wraps an EmptyMapFromString
   * rather than a sized MapFromString.
   */
  public static final DataMetricMap empty = new DataMetricMap(Integer.MIN_VALUE);
  /**
  * Creates a new, empty map.
  **/
  public DataMetricMap()
  {
    this(16);
  }
  /**
  * Creates a new map with the specified initial capacity.
  **/
  public DataMetricMap(int capacity)
  {
    // Integer.MIN_VALUE is reserved as a sentinel. It selects EmptyMapFromString and is never
    // passed to MapFromString as a capacity. Any other value, zero included, builds a normal map
    // of that capacity.
    set_untyped(capacity == Integer.MIN_VALUE ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity));
  }
  /**
  * Remove an entry with the given key.
  * @return true if successful, false otherwise.
  **/
  public boolean delete(String key)
  {
    return get_untyped().deleteWithString(key);
  }
  /**
  * Provides an enumeration of the map entries.
  * @return the entry list.
  **/
  public EntryList entries()
  {
    // The result is a new list sized to the current entry count. Each element is a fresh Entry,
    // but the DataMetric values are the same objects the map holds.
    EntryList list = new EntryList(get_untyped().size());
    MapIteratorFromString iterator = get_untyped().iteratorFromString();
    while (iterator.next())
    {
      String key = iterator.getKey();
      // Values are cast to DataMetric as they are read; set and setThis only ever store DataMetric
      // values.
      list.add(_new(Any_as_data_DataMetric.cast(iterator.getValue()), key));
    }
    return list;
  }
  /**
  * Provides the value matching the specified key.
  * @return the data metric value or null, if not found.
  **/
  public DataMetric get(String key)
  {
    Object v = get_untyped().getWithString(key);
    // A missing key yields null without going through the cast.
    return v != null ? Any_as_data_DataMetric.cast(v) : null;
  }
  /**
  * Provides the value matching the specified key.
  * @return the data metric value.
  **/
  public DataMetric getRequired(String key)
  {
    // There is no null check here; handling of an absent key is left to getRequiredWithString.
    return Any_as_data_DataMetric.cast(get_untyped().getRequiredWithString(key));
  }
  /**
   * Returns the backing map itself, so changes made through it show up in this DataMetricMap.
   */
  public UntypedMap getUntypedMap()
  {
    return get_untyped();
  }
  private MapFromString _untyped_;
  private MapFromString get_untyped()
  {
    // All access goes through this check rather than reading _untyped_ directly. Both constructors
    // always set the field.
    return (MapFromString) CheckProperty.isDefined(this, "_untyped", _untyped_);
  }
  /**
  * Checks whether the map contains an entry with the specified key.
  * @return true if the key was found; false otherwise.
  **/
  public boolean has(String key)
  {
    return get_untyped().hasWithString(key);
  }
  /**
  * Provides a list of all keys found in the map.
  * @return a new string list containing all keys. Note that you can modify the value map while iterating the list without affecting the enumeration.
  **/
  public StringList keys()
  {
    StringList list = new StringList(size());
    // Keys are copied into the new list, which is why iterating it is unaffected by later map
    // changes.
    get_untyped().copyKeysTo(list.getUntypedList());
    return list;
  }
  /**
  * Provides access to the value matching the specified key. If no value with this key exists, a new value will be added.
  **/
  public void set(String key,DataMetric value)
  {
    get_untyped().setWithString(key, value);
  }
  /**
  * Provides access to the value matching the specified key. If no value with this key exists, a new value will be added.
  **/
  public DataMetricMap setThis(String key,DataMetric value)
  {
    // Same as set, but returns this so that calls can be chained.
    get_untyped().setWithString(key, value);
    return this;
  }
  private void set_untyped(MapFromString value)
  {
    _untyped_ = value;
  }
  /**
  * Provides a list of all values found in the map.
  * @return a new list containing all values. Note that you can modify the value list or map while iterating the list without affecting the enumeration.
  **/
  public DataMetricList values()
  {
    DataMetricList list = new DataMetricList(size());
    get_untyped().copyValuesTo(list.getUntypedList());
    return list;
  }
  private static Entry _new(DataMetric value,String key)
  {
    Entry instance = new Entry();
    instance.setValue(value);
    instance.setKey(key);
    return instance;
  }
  public static class EntryList extends ListBase implements Iterable<Entry>
  {
    /**
     * Uses the same Integer.MIN_VALUE sentinel capacity as DataMetricMap.empty; ListBase decides
     * what that capacity means.
     */
    public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
    public EntryList()
    {
      this(4);
    }
    public EntryList(int capacity)
    {
      super(capacity);
    }
    /**
    * Appends the specified item to the end of the list.
    **/
    public void add(Entry value)
    {
      getUntypedList().add(validate(value));
    }
    /**
    * Appends the specified list to the end of this list.
    **/
    public void addAll(EntryList value)
    {
      getUntypedList().addAll(value.getUntypedList());
    }
    /**
    * Appends the specified item to the end of the list this = (this,value).
    **/
    public EntryList addThis(Entry value)
    {
      add(value);
      return this;
    }
    /**
    * Creates a copy of this list without preserving identity.
    * @return a modifiable copy of this list.
    **/
    public EntryList copy()
    {
      // slice(0) copies every entry into a new list, so the copy never shares storage with this
      // one.
      return slice(0);
    }
    /**
    * Provides the entry at the first position.
    * @return the first entry.
    **/
    public Entry first()
    {
      return Any_as_data_DataMetricMap_Entry.cast(getUntypedList().first());
    }
    /**
    * Creates a list with the content of the specified instance. Note that the list contents is not checked for validity.
    * @return a modifiable copy of the given list.
    **/
    public static EntryList from(java.util.List<Entry> value)
    {
      // Goes through share, so any element that is not an Entry, null included, is dropped instead
      // of copied.
      return share(new GenericList<Entry>(value).toAnyList());
    }
    /**
    * Provides access to an entry.
    * @return a field combining both the key and the value.
    **/
    public Entry get(int index)
    {
      return Any_as_data_DataMetricMap_Entry.cast(getUntypedList().get(index));
    }
    /**
    * Checks whether the specified entry is present in the list.
    * @return true if the entry is found, false otherwise.
    **/
    public boolean includes(Entry value)
    {
      return indexOf(value) != -1;
    }
    /**
    * Determines the zero-based position of the specified value.
    * @return the index of the first position where the given entry has been found. If the value was not found, then the method returns -1.
    **/
    public int indexOf(Entry value)
    {
      return indexOf(value, 0);
    }
    /**
    * Determines the zero-based position of the specified value starting at the specified position.
    * @return the index of the first position where the given entry has been found. If the value was not found, then the method returns -1.
    **/
    public int indexOf(Entry value,int startAt)
    {
      return getUntypedList().indexOf(value, startAt);
    }
    /**
    * Inserts a list of new entries into the list at the given position.
    **/
    public void insertAll(int startAt,EntryList value)
    {
      getUntypedList().insertAll(startAt, value.getUntypedList());
    }
    /**
    * Inserts a new entry into the list at the given position.
    **/
    public void insertAt(int index,Entry value)
    {
      getUntypedList().insertAt(index, value);
    }
    /**
    * Provides an iterator for this list.
    * @return iterator pointing to the contents of this list.
    **/
    public java.util.Iterator<Entry> iterator()
    {
      // Iterates through the GenericList view, so it reflects this list's current contents.
      return toGeneric().iterator();
    }
    /**
    * Provides the entry located at the last position.
    * @return the last entry.
    **/
    public Entry last()
    {
      return Any_as_data_DataMetricMap_Entry.cast(getUntypedList().last());
    }
    /**
    * Determines the zero-based position of the specified value. The search starts from the end of the list.
    * @return the index of the first position where the given entry has been found. If the value has not been found, then the method returns -1.
    **/
    public int lastIndexOf(Entry value)
    {
      // Integer.MAX_VALUE as the start position makes the search begin at the last element.
      return lastIndexOf(value, Integer.MAX_VALUE);
    }
    /**
    * Determines the zero-based position of the specified value. The search starts from the specified position.
    * @return the index of the first position where the given entry has been found. If the value has not been found, then the method returns -1.
    **/
    public int lastIndexOf(Entry value,int startAt)
    {
      return getUntypedList().lastIndexOf(value, startAt);
    }
    /**
    * Replaces an entry.
    **/
    public void set(int index,Entry value)
    {
      getUntypedList().set(index, value);
    }
    /**
    * Creates a typed @com.sap.client.odata.v4.DataMetricMap.EntryList from a raw list. The Content of the list is not checked for validity.
    * @return if possible, a reference to the same list; otherwise, a modifiable copy of the list.
    **/
    public static EntryList share(ListBase value)
    {
      UntypedList rawList = value.getUntypedList();
      int size = rawList.length();
      EntryList list = new EntryList(size);
      boolean cleanupRequired = false;
      // Only Entry instances are copied; anything else, null included, is skipped and flagged.
      // Example: a raw list [e1, "x", e2] gives [e1, e2] with cleanupRequired true.
      for (int i = 0; i < size; ++i)
      {
        Object item = rawList.get(i);
        if (item instanceof Entry)
          list.add((Entry)item);
        else
          cleanupRequired = true;
      }
      // shareWith is told whether items were dropped, because the typed list then no longer
      // matches the raw list element for element.
      list.shareWith(value, cleanupRequired);
      return list;
    }
    /**
    * Provides the single entry of the list.
    * @return the single entry contained in the collection.
    **/
    public Entry single()
    {
      return Any_as_data_DataMetricMap_Entry.cast(getUntypedList().single());
    }
    /**
    * Gets a slice of a list. Entries from the start position until the end of the list will be included. Since the characteristics of the list may differ, the content will be copied into a new list.
    * @return the new list.
    **/
    public EntryList slice(int start)
    {
      // Integer.MAX_VALUE as the count asks for everything from start to the end of the list.
      return slice(start, Integer.MAX_VALUE);
    }
    /**
    * Gets a slice of a list. Entries between the start and end position will be included. Since the characteristics of the list may differ, the content will be copied into a new list.
    * @return the new list.
    **/
    public EntryList slice(int start,int count)
    {
      UntypedList values = getUntypedList();
      // startRange and endRange turn the arguments into begin and end indexes, and the new list is
      // sized to exactly end - begin.
      int begin = values.startRange(start);
      int end = values.endRange(count);
      EntryList list = new EntryList(end - begin);
      list.getUntypedList().addRange(values, begin, end);
      return list;
    }
    /**
    * Creates a Java Generic list that refers to the contents of this list. Any changes made to this list will carry over to the Generic list and vice versa. However, modifications made to the new list are not checked for validity, which can lead to runtime errors.
    **/
    public java.util.List<Entry> toGeneric()
    {
      return new GenericList<Entry>(this);
    }
  }
  public static class Entry
  {
    /**
     * The key starts as an empty string rather than null; the value has no default.
     */
    private String key_ = "";
    public String getKey()
    {
      return key_;
    }
    private DataMetric value_;
    public DataMetric getValue()
    {
      return (DataMetric) CheckProperty.isDefined(this, "value", value_);
    }
    public void setKey(String value)
    {
      key_ = value;
    }
    public void setValue(DataMetric value)
    {
      value_ = value;
    }
  }
}
