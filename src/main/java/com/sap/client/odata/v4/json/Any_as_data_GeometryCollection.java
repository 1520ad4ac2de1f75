/*
 * Casts an arbitrary object to GeometryCollection and throws a CastException naming the expected
 * type otherwise.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeometryCollection;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryCollection {
  public static GeometryCollection cast(Object _source) {
    // Null never passes instanceof, so null throws.
    if (_source instanceof com.sap.client.odata.v4.GeometryCollection) {
      return (GeometryCollection)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeometryCollection");
  }
}
