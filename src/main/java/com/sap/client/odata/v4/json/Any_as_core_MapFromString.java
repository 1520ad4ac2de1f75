/*
 * Casts an arbitrary object to MapFromString, or throws a CastException naming the target type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.MapFromString;

abstract class Any_as_core_MapFromString {
  public static MapFromString cast(Object _source) {
    // Null fails instanceof, so a null source also throws.
    if (_source instanceof com.sap.client.odata.v4.core.MapFromString) {
      return (MapFromString)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.core.MapFromString");
  }
}
