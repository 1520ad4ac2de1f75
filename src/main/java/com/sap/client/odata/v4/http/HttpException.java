/*
 * Defines the exception type for HTTP errors and three factories, which build an instance with a
 * message, a RuntimeException cause, or both.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.DataNetworkException;

/**
 * The exception class for all HTTP-related errors.
 */
public class HttpException extends DataNetworkException {
    /**
     * Protected so that subclasses can pass any Throwable cause, whereas the public factories
     * accept only RuntimeException.
     */
    protected HttpException(String message, Throwable cause) {
        super(message,cause);
    }

    public HttpException() {
        super();
    }

// Public operations.
    public static HttpException withCause(RuntimeException cause) {
        return causeOnly(cause);
    }

    public static HttpException withCauseAndMessage(RuntimeException cause, String message) {
        return causeAndMessage(cause, message);
    }

    public static HttpException withMessage(String message) {
        return messageOnly(message);
    }

// Internal.
    private static HttpException causeOnly(RuntimeException cause) {
        // Each factory passes the message and cause to the superclass constructor and also records
        // them through setCause and setMessage. withCause leaves the message null.
        HttpException instance = new HttpException(null,cause);
        instance.setCause(cause);
        return instance;
    }

    private static HttpException causeAndMessage(RuntimeException cause, String message) {
        HttpException instance = new HttpException(message, cause);
        instance.setCause(cause);
        instance.setMessage(message);
        return instance;
    }

    private static HttpException messageOnly(String message) {
        HttpException instance = new HttpException(message, null);
        instance.setMessage(message);
        return instance;
    }
}
