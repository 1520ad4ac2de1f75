/*
 * Char comparisons on UTF-16 code unit values.
 */
package com.sap.client.odata.v4.core;

public abstract class CharOperator
{
    /**
     * Returns the raw difference, not -1, 0 or 1. Example: 'a' and 'c' give -2. Callers should
     * test only the sign.
     */
    public static int compare(char left, char right)
    {
        return left - right;
    }

    public static boolean equal(char left, char right)
    {
        return left == right;
    }

    public static boolean greaterEqual(char left, char right)
    {
        return left >= right;
    }

    public static boolean greaterThan(char left, char right)
    {
        return left > right;
    }

    public static boolean lessEqual(char left, char right)
    {
        return left <= right;
    }

    public static boolean lessThan(char left, char right)
    {
        return left < right;
    }

    public static boolean notEqual(char left, char right)
    {
        return left != right;
    }
}
