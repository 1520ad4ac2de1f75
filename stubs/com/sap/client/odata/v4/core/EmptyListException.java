// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class EmptyListException extends FatalException {
    protected EmptyListException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmptyListException() {
        super("List is empty.", null);
        setMessage("List is empty.");
    }

    public static EmptyListException withMessage(String message) {
        EmptyListException e = new EmptyListException(message, null);
        e.setMessage(message);
        return e;
    }

    public static EmptyListException withCause(RuntimeException cause) {
        EmptyListException e = new EmptyListException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
