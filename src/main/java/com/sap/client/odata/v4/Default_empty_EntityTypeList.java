/*
 * Returns the shared EntityTypeList.empty instance whenever the given list is null.
 */
package com.sap.client.odata.v4;

abstract class Default_empty_EntityTypeList {

  public static EntityTypeList ifNull(EntityTypeList value) {
    return value == null ? EntityTypeList.empty : value;
  }
}
