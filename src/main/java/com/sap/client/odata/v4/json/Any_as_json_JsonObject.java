/*
 * Casts an arbitrary object to JsonObject, or throws a CastException naming it.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_json_JsonObject {
  public static JsonObject cast(Object _source) {
    // Null fails instanceof and throws.
    if (_source instanceof com.sap.client.odata.v4.json.JsonObject) {
      return (JsonObject)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.json.JsonObject");
  }
}
