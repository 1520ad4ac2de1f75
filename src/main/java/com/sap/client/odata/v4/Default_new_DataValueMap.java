/*
 * Returns the given map, or a newly built DataValueMap each time it is given null.
 */
package com.sap.client.odata.v4;

abstract class Default_new_DataValueMap {
    public static DataValueMap ifNull(DataValueMap value) {
        return value == null ? new DataValueMap() : value;
    }
}
