/*
 * Casts an arbitrary object to GeographyCollection and throws a CastException naming the expected
 * type otherwise.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeographyCollection;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyCollection {
  public static GeographyCollection cast(Object _source) {
    // Null never passes instanceof, so null throws.
    if (_source instanceof com.sap.client.odata.v4.GeographyCollection) {
      return (GeographyCollection)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeographyCollection");
  }
}
