// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.FatalException;

/** Thrown when a request is cancelled through its cancel token. */
public class RequestCancelledException extends FatalException {
    public RequestCancelledException() {
        super("Request was cancelled.", null);
        setMessage("Request was cancelled.");
    }
}
