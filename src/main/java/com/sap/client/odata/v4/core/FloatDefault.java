/*
 * Turns a nullable Float into a primitive float, using a caller-given default, or 0.0f in
 * zeroIfNull, when the value is null.
 */
package com.sap.client.odata.v4.core;

public abstract class FloatDefault {
    public static float ifNull(final Float value, final float defaultValue) {
         if (value==null) {
             return defaultValue;
         }
         return NullableFloat.getValue(value);
    }

    public static float zeroIfNull(final Float value) {
        return FloatDefault.ifNull(value, 0.0f);
    }

}
