/*
 * Casts an arbitrary object to GlobalDateTime, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.GlobalDateTime;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GlobalDateTime {
  public static GlobalDateTime cast(Object _source) {
    // Null fails instanceof, so a null source throws.
    if (_source instanceof com.sap.client.odata.v4.GlobalDateTime) {
      return (GlobalDateTime)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.GlobalDateTime");
  }
}
