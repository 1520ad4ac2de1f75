package com.sap.client.odata.v4.core;

public abstract class ShortFunction {
    /**
     * Return a string representing the short value.
     * @param value An object of type short.
     * @return A string representing the short value.
     */
    public static String toString(short value) {
        return toString(value, 10);
    }

    /**
     * Return a string representing the short value.
     * @param value An object of type short.
     * @param radix The radix.
     * @return A string representing the short value.
     */
    public static String toString(short value, int radix) {
        // The short widens to int with its sign, so negatives print with a minus sign, e.g. "-1",
        // never as unsigned digits.
        return IntFunction.toString(value, radix);
    }

    /**
     * Return an unsigned representation of the specified short.
     * @param signed An object of type short.
     * @return An int from 0 to 0xFFFF.
     */
    public static int toUnsigned(short signed) {
        // The mask keeps the low 16 bits after sign extension, e.g. (short) -1 gives 65535.
        return signed & 0xFFFF;
    }

}
