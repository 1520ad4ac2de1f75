/*
 * Fatal exception whose withMessage factory stores the message with setMessage, so getMessage
 * returns it; the cause stays null.
 */
package com.sap.client.odata.v4.core;

public class ImmutableException extends FatalException {

    protected ImmutableException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImmutableException() {
        super();
    }

    public static ImmutableException withMessage(final String message) {
        return _new1(message);
    }

    private static ImmutableException _new1(final String message) {
        final ImmutableException exception = new ImmutableException(message, null);
        exception.setMessage(message);
        return exception;
    }
}
