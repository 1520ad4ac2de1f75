/*
 * Casts an arbitrary object to DataValueList, or throws a CastException naming the expected type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.DataValueList;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_DataValueList {
  public static DataValueList cast(Object _source) {
    // Null never matches instanceof, so null input throws.
    if (_source instanceof com.sap.client.odata.v4.DataValueList) {
      return (DataValueList)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.DataValueList");
  }
}
