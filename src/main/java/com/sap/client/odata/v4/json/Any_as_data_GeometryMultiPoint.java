/*
 * Casts an arbitrary object to GeometryMultiPoint and throws a CastException naming the expected
 * type otherwise.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeometryMultiPoint;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryMultiPoint {
  public static GeometryMultiPoint cast(Object _source) {
    // Null never passes instanceof, so null throws.
    if (_source instanceof com.sap.client.odata.v4.GeometryMultiPoint) {
      return (GeometryMultiPoint)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeometryMultiPoint");
  }
}
