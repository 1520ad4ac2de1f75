/*
 * Casts an arbitrary object to GeometryPolygon, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeometryPolygon;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryPolygon {
  public static GeometryPolygon cast(Object _source) {
    // Null fails instanceof, so a null source throws.
    if (_source instanceof com.sap.client.odata.v4.GeometryPolygon) {
      return (GeometryPolygon)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeometryPolygon");
  }
}
