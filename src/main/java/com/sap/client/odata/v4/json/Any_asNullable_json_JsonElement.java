/*
 * Casts an arbitrary object to JsonElement when null is an acceptable result.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_json_JsonElement {
  public static JsonElement cast(Object _source) {
    // Null is returned as null here, before the instanceof test below would reject it.
    if (_source == null) {
      return null;
    } else {
      if (_source instanceof JsonElement) {
        return (JsonElement)_source;
      }
    }
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.json.JsonElement");
  }
}
