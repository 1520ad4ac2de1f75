/*
 * Casts an arbitrary object to DoubleValue, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.DoubleValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_DoubleValue {
  public static DoubleValue cast(Object _source) {
    // Null fails instanceof and therefore reaches the throw.
    if (_source instanceof com.sap.client.odata.v4.DoubleValue) {
      return (DoubleValue)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.DoubleValue");
  }
}
