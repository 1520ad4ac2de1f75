/*
 * Casts an arbitrary object to EntityValue, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityValue {
  public static EntityValue cast(Object _source) {
    // A null source fails instanceof, so it throws.
    if (_source instanceof com.sap.client.odata.v4.EntityValue) {
      return (EntityValue)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.EntityValue");
  }
}
