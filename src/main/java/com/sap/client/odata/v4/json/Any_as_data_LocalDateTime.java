/*
 * Casts an arbitrary object to LocalDateTime, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.LocalDateTime;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_LocalDateTime {
  public static LocalDateTime cast(Object _source) {
    // Null fails instanceof, so a null source throws.
    if (_source instanceof com.sap.client.odata.v4.LocalDateTime) {
      return (LocalDateTime)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.LocalDateTime");
  }
}
