/*
 * Provides a set of strings over an untyped set, wrapping each value as a StringValue, whose
 * equals compares the wrapped text, for add, delete and has.
 */
package com.sap.client.odata.v4;

public class StringSet extends SetBase {
  
  public static final StringSet empty = new StringSet( Integer.MIN_VALUE );
  
  public StringSet() {
    this( 16 );
  }
  
  public StringSet( int _capacity ) {
    super( _capacity );
  }
  
  public void add( String _value ) {
    getUntypedSet().add( StringValue.of( _value ) );
  }
  
  public StringSet addThis( String _value ) {
    add( _value );
    return this;
  }
  
  public boolean delete( String _value ) {
    return getUntypedSet().delete( StringValue.of( _value ) );
  }
  
  public boolean has( String _value ) {
    return getUntypedSet().has( StringValue.of( _value ) );
  }
  
  public StringList sortedValues() {
    // Copies the values into a new list and returns it sorted by the string compare helper.
    return List_sort_static_StringList_StringOperator_compare.call( values() );
  }
  
  public StringList values() {
    StringList _result = new StringList( size() );
    getUntypedSet().copyValuesTo( _result.getUntypedList() );
    return _result;
  }
}
