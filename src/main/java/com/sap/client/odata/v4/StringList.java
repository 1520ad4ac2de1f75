/*
 * Provides a typed list of strings over an untyped list whose items are StringValue wrappers:
 * writes wrap each string with StringValue.of and reads unwrap it. Derived operations such as
 * slice, dropEmpty and trimAll build new lists, while sortIgnoreCase and the insert and set
 * methods change this one. The static lines and split helpers turn text into lists, and join,
 * joinLines and concat turn lists back into text.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringComparer;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class StringList extends ListBase implements Iterable<String> {
  
  /**
   * Shared instance built with Integer.MIN_VALUE as its capacity rather than a real size.
   */
  public static final StringList empty = new StringList( Integer.MIN_VALUE );
  
  public StringList() {
    this( 4 );
  }
  
  public StringList( int _capacity ) {
    super( _capacity );
  }
  
  public void add( String _item ) {
    // A null item fails in StringValue.of with a UsageException before it reaches the list.
    getUntypedList().add( validate( StringValue.of( _item ) ) );
  }
  
  public void addAll( StringList _list ) {
    getUntypedList().addAll( _list.getUntypedList() );
  }
  
  public StringList addThis( String _item ) {
    add( _item );
    return this;
  }
  
  /**
   * First pass sums the item lengths so the buffer is sized once; for ["ab","c"] the capacity is 3
   * and the result "abc".
   */
  public String concat() {
    int _capacity = 0;
    int _length = length();
    for ( int _i = 0; _i < _length; _i++ ) {
      _capacity += get( _i ).length();
    }
    CharBuffer _buf = new CharBuffer( _capacity );
    for ( int _i = 0; _i < _length; _i++ ) {
      _buf.append( get( _i ) );
    }
    return _buf.toString();
  }
  
  public StringList copy() {
    int _begin = 0;
    return slice( _begin );
  }
  
  public StringList dropEmpty() {
    StringList _result = new StringList();
    int _length = length();
    for ( int _i = 0; _i < _length; _i++ ) {
      String _value = get( _i );
      if ( _value.length() != 0 ) _result.add( _value );
    }
    return _result;
  }
  
  public String first() {
    return StringValue.unwrap( getUntypedList().first() );
  }
  
  public static StringList from( List<String> _list ) {
    return StringList.share( new GenericList.OfString( _list ).toAnyList() );
  }
  
  public String get( int _index ) {
    return StringValue.unwrap( getUntypedList().get( _index ) );
  }
  
  public boolean includes( String _value ) {
    return indexOf( _value ) != -1;
  }
  
  public int indexOf( String _value ) {
    int _fromIndex = 0;
    return indexOf( _value, _fromIndex );
  }
  
  public int indexOf( String _value, int _fromIndex ) {
    return getUntypedList().indexOf( StringValue.of( _value ), _fromIndex );
  }
  
  public void insertAll( int _index, StringList _list ) {
    getUntypedList().insertAll( _index, _list.getUntypedList() );
  }
  
  public void insertAt( int _index, String _item ) {
    getUntypedList().insertAt( _index, StringValue.of( _item ) );
  }
  
  public Iterator<String> iterator() {
    return toGeneric().iterator();
  }
  
  public String join( String _separator ) {
    int _capacity = 0;
    int _length = length();
    for ( int _i = 0; _i < _length; _i++ ) {
      _capacity += get( _i ).length();
    }
    // Adds one separator per gap: ["a","bc"] with ", " gives 1 + 2 + 1*2 = 5 characters, "a, bc".
    if ( _length > 1 ) _capacity += ( _length - 1 ) * ( _separator.length() );
    CharBuffer _buf = new CharBuffer( _capacity );
    for ( int _i = 0; _i < _length; _i++ ) {
      String _item = get( _i );
      if ( _i > 0 ) _buf.append( _separator );
      _buf.append( _item );
    }
    return _buf.toString();
  }
  
  public String joinLines() {
    String _result = join( "\n" );
    // Every line gets a trailing newline, so ["x","y"] gives "x\ny\n"; an empty list gives "".
    if ( length() != 0 ) return CharBuffer.join2( _result,"\n" );
    return _result;
  }
  
  public String last() {
    return StringValue.unwrap( getUntypedList().last() );
  }
  
  public int lastIndexOf( String _value ) {
    int _fromIndex = Integer.MAX_VALUE;
    return lastIndexOf( _value, _fromIndex );
  }
  
  public int lastIndexOf( String _value, int _fromIndex ) {
    return getUntypedList().lastIndexOf( StringValue.of( _value ), _fromIndex );
  }
  
  public static StringList lines( String _value ) {
    // Normalizes CRLF to LF and ensures a final LF, so split always yields a trailing empty item,
    // which is then removed: "a\r\nb" becomes "a\nb\n", splits to [a, b, ""] and returns [a, b].
    // An empty input returns one empty line.
    String _temp = StringFunction.replaceAll( _value, "\r\n", "\n" );
    if ( !StringFunction.endsWith( _temp, "\n" ) ) _temp = CharBuffer.join2( _temp,"\n" );
    StringList _result = StringList.split( _temp, "\n" );
    Assert.isTrue( _result.last().length() == 0, "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/BasicLists.xs:596:9" );
    _result.removeLast();
    return _result;
  }
  
  public void set( int _index, String _item ) {
    getUntypedList().set( _index, StringValue.of( _item ) );
  }
  
  public static StringList share( ListBase _other ) {
    UntypedList _untypedList = _other.getUntypedList();
    int _capacity = _untypedList.length();
    StringList _result = new StringList( _capacity );
    boolean _isDynamic = false;
    for ( int _i = 0; _i < _capacity; _i++ ) {
      Object _item = _untypedList.get( _i );
      // Only StringValue items are copied; any other item is skipped and marks the share as
      // dynamic for shareWith.
      if ( _item instanceof StringValue ) _result.add( StringValue.unwrap( _item ) ); else _isDynamic = true;
    }
    _result.shareWith( _other, _isDynamic );
    return _result;
  }
  
  public String single() {
    return StringValue.unwrap( getUntypedList().single() );
  }
  
  public StringList slice( int _begin ) {
    // Integer.MAX_VALUE is passed as the end, leaving endRange to decide where the slice stops.
    int _end = Integer.MAX_VALUE;
    return slice( _begin, _end );
  }
  
  public StringList slice( int _begin, int _end ) {
    UntypedList _untypedList = getUntypedList();
    int _first = _untypedList.startRange( _begin );
    int _last = _untypedList.endRange( _end );
    // Result is sized from the bounds that startRange and endRange return, then filled from this
    // list by addRange.
    StringList _result = new StringList( _last - _first );
    _result.getUntypedList().addRange( _untypedList, _first, _last );
    return _result;
  }
  
  public StringList sortIgnoreCase() {
    // Sorts in place and returns this list, not a copy.
    sortWith( StringComparer.ignoreCase );
    return this;
  }
  
  public static StringList split( String _value, String _substring ) {
    int _limit = Integer.MAX_VALUE;
    return split( _value, _substring, _limit );
  }
  
  public static StringList split( String _value, String _substring, int _limit ) {
    StringList _result = new StringList();
    int _length = _value.length();
    int _n = 0;
    int _beg = 0;
    // Pre-increment means at most limit - 1 separators are consumed and the rest stays in the last
    // item: split("a,b,c", ",", 2) gives [a, "b,c"].
    while ( ++_n < _limit ) {
      int _i = StringFunction.indexOf( _value, _substring, _beg );
      if ( _i == -1 ) break;
      _result.add( StringFunction.slice( _value, _beg, _i ) );
      _beg = _i + _substring.length();
      // A separator at the very end yields a trailing empty item, e.g. "a," gives [a, ""].
      if ( _beg == _length && _n < _limit ) {
        _result.add( "" );
        return _result;
      }
    }
    // Adds the tail only if it is non-empty, so an empty input yields an empty list, while a
    // leading separator still yields a leading empty item.
    if ( _beg < _length ) _result.add( StringFunction.slice( _value, _beg, _length ) );
    return _result;
  }
  
  public ListBase toDynamic() {
    return DataValueList.share( this ).withItemType( BasicType.STRING );
  }
  
  public List<String> toGeneric() {
    return new GenericList.OfString( this );
  }
  
  public StringList trimAll() {
    StringList _result = new StringList();
    int _length = length();
    for ( int _i = 0; _i < _length; _i++ ) {
      _result.add( StringFunction.trim( get( _i ) ) );
    }
    return _result;
  }
}
