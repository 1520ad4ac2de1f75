/*
 * Float versions of common math constants and functions. Each function widens its float arguments
 * to double, delegates to DoubleMath and casts the result back to float, so any precision beyond
 * float is dropped on return.
 */
package com.sap.client.odata.v4.core;

public abstract class FloatMath {

    /**
     * Each constant is a float approximation of the named quantity, for example E and PI at float
     * precision.
     */
    public static final float E = 2.7182817f;
    public static final float LN10 = 2.302585124206543f;
    public static final float LN2 = 0.6931471824645996f;
    public static final float LOG10E = 0.4342944920063019f;
    public static final float LOG2E = 1.4426950216293335f;
    public static final float PI = 3.1415927f;
    public static final float SQRT1_2 = 0.7071067690849304f;
    public static final float SQRT2 = 1.4142135381698608f;

    public static float abs(final float value) {
        return (float)DoubleMath.abs(value);
    }

    public static float acos(final float value) {
        return (float)DoubleMath.acos(value);
    }

    public static float asin(final float value) {
        return (float)DoubleMath.asin(value);
    }

    public static float atan(final float value) {
        return (float)DoubleMath.atan(value);
    }

    /**
     * Arguments reach DoubleMath.atan2 in the order they are received here.
     */
    public static float atan2(final float x, final float y) {
        return (float)DoubleMath.atan2(x,y);
    }

    public static float ceil(final float value) {
        return (float)DoubleMath.ceil(value);
    }

    public static float cos(final float value) {
        return (float)DoubleMath.cos(value);
    }

    public static float exp(final float value) {
        return (float)DoubleMath.exp(value);
    }

    public static float floor(final float value ) {
        return (float)DoubleMath.floor(value);
    }

    public static float log(final float value) {
        return (float)DoubleMath.log(value);
    }

    public static float max(final float x, final float y) {
        return (float)DoubleMath.max(x,y);
    }

    public static float min(final float x, final float y) {
        return (float)DoubleMath.min(x,y);
    }

    public static float pow(final float value, final float exponent) {
        return (float)DoubleMath.pow(value, exponent);
    }

    /**
     * The double from DoubleMath.random is narrowed to float.
     */
    public static float random() {
        return (float)DoubleMath.random();
    }

    public static float round(final float value) {
        return (float)DoubleMath.round(value);
    }

    public static float sin(final float value) {
        return (float)DoubleMath.sin(value);
    }

    public static float sqrt(final float value) {
        return (float)DoubleMath.sqrt(value);
    }

    public static float tan(final float value) {
        return (float)DoubleMath.tan(value);
    }

    /**
     * The tests run in order: a negative value gives -1, a value equal to zero gives 0 (-0.0f
     * included, since it compares equal to 0.0f), and anything else gives 1; NaN fails both tests
     * and so gives 1.
     */
    public static int sign(final float value) {
        return value<0.0f ? -1 : value==0.0f ? 0 : 1;
    }

}
