package com.sap.client.odata.v4.core;

/**
 * The no-argument constructor passes neither a message nor a cause on to ExceptionBase.
 */
class StackDumpException extends ExceptionBase {
    /**
     * Constructor.
     * @param message An object of type string.
     * @param cause An object of type exception.
     */
    protected StackDumpException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor.
     */
    public StackDumpException() {
    }
}
