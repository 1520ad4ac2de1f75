/*
 * Casts an arbitrary object to FloatValue, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.FloatValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_FloatValue {
  public static FloatValue cast(Object _source) {
    // A null source fails instanceof and reaches the throw.
    if (_source instanceof com.sap.client.odata.v4.FloatValue) {
      return (FloatValue)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.FloatValue");
  }
}
