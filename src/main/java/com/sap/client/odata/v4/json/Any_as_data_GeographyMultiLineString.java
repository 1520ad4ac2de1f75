/*
 * Casts an arbitrary object to GeographyMultiLineString, throwing a CastException that names the
 * expected type on mismatch.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeographyMultiLineString;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyMultiLineString {
  public static GeographyMultiLineString cast(Object _source) {
    // Because instanceof is false for null, a null source throws too.
    if (_source instanceof com.sap.client.odata.v4.GeographyMultiLineString) {
      return (GeographyMultiLineString)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeographyMultiLineString");
  }
}
