/*
 * Fatal exception for badly formatted input, built by static factories that store the message with
 * setMessage so that getMessage returns it.
 */
package com.sap.client.odata.v4.core;

public class FormatException extends FatalException {

    protected FormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public FormatException() {
        super();
    }

    public static FormatException badFormat(final String subject) {
        return FormatException.badFormat(subject, null);
    }

    public static FormatException badFormat(final String subject, final String object) {
        // With a null object the message is the subject alone; otherwise subject "bad date" and
        // object "x" give "bad date: x".
        final FormatException exception = FormatException.withMessage(object!=null ? CharBuffer.join3(subject, ": ", object) : subject);
        return exception;
    }

    public static FormatException withMessage(final String message) {
        return _new1(message);
    }

    private static FormatException _new1(final String message) {
        final FormatException exception = new FormatException(message, null);
        exception.setMessage(message);
        return exception;
    }
}
