/*
 * Null check for property values that raises UndefinedException naming the owner's class and the
 * property.
 */
package com.sap.client.odata.v4.core;

public abstract class CheckProperty
{
    /**
     * Returns the value unchanged when it is present. The message joins ClassName.of(owner), "."
     * and name.
     */
    public static Object isDefined(Object owner, String name, Object value)
    {
        if (value == null)
        {
            throw UndefinedException.withMessage(CharBuffer.join3(ClassName.of(owner), ".", name));
        }

        return value;
    }
}
