// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class OverflowException extends FatalException {
    protected OverflowException(String message, Throwable cause) {
        super(message, cause);
    }

    public OverflowException() {
        super("Arithmetic overflow.", null);
        setMessage("Arithmetic overflow.");
    }

    public static OverflowException withMessage(String message) {
        OverflowException e = new OverflowException(message, null);
        e.setMessage(message);
        return e;
    }

    public static OverflowException withCause(RuntimeException cause) {
        OverflowException e = new OverflowException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
