/*
 * Returns the shared ComplexTypeList.empty instance whenever the given list is null.
 */
package com.sap.client.odata.v4;

abstract class Default_empty_ComplexTypeList {

  public static ComplexTypeList ifNull(ComplexTypeList value) {
    return value == null ? ComplexTypeList.empty : value;
  }
}
