// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class UsageException extends FatalException {
    protected UsageException(String message, Throwable cause) {
        super(message, cause);
    }

    public UsageException() {
        super("Invalid usage.", null);
        setMessage("Invalid usage.");
    }

    public static UsageException withMessage(String message) {
        UsageException e = new UsageException(message, null);
        e.setMessage(message);
        return e;
    }

    public static UsageException withCause(RuntimeException cause) {
        UsageException e = new UsageException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
