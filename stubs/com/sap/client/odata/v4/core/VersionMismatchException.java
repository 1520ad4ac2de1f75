// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class VersionMismatchException extends FatalException {
    protected VersionMismatchException(String message, Throwable cause) {
        super(message, cause);
    }

    public VersionMismatchException() {
        super("Version mismatch.", null);
        setMessage("Version mismatch.");
    }

    public static VersionMismatchException withMessage(String message) {
        VersionMismatchException e = new VersionMismatchException(message, null);
        e.setMessage(message);
        return e;
    }

    public static VersionMismatchException withCause(RuntimeException cause) {
        VersionMismatchException e = new VersionMismatchException(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }
}
