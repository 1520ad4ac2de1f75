// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class NotImplementedException extends FatalException {
    protected NotImplementedException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotImplementedException() {
        super("Not implemented.", null);
        setMessage("Not implemented.");
    }

    public static NotImplementedException withMessage(String message) {
        NotImplementedException e = new NotImplementedException(message, null);
        e.setMessage(message);
        return e;
    }

    public static NotImplementedException withCause(RuntimeException cause) {
        NotImplementedException e = new NotImplementedException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
