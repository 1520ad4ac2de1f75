/*
 * Casts an arbitrary object to GeometryValue, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeometryValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryValue {
  public static GeometryValue cast(Object _source) {
    // Null fails instanceof, so a null source throws.
    if (_source instanceof com.sap.client.odata.v4.GeometryValue) {
      return (GeometryValue)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeometryValue");
  }
}
