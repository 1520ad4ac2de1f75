/*
 * No-op sinks, one for each value type, that each take a value and discard it. A call still
 * evaluates its argument expression, so any side effects happen while the result is dropped.
 */
package com.sap.client.odata.v4.core;

import java.math.BigDecimal;
import java.math.BigInteger;

public abstract class Ignore {

    /**
     * Takes any object, null included.
     */
    public static void valueOf_any(final Object value) {
    }

    public static void valueOf_binary(final byte[] value) {
    }

    /**
     * Passing a null Boolean here unboxes it automatically and throws NullPointerException at the
     * call site; the nullable variants below take boxed values and avoid that.
     */
    public static void valueOf_boolean(final boolean value) {
    }

    public static void valueOf_byte(final byte value) {
    }

    public static void valueOf_char(final char value) {
    }

    public static void valueOf_decimal(final BigDecimal value) {
    }

    public static void valueOf_double(final double value) {
    }

    public static void valueOf_error(final RuntimeException value) {
    }

    public static void valueOf_float(final float value) {
    }

    public static void valueOf_int(final int value) {
    }

    public static void valueOf_integer(final BigInteger value) {
    }

    public static void valueOf_long(final long value) {
    }

    public static void valueOf_nullableBinary(final byte[] value) {
    }

    /**
     * The parameter is boxed, so null is accepted without unboxing.
     */
    public static void valueOf_nullableBoolean(final Boolean value) {
    }

    public static void valueOf_nullableByte(final Byte value) {
    }

    public static void valueOf_nullableChar(final Character value) {
    }

    public static void valueOf_nullableDecimal(final BigDecimal value) {
    }

    public static void valueOf_nullableDouble(final Double value) {
    }

    public static void valueOf_nullableFloat(final Float value) {
    }

    public static void valueOf_nullableInt(final Integer value) {
    }

    public static void valueOf_nullableInteger(final BigInteger value) {
    }

    public static void valueOf_nullableLong(final Long value) {
    }

    public static void valueOf_nullableShort(final Short value) {
    }

    public static void valueOf_nullableString(final String value) {
    }

    public static void valueOf_short(final short value) {
    }

    public static void valueOf_string(final String value) {
    }
}
