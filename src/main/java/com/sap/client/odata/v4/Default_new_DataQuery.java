/*
 * Returns the given query, or a newly built DataQuery each time it is given null.
 */
package com.sap.client.odata.v4;

abstract class Default_new_DataQuery {
    public static DataQuery ifNull(DataQuery value) {
        return value == null ? new DataQuery() : value;
    }
}
