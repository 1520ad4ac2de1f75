/*
 * Casts an arbitrary object to GeographyMultiPoint and throws a CastException naming the expected
 * type otherwise.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeographyMultiPoint;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyMultiPoint {
  public static GeographyMultiPoint cast(Object _source) {
    // Null never passes instanceof, so null throws.
    if (_source instanceof com.sap.client.odata.v4.GeographyMultiPoint) {
      return (GeographyMultiPoint)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeographyMultiPoint");
  }
}
