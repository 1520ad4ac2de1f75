/*
 * Casts an arbitrary object to ComplexValue, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.ComplexValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_ComplexValue {
  public static ComplexValue cast(Object _source) {
    // A null source fails instanceof and ends in the throw.
    if (_source instanceof com.sap.client.odata.v4.ComplexValue) {
      return (ComplexValue)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.ComplexValue");
  }
}
