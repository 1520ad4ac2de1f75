/*
 * Casts an arbitrary object to EntityValueList, or throws a CastException naming the expected
 * type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityValueList {
  public static EntityValueList cast(Object _source) {
    // Null input fails instanceof and throws as well.
    if (_source instanceof com.sap.client.odata.v4.EntityValueList) {
      return (EntityValueList)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.EntityValueList");
  }
}
