/*
 * Casts an arbitrary object to the nested JsonObject.Entry type, or throws a CastException naming
 * it.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_json_JsonObject_Entry {
  public static JsonObject.Entry cast(Object _source) {
    // Null fails instanceof, so it throws.
    if (_source instanceof com.sap.client.odata.v4.json.JsonObject.Entry) {
      return (JsonObject.Entry)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.json.JsonObject.Entry");
  }
}
