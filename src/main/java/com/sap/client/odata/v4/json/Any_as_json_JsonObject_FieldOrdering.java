/*
 * Casts an arbitrary object to the nested JsonObject.FieldOrdering type, or throws a CastException
 * naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_json_JsonObject_FieldOrdering {
  public static JsonObject.FieldOrdering cast(Object _source) {
    // Null fails instanceof, so null input throws.
    if (_source instanceof com.sap.client.odata.v4.json.JsonObject.FieldOrdering) {
      return (JsonObject.FieldOrdering)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.json.JsonObject.FieldOrdering");
  }
}
