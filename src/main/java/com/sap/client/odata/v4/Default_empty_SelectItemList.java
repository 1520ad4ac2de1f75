/*
 * Returns the shared SelectItemList.empty instance whenever the given list is null.
 */
package com.sap.client.odata.v4;

abstract class Default_empty_SelectItemList {

  public static SelectItemList ifNull(SelectItemList value) {
    return value == null ? SelectItemList.empty : value;
  }
}
