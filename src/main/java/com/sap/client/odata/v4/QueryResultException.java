/*
 * Signals a result that does not fit what the caller asked for. It is built through two static
 * factories: withMessage records only a message, and withCause records only a wrapped exception.
 */
package com.sap.client.odata.v4;

public class QueryResultException extends DataException
{
    protected QueryResultException(String message, Throwable cause) {
        super(message, cause);
    }

    public QueryResultException() {
    }

    public static QueryResultException withCause(RuntimeException cause) {
        return fromCause(cause);
    }

    public static QueryResultException withMessage(String message) {
        return fromMessage(message);
    }

    private static QueryResultException fromCause(RuntimeException cause) {
        // The message stays null; the cause goes through the constructor and is also set again
        // with setCause.
        QueryResultException exception = new QueryResultException(null, cause);
        exception.setCause(cause);
        return exception;
    }

    private static QueryResultException fromMessage(String message)
    {
        // The message goes through the constructor and is set again with setMessage, and there is
        // no cause.
        QueryResultException exception = new QueryResultException(message, null);
        exception.setMessage(message);
        return exception;
    }

}
