/*
 * Returns the shared ExpandItemList.empty instance whenever the given list is null.
 */
package com.sap.client.odata.v4;

abstract class Default_empty_ExpandItemList {

  public static ExpandItemList ifNull(ExpandItemList value) {
    return value == null ? ExpandItemList.empty : value;
  }
}
