/*
 * Casts an arbitrary object to GeometryMultiPolygon, throwing a CastException naming the expected
 * type on mismatch.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeometryMultiPolygon;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryMultiPolygon {
  public static GeometryMultiPolygon cast(Object _source) {
    // Because instanceof is false for null, null throws too.
    if (_source instanceof com.sap.client.odata.v4.GeometryMultiPolygon) {
      return (GeometryMultiPolygon)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeometryMultiPolygon");
  }
}
