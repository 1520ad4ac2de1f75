/*
 * Casts an arbitrary object to GeographyValue, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GeographyValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyValue {
  public static GeographyValue cast(Object _source) {
    // Null fails instanceof, so a null source throws.
    if (_source instanceof com.sap.client.odata.v4.GeographyValue) {
      return (GeographyValue)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GeographyValue");
  }
}
