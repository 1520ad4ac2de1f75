/*
 * Wraps a non-null string as a DataValue with type code 1 and the STRING data type, so strings can
 * sit in the untyped lists, maps and sets; of rejects null, ofNullable maps null to null, and
 * unwrap gets the text back.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UsageException;

public class StringValue extends DataValue {
  
  public static final StringValue empty = StringValue.of( "" );
  
  public static int compare( StringValue _a, StringValue _b ) {
    return StringFunction.compareTo( _a.getValue(), _b.getValue() );
  }
  
  public static boolean equal( StringValue _a, StringValue _b ) {
    if ( _a != null && _b != null ) {
      return StringOperator.equal( _a.getValue(), _b.getValue() );
    } else {
      // Two nulls are equal; exactly one null is not.
      return ( _a == null ) == ( _b == null );
    }
  }
  
  public boolean equals( Object _other ) {
    return _other instanceof StringValue && StringOperator.equal( StringValue.unwrap( _other ), getValue() );
  }
  
  /**
   * Since toString returns the wrapped text, equality and hash both depend only on that text, so
   * equal values hash alike.
   */
  public int hashCode() {
    return PearsonHashing.hashString( toString() );
  }
  
  public int getTypeCode() {
    return 1;
  }
  
  public DataType getDataType() {
    return BasicType.STRING;
  }
  
  public String getValue() {
    return value_;
  }
  
  public static StringValue of( String _value ) {
    if ( _value == null ) throw UsageException.withMessage( "Use StringValue.ofNullable, not StringValue.of, with null values." );
    return StringValue.create( _value );
  }
  
  public static StringValue ofNullable( String _value ) {
    // Null yields null instead of throwing; non-null input passes through NullableString.getValue
    // first.
    return ( _value != null ) ? StringValue.create( NullableString.getValue( _value ) ) : null;
  }
  
  public static String toNullable( Object _value ) {
    return ( _value != null ) ? StringValue.unwrap( _value ) : null;
  }
  
  public String toString() {
    return getValue();
  }
  
  public static String unwrap( Object _value ) {
    // Any argument that is not a StringValue, null included since instanceof is false for null,
    // throws a CastException.
    if ( !( _value instanceof StringValue ) ) throw CastException.cannotCast( _value, "string" );
    return ( (StringValue)_value ).getValue();
  }
  
  /**
   * Private constructor: instances come only from of and ofNullable through create.
   */
  private StringValue() {}
  
  private static StringValue create( String _value )
  {
    StringValue _result = new StringValue();
    _result.value_ = _value;
    return _result;
  }
  
  private String value_ = "";
}
