/*
 * Returns the given sort item list, or the shared SortItemList.empty when given null.
 */
package com.sap.client.odata.v4;

abstract class Default_empty_SortItemList {
    public static SortItemList ifNull(SortItemList value) {
        return value == null ? SortItemList.empty : value;
    }
}
