/*
 * Returns the given request options, or the shared RequestOptions.none when given null.
 */
package com.sap.client.odata.v4;

abstract class Default_none_RequestOptions {
    public static RequestOptions ifNull(RequestOptions value) {
        return value == null ? RequestOptions.none : value;
    }
}
