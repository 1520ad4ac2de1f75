/*
 * Unwraps a nullable Boolean, substituting false, true or a caller's default when it is null;
 * every form goes through ifNull.
 */
package com.sap.client.odata.v4.core;

public abstract class BooleanDefault
{
    public static
    boolean falseIfNull(
        final Boolean self)
    {
        return BooleanDefault.ifNull(self,false);
    }

    public static
    boolean ifNull(
        final Boolean self,
        final boolean defaultValue)
    {
        return null==self? defaultValue : NullableBoolean.getValue(self);
    }

    public static
    boolean trueIfNull(
        final Boolean self)
    {
        return BooleanDefault.ifNull(self,true);
    }
}
