/*
 * Casts an arbitrary object to GeometryLineString and throws a CastException naming the expected
 * type otherwise.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeometryLineString;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryLineString {
  public static GeometryLineString cast(Object _source) {
    // Null never passes instanceof, so null throws.
    if (_source instanceof com.sap.client.odata.v4.GeometryLineString) {
      return (GeometryLineString)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeometryLineString");
  }
}
