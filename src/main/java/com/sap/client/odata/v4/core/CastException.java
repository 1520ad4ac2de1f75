/*
 * Fatal cast error carrying a built message; cannotCast names the target type and, for non-null
 * values, the actual class.
 */
package com.sap.client.odata.v4.core;

public class CastException extends FatalException
{
    protected CastException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public CastException()
    {

    }

    /**
     * Example for a null object and type "Foo": "Cannot cast null value to type 'Foo'."
     */
    public static CastException cannotCast(Object object, String typeName)
    {
        CastException result;
        if (object == null)
        {
            result = withMessage(CharBuffer.join3("Cannot cast null value to type '", typeName, "'."));
        }
        else
        {
            result = withMessage(CharBuffer.join5(
                "Cannot cast value of type '", ClassName.of(object), "' to value of type '", typeName, "'."));
        }

        return result;
    }

    public static CastException withMessage(String message)
    {
        return _new1(message);
    }

    /**
     * The message goes into the superclass constructor and also through setMessage, with no cause.
     */
    private static CastException _new1(String message)
    {
        CastException castException = new CastException(message, null);
        castException.setMessage(message);
        return castException;
    }

}
