/*
 * Casts an arbitrary object to JsonStringToken, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_json_JsonStringToken {
  public static JsonStringToken cast(Object _source) {
    // Null fails instanceof, so null input throws.
    if (_source instanceof com.sap.client.odata.v4.json.JsonStringToken) {
      return (JsonStringToken)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.json.JsonStringToken");
  }
}
