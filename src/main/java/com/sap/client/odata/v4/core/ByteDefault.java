/*
 * Unwraps a nullable Byte, putting a caller default, or zero, in place of null.
 */
package com.sap.client.odata.v4.core;

public abstract class ByteDefault
{
    public static byte ifNull(Byte value, byte defaultValue)
    {
        // Non-null values are unwrapped through NullableByte.getValue.
        return (value == null) ? defaultValue : NullableByte.getValue(value);
    }

    public static byte zeroIfNull(Byte value)
    {
        return ifNull(value, (byte)0);
    }
}
