/*
 * Casts an arbitrary object to ComplexType, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.ComplexType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_ComplexType {
  public static ComplexType cast(Object _source) {
    // Null fails this test, so null throws rather than passing through.
    if (_source instanceof com.sap.client.odata.v4.ComplexType) {
      return (ComplexType)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.ComplexType");
  }
}
