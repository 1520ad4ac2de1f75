/*
 * Despite the class name, these helpers unwrap a nullable Boolean and fall back to a default when
 * it is null.
 */
package com.sap.client.odata.v4.core;

public abstract class CharDefault
{
    public static boolean ifNull(Boolean value, boolean defaultValue)
    {
        return (value == null) ? defaultValue : NullableBoolean.getValue(value);
    }
}
