// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class NotUniqueException extends FatalException {
    protected NotUniqueException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotUniqueException() {
        super("List has more than one item.", null);
        setMessage("List has more than one item.");
    }

    public static NotUniqueException withMessage(String message) {
        NotUniqueException e = new NotUniqueException(message, null);
        e.setMessage(message);
        return e;
    }

    public static NotUniqueException withCause(RuntimeException cause) {
        NotUniqueException e = new NotUniqueException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
