/*
 * Casts an arbitrary object to GeographyMultiPolygon, throwing a CastException naming the expected
 * type on mismatch.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeographyMultiPolygon;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyMultiPolygon {
  public static GeographyMultiPolygon cast(Object _source) {
    // Because instanceof is false for null, null throws too.
    if (_source instanceof com.sap.client.odata.v4.GeographyMultiPolygon) {
      return (GeographyMultiPolygon)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeographyMultiPolygon");
  }
}
