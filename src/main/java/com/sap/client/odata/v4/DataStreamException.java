/*
 * Exception for stream input/output failures, built through two static factories: one wraps a
 * runtime cause with a null message, the other carries only a message.
 */
package com.sap.client.odata.v4;

/**
 * Problems during stream I/O should instantiate a {@code DataStreamException} or one of its subclasses.
 */
public
class DataStreamException
extends DataException
{

    protected DataStreamException(String message, Throwable cause)
    { super(message, cause); }

    public DataStreamException()
    { }

    public static DataStreamException withCause(java.lang.RuntimeException cause)
    { return newWithCause(cause); }

    public static DataStreamException withMessage(String message)
    { return newWithMessage(message); }

    /**
     * The cause goes to the constructor and again through setCause.
     */
    private static DataStreamException newWithCause(java.lang.RuntimeException cause)
    {
        DataStreamException exception = new DataStreamException(null, cause);
        exception.setCause(cause);
        return exception;
    }

    /**
     * The message goes to the constructor and again through setMessage; the cause stays null.
     */
    private static DataStreamException newWithMessage(String message)
    {
        DataStreamException exception = new DataStreamException(message, null);
        exception.setMessage(message);
        return exception;
    }

}
