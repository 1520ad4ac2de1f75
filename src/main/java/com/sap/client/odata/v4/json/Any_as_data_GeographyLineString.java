/*
 * Casts an arbitrary object to GeographyLineString and throws a CastException naming the expected
 * type otherwise.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeographyLineString;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyLineString {
  public static GeographyLineString cast(Object _source) {
    // Null never passes instanceof, so null throws.
    if (_source instanceof com.sap.client.odata.v4.GeographyLineString) {
      return (GeographyLineString)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeographyLineString");
  }
}
