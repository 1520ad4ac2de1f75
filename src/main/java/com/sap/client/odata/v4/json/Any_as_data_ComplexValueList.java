/*
 * Casts an arbitrary object to ComplexValueList and throws a CastException naming the expected
 * type on mismatch.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.ComplexValueList;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_ComplexValueList {
  public static ComplexValueList cast(Object _source) {
    // Null is rejected, because instanceof is false for null.
    if (_source instanceof com.sap.client.odata.v4.ComplexValueList) {
      return (ComplexValueList)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.ComplexValueList");
  }
}
