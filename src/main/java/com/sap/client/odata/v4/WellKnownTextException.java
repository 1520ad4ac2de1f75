/*
 * Exception for malformed well-known text. withMessage builds one through create, which passes the
 * message to the constructor with a null cause and also sets it through setMessage.
 */
package com.sap.client.odata.v4;

class WellKnownTextException
    extends DataFormatException
{

protected WellKnownTextException(String message, Throwable cause)
{
    super(message, cause);
}

public
WellKnownTextException()
{
}

public static
WellKnownTextException withMessage(String message)
{
    return create(message);
}

private static
WellKnownTextException create(String message)
{
    WellKnownTextException result = new WellKnownTextException(message, null);
    result.setMessage(message);
    return result;
}

} // WellKnownTextException
