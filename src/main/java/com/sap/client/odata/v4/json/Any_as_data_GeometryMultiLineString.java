/*
 * Casts an arbitrary object to GeometryMultiLineString, throwing a CastException naming the
 * expected type on mismatch.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeometryMultiLineString;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryMultiLineString {
  public static GeometryMultiLineString cast(Object _source) {
    // Because instanceof is false for null, null throws too.
    if (_source instanceof com.sap.client.odata.v4.GeometryMultiLineString) {
      return (GeometryMultiLineString)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeometryMultiLineString");
  }
}
