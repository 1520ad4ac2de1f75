// Stand-in written from its callers in this app: the error a request ended with.
package com.sap.smp.client.odata;

public interface ODataError extends ODataPayload {
    String getMessage();

    /** HTTP-like status code, e.g. 400 or 404. */
    int getCode();
}
