/*
 * Substitutes the shared HttpHeaders.empty instance for a null argument and returns any other
 * argument unchanged.
 */
package com.sap.client.odata.v4.http;

abstract class Default_empty_HttpHeaders {

    public static HttpHeaders ifNull(HttpHeaders headers) {

        return headers == null
                ? HttpHeaders.empty
                : headers;
    }
}
