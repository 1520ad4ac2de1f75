/*
 * Fatal exception raised for failed assertions. The withMessage factory builds it with no cause,
 * passes the message to the superclass constructor and records it again through setMessage. The
 * no-argument constructor leaves both the message and the cause unset.
 */
package com.sap.client.odata.v4.core;

/**
/// #Assert
**/
@SuppressWarnings({"unchecked","rawtypes"})
public class AssertException extends FatalException
{

    protected AssertException(
        final String message,
        final Throwable cause)
    {
        super(message,cause);
    }


    /// Allows construction without specifying a message or cause.
    public AssertException()
    {
    }

    public static AssertException withMessage(final String message)
    {
        return _new1(message);
    }
    private static AssertException _new1( final String message )
    {
        AssertException result = new AssertException( message, /*cause*/null );
        result.setMessage( message );
        return result;
    }

}
