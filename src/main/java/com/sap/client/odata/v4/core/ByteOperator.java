/*
 * Byte arithmetic computed in int and then narrowed by check, which throws OverflowException
 * instead of wrapping around; comparisons return -1, 0 or 1, or a boolean.
 */
package com.sap.client.odata.v4.core;

public abstract class ByteOperator
{
    public static byte add(byte left, byte right)
    {
        return check(left + right);
    }

    /**
     * Range guard for every arithmetic result. Example: add(100, 100) gives 200, above 127, so it
     * throws instead of wrapping to -56.
     */
    static byte check(int value)
    {
        byte result;
        if (value < ByteConstant.MIN_VALUE || value > ByteConstant.MAX_VALUE)
        {
            throw new OverflowException();
        }
        else
        {
            result = (byte)value;
        }

        return result;
    }

    /**
     * Zero divisors throw InfinityException; -128 / -1 gives 128 and fails in check.
     */
    public static byte divide(byte left, byte right)
    {
        byte result;
        if (right == 0)
        {
            throw new InfinityException();
        }
        else
        {
            result = check(left / right);
        }

        return result;
    }

    public static byte multiply(byte left, byte right)
    {
        return check(left * right);
    }

    /**
     * negate(-128) gives 128, which is out of range.
     */
    public static byte negate(byte value)
    {
        return check(-value);
    }

    public static byte remainder(byte left, byte right)
    {
        return check(left % right);
    }

    public static byte subtract(byte left, byte right)
    {
        return check(left - right);
    }

    public static int compare(byte left, byte right)
    {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    public static boolean equal(byte left, byte right)
    {
        return left == right;
    }

    public static boolean greaterEqual(byte left, byte right)
    {
        return left >= right;
    }

    public static boolean greaterThan(byte left, byte right)
    {
        return left > right;
    }

    public static boolean lessEqual(byte left, byte right)
    {
        return left <= right;
    }

    public static boolean lessThan(byte left, byte right)
    {
        return left < right;
    }

    public static boolean notEqual(byte left, byte right)
    {
        return left != right;
    }

}
