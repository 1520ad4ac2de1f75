/*
 * Returns the given string map, or a newly built StringMap each time it is given null.
 */
package com.sap.client.odata.v4;

abstract class Default_new_StringMap {
    public static StringMap ifNull(StringMap value) {
        return value == null ? new StringMap() : value;
    }
}
