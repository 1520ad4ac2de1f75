/*
 * Casts an arbitrary object to EntityType, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.EntityType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityType {
  public static EntityType cast(Object _source) {
    // Null is not allowed, since instanceof rejects it.
    if (_source instanceof com.sap.client.odata.v4.EntityType) {
      return (EntityType)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.EntityType");
  }
}
