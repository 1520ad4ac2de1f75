// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class UndefinedException extends FatalException {
    protected UndefinedException(String message, Throwable cause) {
        super(message, cause);
    }

    public UndefinedException() {
        super("Undefined value.", null);
        setMessage("Undefined value.");
    }

    public static UndefinedException withMessage(String message) {
        UndefinedException e = new UndefinedException(message, null);
        e.setMessage(message);
        return e;
    }

    public static UndefinedException withCause(RuntimeException cause) {
        UndefinedException e = new UndefinedException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
