/*
 * Signals a failed file operation, built through static factories that pass the message and cause
 * to the superclass constructor and also record them with setCause and setMessage. Each public
 * factory delegates to one private builder, and the file classes mostly wrap an IOException in
 * RuntimeIOException before passing it to withCause.
 */
package com.sap.client.odata.v4.file;

import com.sap.client.odata.v4.DataStorageException;

public class FileException extends DataStorageException {

    protected FileException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message stays null here; only the wrapped cause describes the failure.
     */
    public static FileException withCause(RuntimeException _cause) {
        return createWithCause(_cause);
    }

    public static FileException withCauseAndMessage(RuntimeException _cause, String message) {
        return createWithCauseAndMessage(_cause, message);
    }

    public static FileException withMessage(String message) {
        return createWithMessage(message);
    }

    private static FileException createWithCause(RuntimeException _cause) {
        FileException exception = new FileException(null, _cause);
        exception.setCause(_cause);
        return exception;
    }

    public FileException() {
    }

    private static FileException createWithCauseAndMessage(RuntimeException _cause, String message) {
        FileException exception = new FileException(message, _cause);
        exception.setCause(_cause);
        exception.setMessage(message);
        return exception;
    }

    /**
     * No cause is attached, which suits validation errors such as a bad buffer size.
     */
    private static FileException createWithMessage(String message) {
        FileException exception = new FileException(message, null);
        exception.setMessage(message);
        return exception;
    }

}
