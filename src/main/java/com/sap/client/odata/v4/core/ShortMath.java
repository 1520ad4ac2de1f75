package com.sap.client.odata.v4.core;

public abstract class ShortMath {
    /**
     * Return the absolute value of the specified value.
     * @param value An object of type short.
     * @return An object of type short.
     */
    public static short abs(short value) {
        if (value >= 0) return value;
        // Negation happens in int, so abs(-32768) yields 32768, which check rejects with
        // OverflowException.
        return ShortOperator.check(-value);
    }

    /**
     * Return the greater value of a and b.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return An object of type short.
     */
    public static short max(short left, short right) {
        // On equal inputs left is returned. The same holds for min.
        return (right > left) ? right : left;
    }

    /**
     * Return the lesser value of a and b.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return An object of type short.
     */
    public static short min(short left, short right) {
        return (right < left) ? right : left;
    }

    /**
     * Return the sign of the specified value.
     * @param value An object of type short.
     * @return An int with value -1 if value is less than zero, 0 if value equals zero or 1 if value is greater than zero.
     */
    public static int sign(short value) {
        return (value < (short) 0) ? -1 : ((value == (short) 0) ? 0 : 1);
    }

}
