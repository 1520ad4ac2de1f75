package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.MapBase;
import com.sap.client.odata.v4.StringList;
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
 * Typed view over a MapFromString with String keys and XmlElement values. Every read and write
 * goes through getUntyped().
 */
public class XmlElementMap extends MapBase{
  /**
   * returns an empty readonly type XmlElementMap. 
   */
  public final static XmlElementMap empty= new XmlElementMap(Integer.MIN_VALUE);
  private MapFromString untyped;
  /**
   * Generated. Create a new empty XmlElementMap with 16 spaces.
   */
  public XmlElementMap() {
    this(16);
  }
  /**
   * Generated. Create a new empty XmlElementMap with capacity spaces.
   */
  public XmlElementMap(int capacity) {
    // Integer.MIN_VALUE is a sentinel, not a size. It selects an EmptyMapFromString, which is how
    // the shared empty instance is built. Any other value becomes the MapFromString capacity.
    setUntyped(capacity == Integer.MIN_VALUE  ? Any_as_core_MapFromString.cast(new EmptyMapFromString()) : new MapFromString(capacity));
  }
  /**
   * Generated. Deletes the key.
   */
  public boolean delete(String key) {
    return getUntyped().deleteWithString(key);
  }
  /**
   * Generated. Creates key value pairs from the Map .
   */
  public EntryList entries() {
    // Presized to the current entry count. Each pair is copied into a new Entry, so the map and
    // the returned list are separate containers.
    EntryList result= new EntryList(getUntyped().size());
    MapIteratorFromString it= getUntyped().iteratorFromString();
    // next() advances the iterator and returns false once exhausted. getKey and getValue read the
    // pair it moved to.
    while (it.next()) {
      String key= it.getKey();
      XmlElement value=Any_as_xml_XmlElement.cast(it.getValue());
      // createEntry takes the value first and the key second.
      result.add(createEntry(value, key));
    }
    return result;
  }
  /**
   * Generated. Returns the value for the key. Returns null if not found.
   */
  public XmlElement get(String key) {
    // A null result is returned without casting. Only non-null values pass through the XmlElement
    // cast.
    Object result = getUntyped().getWithString(key);
    if (result != null) return Any_as_xml_XmlElement.cast(result);
    else return null;
  }
  /**
   * Generated. Returns the value for the key. Throws exception if not found.
   */
  public XmlElement getRequired(String key) {
    // Unlike get, a missing key is not reported as null. It is left to getRequiredWithString.
    return Any_as_xml_XmlElement.cast(getUntyped().getRequiredWithString(key));
  }
  @Override
  public UntypedMap getUntypedMap() {
    return getUntyped();
  }
  private MapFromString getUntyped() {
    // The field is never read directly. This getter passes it through CheckProperty.isDefined
    // under the name "_untyped".
    return  (MapFromString)CheckProperty.isDefined(this,"_untyped",untyped);
  }
  /**
   * Generated. Returns true if the key is present.
   */
  public boolean has(String key) {
    if (getUntyped().hasWithString(key))return true;
    return false;
  }
  /**
   * Generated. All keys. Keys are unique.
   */
  public StringList keys() {
    // Presized with size() so copyKeysTo fills the list without regrowing.
    StringList result= new StringList(size());
    getUntyped().copyKeysTo(result.getUntypedList());
    return result;
  }
  /**
   * Generated. Set the value for the key.
   */
  public void set(String key, XmlElement value) {
    getUntyped().setWithString(key,value);
  }
  /**
   * Generated. Set the value for the key and return this map.
   */
  public XmlElementMap setThis(String key, XmlElement value) {
    // Same effect as set, but returns this so calls can be chained.
    getUntyped().setWithString(key,value);
    return this;
  }
  private void setUntyped(MapFromString value) {
    untyped = value;
  }
  /**
   * Generated. List of all values.
   */
  public XmlElementList values() {
    // Presized with size(), then filled by copyValuesTo.
    XmlElementList result= new XmlElementList(size());
    getUntyped().copyValuesTo(result.getUntypedList());
    return result;
  }
  /**
   * Parameter order is value, key, the reverse of Entry's field order.
   */
  static private Entry createEntry(XmlElement value, String key) {
    Entry result= new Entry();
    result.setValue(value);
    result.setKey(key);
    return result;
  }
  /**
   * Generated. List with entries containing the value type and the key.
   */
  public static class EntryList extends ListBase implements Iterable<Entry>{
    /**
     * returns an empty readonly type EntryList. 
     */
    public final static EntryList empty= new EntryList(Integer.MIN_VALUE);
    /**
     * Generated. Create an empty EntryList with 4 blocks.
     */
    public EntryList() {
      // The default capacity is 4. Integer.MIN_VALUE selects the empty variant used by the static
      // empty field.
      this(4);
    }
    /**
     * Generated. Create a EntryList with capacity blocks.
     */
    public EntryList(int capacity) {
      super(capacity);
    }
    /**
     * Generated. Append a new value. 
     */
    public void add(Entry value) {
       // Each item passes through validate before it reaches the backing list.
       getUntypedList().add(validate( value ) );
    }
    /**
     * Generated. Append all items from the given list.
     */
    public void addAll(EntryList value) {
      getUntypedList().addAll(value.getUntypedList());
    }
    /**
     * Generated. Append a new value.
     */
    public EntryList addThis(Entry value) {
      add(value);
      return this;
    }
    /**
     * Generated. Return or get a full slice. Use to convert a sub-type List into a real List.
     */
    public EntryList copy() {
      // A full slice from index 0 always produces a new EntryList, even when this is a subtype.
      return slice(0);
    }
    /**
     * Generated. First entry. 
     */
    public Entry first() {
      return Any_as_xml_XmlElementMap_Entry.cast(getUntypedList().first());
    }
    /**
     * Generated. Create a collection using a value list.
     */
    static public EntryList from(List<Entry> valueList) {
        // The java.util.List is wrapped as a GenericList and then converted with share().
        return share(new GenericList<Entry>(valueList).toAnyList());
      }
    /**
     * Generated. Get an entry by index.
     */
    public Entry get(int index) {
      return Any_as_xml_XmlElementMap_Entry.cast(getUntypedList().get(index));
    }
    /**
     * Generated. Does a list contain a value.
     */
    public boolean includes(Entry value) {
      if (indexOf(value)==-1) return false;
      return true;
    }
    /**
     * Generated. Get the index of the value if found else return -1.
     */
    public int indexOf(Entry value) {
      return indexOf(value,0);
    }
    /**
     * Generated. Get the index of the value in the given range if found else return -1.
     */
    public int indexOf(Entry value, int from) {
      return getUntypedList().indexOf(value, from);
    }
    /**
     * Generated. Copy all entries into this at the given index.
     */
    public void insertAll(int index, EntryList value) {
      getUntypedList().insertAll(index, value.getUntypedList());
    }
    /**
     * Generated. Insert an Entry at the given position.
     */
    public void insertAt(int index, Entry value) {
      getUntypedList().insertAt(index, value);
    }
    /**
     * Generated. Iterator for the for-each loop.
     */
    @Override
    public Iterator<Entry> iterator() {
      return toGeneric().iterator();
    }
    /**
     * Generated. Last entry. 
     */
    public Entry last() {
      return Any_as_xml_XmlElementMap_Entry.cast(getUntypedList().last());
    }
    /**
     * Generated. Gets the last index referencing the value. 
     */
    public int lastIndexOf(Entry value) {
      // Integer.MAX_VALUE as stopIndex lets the search start from the end of the list.
      return lastIndexOf(value, Integer.MAX_VALUE);
    }
    /**
     * Generated. Gets the last index referencing the value, searching from stopIndex.
     */
    public int lastIndexOf(Entry value, int stopIndex) {
      return getUntypedList().lastIndexOf(value, stopIndex);
    }
    /**
     * Generated. Set the value at the given index.
     */
    public void set(int index, Entry value) {
      getUntypedList().set(index, value);
    }
    /**
     * Generated. Share internal representation.
     */
    static public EntryList share(ListBase value) {
      // Only Entry items are copied into the result. If any other item is skipped, downcasted
      // becomes true and is passed to shareWith.
      EntryList result= new EntryList(value.getUntypedList().length());
      boolean downcasted= false;
      for (int i = 0; i < value.getUntypedList().length(); i++) {
        Object v = value.getUntypedList().get(i);
        if (v instanceof Entry) result.add((Entry)v);
        else downcasted= true;
      }
      result.shareWith(value, downcasted);
      return result;
    }
    /**
     * Generated. The only element in this list.
     */
    public Entry single() {
      return Any_as_xml_XmlElementMap_Entry.cast(getUntypedList().single());
    }
    /**
     * Generated. Return values from the given index.
     */
    public EntryList slice(int from) {
      // Integer.MAX_VALUE as the end bound means the slice runs to the end of the list.
      return slice(from, Integer.MAX_VALUE);
    }
    /**
     * Generated. Final slice operation.
     */
    public EntryList slice(int from, int to) {
      final UntypedList source= getUntypedList();
      // Both bounds go through startRange and endRange before use. The capacity is end - start, so
      // with bounds 2 and 5 the result is sized 3.
      final int start= source.startRange(from);
      final int end= source.endRange(to);
      final EntryList result= new EntryList(end - start);
      result.getUntypedList().addRange(source, start, end);
      return result;
    }
    /**
     * Generated. Generic List.
     */
    public List<Entry> toGeneric() {
        // Wraps this list, and iterator() is taken from this wrapper.
        return new GenericList<Entry>(this);
      }
  }
  /**
   * Generated. Key and value pair of the map.
   */
  public static class Entry{
    /**
     * key starts as "" while value has no default. An unset value is caught by the CheckProperty
     * check in getValue.
     */
    private String key = "";
    private XmlElement value;
    /**
     * Generated. Get the key value from the entry. 
     */
    public String getKey() {
      return key;
    }
    /**
     * Generated. Get the value value from the entry. 
     */
    public XmlElement getValue() {
      return  (XmlElement)CheckProperty.isDefined(this,"value",value);
    }
    public void setKey(String value) {
      key = value;
    }
    public void setValue(XmlElement value) {
      this.value = value;
    }
  }
}
