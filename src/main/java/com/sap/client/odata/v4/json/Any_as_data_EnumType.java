/*
 * Casts an arbitrary object to EnumType, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.EnumType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EnumType {
  public static EnumType cast(Object _source) {
    // Null fails instanceof, so it throws.
    if (_source instanceof com.sap.client.odata.v4.EnumType) {
      return (EnumType)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.EnumType");
  }
}
