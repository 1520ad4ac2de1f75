// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

public class UTF8Exception extends FatalException {
    protected UTF8Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public UTF8Exception() {
        super("Invalid UTF-8 data.", null);
        setMessage("Invalid UTF-8 data.");
    }

    public static UTF8Exception withMessage(String message) {
        UTF8Exception e = new UTF8Exception(message, null);
        e.setMessage(message);
        return e;
    }

    public static UTF8Exception withCause(RuntimeException cause) {
        UTF8Exception e = new UTF8Exception(cause == null ? null : cause.getMessage(), cause);
        e.setCause(cause);
        e.setMessage(cause == null ? null : cause.getMessage());
        return e;
    }

    public static UTF8Exception cannotDecode() {
        return withMessage("Cannot decode UTF-8 data.");
    }
}
