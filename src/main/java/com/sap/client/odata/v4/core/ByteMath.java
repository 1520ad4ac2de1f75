/*
 * Byte helpers for absolute value, larger or smaller value, and sign.
 */
package com.sap.client.odata.v4.core;

public abstract class ByteMath
{
    public static byte abs(byte value)
    {
        // Negation is range-checked, so abs(-128) gives 128, which raises OverflowException.
        return (value < 0) ? ByteOperator.check(-value) : value;
    }

    public static byte max(byte left, byte right)
    {
        return (right > left) ? right : left;
    }

    public static byte min(byte left, byte right)
    {
        return (right < left) ? right : left;
    }

    public static int sign(byte value)
    {
        return (value < 0) ? -1 : ((value == 0) ? 0 : 1);
    }

}
