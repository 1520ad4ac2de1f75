/*
 * Casts an arbitrary object to GeographyPoint, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeographyPoint;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyPoint {
  public static GeographyPoint cast(Object _source) {
    // Null never passes instanceof, so null throws.
    if (_source instanceof com.sap.client.odata.v4.GeographyPoint) {
      return (GeographyPoint)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeographyPoint");
  }
}
