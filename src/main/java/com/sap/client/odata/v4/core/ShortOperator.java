package com.sap.client.odata.v4.core;

/**
 * Operands are promoted to int before each operation, so check sees the exact result and can
 * reject it instead of letting it wrap.
 */
public abstract class ShortOperator {
    /**
     * Return the arithmetic sum of short a and short b.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A short containing the sum.
     * @throws OverflowException If the result is smaller than -32768 or greater than 32767.
     */
    public static short add(short left, short right) {
        return check(left + right);
    }

    /**
     * Range gate for every operation. For example, 30000 + 30000 = 60000 exceeds 32767 and throws,
     * where a plain cast would give -5536.
     */
    static short check(int value) {
        if (value < ShortConstant.MIN_VALUE || value > ShortConstant.MAX_VALUE) throw new OverflowException();

        return (short) value;
    }

    /**
     * Return the arithmetic quotient of short a and short b.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A short containing the quotient.
     * @throws InfinityException If an attempt is made to divide by zero.
     */
    public static short divide(short left, short right) {
        if (right == 0) throw new InfinityException();
        // The only quotient that can overflow is -32768 / -1 = 32768.
        return check(left / right);
    }

    /**
     * Return the product of short a and short b.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A short containing the product.
     * @throws OverflowException If the result is smaller than -32768 or greater than 32767.
     */
    public static short multiply(short left, short right) {
        // The largest product, (-32768) * (-32768) = 2^30, still fits in int, so the check sees
        // the exact value.
        return check(left * right);
    }

    /**
     * Return the negation of short a.
     * @param value An object of type short.
     * @return A short containing the negation.
     * @throws OverflowException If a is equal to -32768.
     */
    public static short negate(short value) {
        // Only -32768 fails here, because 32768 is out of range.
        return check(-value);
    }

    /**
     * Return the remainder of dividing short a by short b.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A short containing the remainder.
     * @throws ArithmeticException If an attempt is made to divide by zero.
     */
    public static short remainder(short left, short right) {
        // There is no zero test: int % 0 throws ArithmeticException. A remainder is always smaller
        // in magnitude than right, so check never fails here.
        return check(left % right);
    }

    /**
     * Return the result of subtracting short b from short a.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A short containing the difference.
     * @throws OverflowException If the result is smaller than -32768 or greater than 32767.
     */
    public static short subtract(short left, short right) {
        return check(left - right);
    }

    /**
     * Compare short a with short b.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return An int with value -1 if a is less than b, 0 if a equals b or 1 if a is greater than b.
     */
    public static int compare(short left, short right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    /**
     * Return true if short a is equal to short b, false otherwise.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A boolean.
     */
    public static boolean equal(short left, short right) {
        return (left == right);
    }

    /**
     * Return true if short a is greater than or equal to short b, false otherwise.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A boolean.
     */
    public static boolean greaterEqual(short left, short right) {
        return (left >= right);
    }

    /**
     * Return true if short a is greater than short b, false otherwise.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A boolean.
     */
    public static boolean greaterThan(short left, short right) {
        return (left > right);
    }

    /**
     * Return true if short a is less than or equal to short b, false otherwise.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A boolean.
     */
    public static boolean lessEqual(short left, short right) {
        return (left <= right);
    }

    /**
     * Return true if short a is less than short b, false otherwise.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A boolean.
     */
    public static boolean lessThan(short left, short right) {
        return (left < right);
    }

    /**
     * Return true if short a is not equal to short b, false otherwise.
     * @param left An object of type short.
     * @param right An object of type short.
     * @return A boolean.
     */
    public static boolean notEqual(short left, short right) {
        return (left != right);
    }

}
