/*
 * Casts an arbitrary object to LocalTime, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.LocalTime;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_LocalTime {
  public static LocalTime cast(Object _source) {
    // Null fails instanceof, so null input throws.
    if (_source instanceof com.sap.client.odata.v4.LocalTime) {
      return (LocalTime)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.LocalTime");
  }
}
