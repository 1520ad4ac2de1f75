/*
 * Unchecked error that AndroidSystem raises when no context is registered. The withMessage factory
 * creates an instance with no cause, passes the message to the superclass constructor and also
 * stores it through setMessage. The public no-argument constructor leaves both the message and the
 * cause unset.
 */
package com.sap.client.odata.v4.core;

@SuppressWarnings({"unchecked","rawtypes"})class AndroidSystemException extends ExceptionBase
{
    protected AndroidSystemException(
        final String message,
        final Throwable cause)
    {
        super(message,cause);
    }


    /// Allows construction without specifying a message or cause.
    public AndroidSystemException()
    {
    }

    public static AndroidSystemException withMessage(final String message)
    {
        return _new1(message);
    }
    private static AndroidSystemException _new1( final String message )
    {
        AndroidSystemException result = new AndroidSystemException( message, /*cause*/null );
        result.setMessage( message );
        return result;
    }

}
