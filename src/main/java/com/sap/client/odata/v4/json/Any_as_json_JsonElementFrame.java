/*
 * Casts an arbitrary object to JsonElementFrame, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_json_JsonElementFrame {
  public static JsonElementFrame cast(Object _source) {
    // Null fails instanceof, so null input throws.
    if (_source instanceof com.sap.client.odata.v4.json.JsonElementFrame) {
      return (JsonElementFrame)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.json.JsonElementFrame");
  }
}
