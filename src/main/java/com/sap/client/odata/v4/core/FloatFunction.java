/*
 * Float helpers for finiteness tests, text formatting and narrowing casts; NaN and infinities are
 * formatted by SchemaFormat.formatFloat, and other values in exponential or fixed notation.
 */
package com.sap.client.odata.v4.core;

import java.math.BigDecimal;
import java.util.Locale;

public abstract class FloatFunction {

    public static boolean isFinite(final float value) {
        return !Float.isInfinite(value);
    }

    public static boolean isInfinite(final float value) {
        return !FloatFunction.isFinite(value) && !FloatFunction.isNaN(value);
    }

    public static boolean isNaN(final float value) {
        return Float.isNaN(value);
    }

    public static String toExponential(final float value) {
        return FloatFunction.toExponential(value, 8);
    }

    public static String toExponential(final float value, final int fractionDigits) {
        if (FloatFunction.isNaN(value)||FloatFunction.isInfinite(value)) {
            return SchemaFormat.formatFloat(value);
        }
        // The float widens exactly into a BigDecimal, and Locale.US keeps the decimal separator a
        // period; the BigDecimal constructor throws NumberFormatException for NaN or infinity,
        // which is why those values take the earlier branch.
        return SchemaFormat.prettyExponential(String.format(Locale.US, "%."+fractionDigits+"e", new BigDecimal(value)));
    }

    public static String toFixed(final float value, final int digits) {
        return (FloatFunction.isNaN(value)||FloatFunction.isInfinite(value)) ? SchemaFormat.formatFloat(value)
                                                                             : DoubleFunction.toFixed(value, digits);
    }

    public static String toString(final float value) {
        return SchemaFormat.formatFloat(value);
    }

    /**
     * Java narrows float to byte through int, so 300.7f becomes 300 and then 44, and NaN becomes
     * 0.
     */
    public static byte byteValue(final float f){
        return (byte)f;
    }

    public static int intValue(final float f) {
        return (int)f;
    }

    public static long longValue(final float f) {
        return (long)f;
    }

    public static short shortValue(final float f) {
        return (short)f;
    }

}
