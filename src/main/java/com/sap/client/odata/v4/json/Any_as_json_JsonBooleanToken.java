/*
 * Casts an arbitrary object to JsonBooleanToken, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_json_JsonBooleanToken {
  public static JsonBooleanToken cast(Object _source) {
    // Null fails instanceof, so null input throws.
    if (_source instanceof com.sap.client.odata.v4.json.JsonBooleanToken) {
      return (JsonBooleanToken)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.json.JsonBooleanToken");
  }
}
