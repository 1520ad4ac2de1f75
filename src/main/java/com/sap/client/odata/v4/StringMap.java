/*
 * Provides a string-to-string map over a MapFromString whose values are stored as StringValue
 * wrappers; keys are passed through as plain strings. Setters wrap values with StringValue.of and
 * getters unwrap them, while keys, values and entries copy the current contents into new lists.
 * Nested Entry holds one key/value pair, and EntryList is a typed list of such entries built the
 * same way as StringList. Sorting and inversion are handed to separate helper classes.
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

public class StringMap extends MapBase {
  
  /**
   * Built with Integer.MIN_VALUE, which the constructor turns into an EmptyMapFromString instead
   * of a sized map.
   */
  public static final StringMap empty = new StringMap( Integer.MIN_VALUE );
  
  public StringMap() {
    this( 16 );
  }
  
  public StringMap( int _capacity ) {
    // Integer.MIN_VALUE selects the empty map implementation; any other capacity, 16 by default,
    // creates a MapFromString of that capacity.
    set_untyped( _capacity == Integer.MIN_VALUE ? Any_as_core_MapFromString.cast( new EmptyMapFromString() ) : new MapFromString( _capacity ) );
  }
  
  public boolean delete( String _key ) {
    return get_untyped().deleteWithString( _key );
  }
  
  public StringMap.EntryList entries() {
    // Result is sized to the map's entry count and filled by walking the string iterator; each
    // entry gets the unwrapped value and its key.
    StringMap.EntryList _result = new StringMap.EntryList( get_untyped().size() );
    MapIteratorFromString _iterator = get_untyped().iteratorFromString();
    while ( _iterator.next() ) {
      String _key = _iterator.getKey();
      _result.add( StringMap.create( StringValue.unwrap( _iterator.getValue() ), _key ) );
    }
    return _result;
  }
  
  public String get( String _key ) {
    Object _value = get_untyped().getWithString( _key );
    // A null lookup result is returned as null instead of being passed to unwrap, which throws a
    // CastException for null.
    return _value != null ? StringValue.unwrap( _value ) : null;
  }
  
  public String getRequired( String _key ) {
    // Unlike get, the result is unwrapped without a null check.
    return StringValue.unwrap( get_untyped().getRequiredWithString( _key ) );
  }
  
  public UntypedMap getUntypedMap() {
    return get_untyped();
  }
  
  public boolean has( String _key ) {
    return get_untyped().hasWithString( _key );
  }
  
  public StringMap inverse() {
    return Map_invert_StringMap_StringMap.call( this );
  }
  
  public StringList keys() {
    // Keys are written by copyKeysTo into a fresh list sized to the current entry count.
    StringList _result = new StringList( size() );
    get_untyped().copyKeysTo( _result.getUntypedList() );
    return _result;
  }
  
  public void set( String _key, String _value ) {
    // A null value fails in StringValue.of with a UsageException; setThis does the same and
    // returns this for chaining.
    get_untyped().setWithString( _key, StringValue.of( _value ) );
  }
  
  public StringMap setThis( String _key, String _value ) {
    get_untyped().setWithString( _key, StringValue.of( _value ) );
    return this;
  }
  
  public StringMap.EntryList sortedEntries() {
    return Map_sortedEntries_StringMap.call( this );
  }
  
  public StringList sortedKeys() {
    return Map_sortedKeys_StringMap.call( this );
  }
  
  public StringList sortedValues() {
    return Map_sortedValues_StringMap.call( this );
  }
  
  public StringList values() {
    StringList _result = new StringList( size() );
    get_untyped().copyValuesTo( _result.getUntypedList() );
    return _result;
  }
  
  private void set_untyped( MapFromString _value ) {
    this._untyped_ = _value;
  }
  
  /**
   * Every map operation goes through this checked accessor rather than reading the field directly.
   */
  private MapFromString get_untyped() {
    return (MapFromString) CheckProperty.isDefined( this,"_untyped",_untyped_ );
  }
  
  /**
   * Parameter order is value first, then key.
   */
  private static StringMap.Entry create( String _value, String _key )
  {
    Entry _result = new Entry();
    _result.setValue( _value );
    _result.setKey( _key );
    return _result;
  }
  
  private MapFromString _untyped_;
  
  public static class Entry {
    
    public String getKey() {
      return key_;
    }
    
    public String getValue() {
      return value_;
    }
    
    public void setKey( String value ) {
      key_ = value;
    }
    
    public void setValue( String value ) {
      value_ = value;
    }
    
    /**
     * Both fields start as empty strings, so a fresh Entry returns no null until a setter stores
     * one.
     */
    private String value_ = "";
    private String key_ = "";
  }
  /**
   * Stores Entry objects directly in the untyped list, unlike StringList, which wraps each item.
   */
  public static class EntryList extends ListBase implements Iterable<StringMap.Entry> {
    
    public static final StringMap.EntryList empty = new StringMap.EntryList( Integer.MIN_VALUE );
    
    public EntryList() {
      this( 4 );
    }
    
    public EntryList( int _capacity ) {
      super( _capacity );
    }
    
    public void add( StringMap.Entry _item ) {
      getUntypedList().add( validate( _item ) );
    }
    
    public void addAll( StringMap.EntryList _list ) {
      getUntypedList().addAll( _list.getUntypedList() );
    }
    
    public StringMap.EntryList addThis( StringMap.Entry _item ) {
      add( _item );
      return this;
    }
    
    public StringMap.EntryList copy() {
      int _begin = 0;
      return slice( _begin );
    }
    
    public StringMap.Entry first() {
      return Any_as_data_StringMap_Entry.cast( getUntypedList().first() );
    }
    
    public static StringMap.EntryList from( List<StringMap.Entry> _list ) {
      // Wraps the Java list in a GenericList, converts it to an untyped list and hands it to
      // share, so any non-Entry items are dropped.
      return StringMap.EntryList.share( new GenericList<Entry>( _list ).toAnyList() );
    }
    
    public StringMap.Entry get( int _index ) {
      return Any_as_data_StringMap_Entry.cast( getUntypedList().get( _index ) );
    }
    
    public boolean includes( StringMap.Entry _value ) {
      return indexOf( _value ) != -1;
    }
    
    public int indexOf( StringMap.Entry _value ) {
      int _fromIndex = 0;
      return indexOf( _value, _fromIndex );
    }
    
    public int indexOf( StringMap.Entry _value, int _fromIndex ) {
      // Entry overrides neither equals nor hashCode, so a lookup can match only the very same
      // Entry instance, not an equal key and value pair.
      return getUntypedList().indexOf( _value, _fromIndex );
    }
    
    public void insertAll( int _index, StringMap.EntryList _list ) {
      getUntypedList().insertAll( _index, _list.getUntypedList() );
    }
    
    public void insertAt( int _index, StringMap.Entry _item ) {
      getUntypedList().insertAt( _index, _item );
    }
    
    public Iterator<StringMap.Entry> iterator() {
      return toGeneric().iterator();
    }
    
    public StringMap.Entry last() {
      return Any_as_data_StringMap_Entry.cast( getUntypedList().last() );
    }
    
    public int lastIndexOf( StringMap.Entry _value ) {
      int _fromIndex = Integer.MAX_VALUE;
      return lastIndexOf( _value, _fromIndex );
    }
    
    public int lastIndexOf( StringMap.Entry _value, int _fromIndex ) {
      return getUntypedList().lastIndexOf( _value, _fromIndex );
    }
    
    public void set( int _index, StringMap.Entry _item ) {
      getUntypedList().set( _index, _item );
    }
    
    public static StringMap.EntryList share( ListBase _other ) {
      UntypedList _untypedList = _other.getUntypedList();
      int _capacity = _untypedList.length();
      StringMap.EntryList _result = new StringMap.EntryList( _capacity );
      boolean _isDynamic = false;
      for ( int _i = 0; _i < _capacity; _i++ ) {
        Object _item = _untypedList.get( _i );
        // Only Entry items are copied; any other item is skipped and marks the share as dynamic
        // for shareWith.
        if ( _item instanceof StringMap.Entry ) _result.add( (StringMap.Entry)_item ); else _isDynamic = true;
      }
      _result.shareWith( _other, _isDynamic );
      return _result;
    }
    
    public StringMap.Entry single() {
      return Any_as_data_StringMap_Entry.cast( getUntypedList().single() );
    }
    
    public StringMap.EntryList slice( int _begin ) {
      int _end = Integer.MAX_VALUE;
      return slice( _begin, _end );
    }
    
    public StringMap.EntryList slice( int _begin, int _end ) {
      UntypedList _untypedList = getUntypedList();
      int _first = _untypedList.startRange( _begin );
      int _last = _untypedList.endRange( _end );
      // Result is sized from the bounds that startRange and endRange return, then filled from this
      // list by addRange.
      StringMap.EntryList _result = new StringMap.EntryList( _last - _first );
      _result.getUntypedList().addRange( _untypedList, _first, _last );
      return _result;
    }
    
    public List<StringMap.Entry> toGeneric() {
      return new GenericList<Entry>( this );
    }
  }
}
