// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class NullValueException extends FatalException {
    protected NullValueException(String message, Throwable cause) {
        super(message, cause);
    }

    public NullValueException() {
        super("Unexpected null value.", null);
        setMessage("Unexpected null value.");
    }

    public static NullValueException withMessage(String message) {
        NullValueException e = new NullValueException(message, null);
        e.setMessage(message);
        return e;
    }

    public static NullValueException withCause(RuntimeException cause) {
        NullValueException e = new NullValueException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
