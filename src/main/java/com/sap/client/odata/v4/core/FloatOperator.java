/*
 * Float arithmetic and comparison as static methods; every arithmetic result passes through check,
 * which returns it unchanged.
 */
package com.sap.client.odata.v4.core;

public abstract class FloatOperator {

    public static float add(final float left, final float right) {
        return check(left+right);
    }

    public static float divide(final float left, final float right) {
        // A zero divisor throws InfinityException instead of producing an infinity or NaN; -0.0f
        // compares equal to 0.0f, so it also throws, and so does 0.0f / 0.0f.
        if (right==0.0f) {
            throw new InfinityException();
        }
        return check(left/right);
    }

    public static float multiply(final float left, final float right) {
        return check(left*right);
    }

    public static float negate(final float operand) {
        return check(-operand);
    }

    /**
     * Uses Java's % operator, whose result takes the sign of the left operand: -7f % 3f gives -1f.
     */
    public static float remainder(final float left, final float right) {
        return check(left%right);
    }

    public static float subtract(final float left, final float right) {
        return check(left-right);
    }

	static float check(final float v) {
		return v;
    }

    public static int compare(final float left, final float right) {
        // If either operand is NaN, both tests are false and the result is 1.
        return (left<right)?-1:((left==right)?0:1);
    }

    public static boolean equal(final float left, final float right) {
        return left==right;
    }

    public static boolean greaterEqual(final float left, final float right) {
        return left>=right;
    }

    public static boolean greaterThan(final float left, final float right) {
        return left>right;
    }

    public static boolean lessEqual(final float left, final float right) {
        return left<=right;
    }

    public static boolean lessThan(final float left, final float right) {
        return left<right;
    }

    public static boolean notEqual(final float left, final float right) {
        return left!=right;
    }

}
