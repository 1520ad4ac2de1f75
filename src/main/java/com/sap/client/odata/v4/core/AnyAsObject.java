/*
 * Returns the given value unchanged as a non-null Object, and throws CastException when it is
 * null.
 */
package com.sap.client.odata.v4.core;

public abstract class AnyAsObject
{
    public static Object cast(
        final Object self)
    {
        if(self==null)
        {
            throw CastException.withMessage("Cannot cast null value to non-nullable object.");
        }
        return self;
    }
}
