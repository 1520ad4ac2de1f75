// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** An IOException carried as a RuntimeException. */
public class RuntimeIOException extends FatalException {
    public RuntimeIOException(java.io.IOException cause) {
        super(cause.getMessage(), cause);
        setMessage(cause.getMessage() != null ? cause.getMessage() : cause.toString());
    }
}
