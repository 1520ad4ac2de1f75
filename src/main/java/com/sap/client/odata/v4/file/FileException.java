package com.sap.client.odata.v4.file;

import com.sap.client.odata.v4.DataStorageException;

/**
 * Thrown for every file failure in this package. I/O errors arrive wrapped in RuntimeIOException
 * as the cause.
 */
public class FileException extends DataStorageException {

    protected FileException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The factories pass the values to the protected constructor and also record them through
     * setCause and setMessage.
     */
    public static FileException withCause(RuntimeException _cause) {
        FileException _local = createWithCause(_cause);
        return _local;
    }

    public static FileException withCauseAndMessage(RuntimeException _cause, String message) {
        FileException _local = createWithCauseAndMessage(_cause, message);
        return _local;
    }

    public static FileException withMessage(String message) {
        FileException _local = createWithMessage(message);
        return _local;
    }

    private static FileException createWithCause(RuntimeException _cause) {
        FileException _local = new FileException(null, _cause);
        _local.setCause(_cause);
        return _local;
    }

    /**
     * Sets neither a message nor a cause here.
     */
    public FileException() {
    }

    private static FileException createWithCauseAndMessage(RuntimeException _cause, String message) {
        FileException _local = new FileException(message, _cause);
        _local.setCause(_cause);
        _local.setMessage(message);
        return _local;
    }

    private static FileException createWithMessage(String message) {
        FileException _local = new FileException(message, null);
        _local.setMessage(message);
        return _local;
    }

}
