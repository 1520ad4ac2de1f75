/*
 * Returns the given select list, or a newly built SelectItemList each time it is given null.
 */
package com.sap.client.odata.v4;

abstract class Default_new_SelectItemList {
    public static SelectItemList ifNull(SelectItemList value) {
        return value == null ? new SelectItemList() : value;
    }
}
