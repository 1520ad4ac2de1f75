// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class UnexpectedException extends FatalException {
    protected UnexpectedException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnexpectedException() {
        super("Unexpected error.", null);
        setMessage("Unexpected error.");
    }

    public static UnexpectedException withMessage(String message) {
        UnexpectedException e = new UnexpectedException(message, null);
        e.setMessage(message);
        return e;
    }

    public static UnexpectedException withCause(RuntimeException cause) {
        UnexpectedException e = new UnexpectedException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
