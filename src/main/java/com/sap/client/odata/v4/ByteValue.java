package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableByte;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

/** Represents an OData byte value. */
public class ByteValue extends DataValue {

    // * * * Fields and constructor * * *

    /** The zero-value. */
    public static final ByteValue zero = of((byte)0);

    /** The actual value */
    private byte value_ = 0;

    /**
     * Private, so that instances come only from of, ofNullable and _new1.
     */
    private ByteValue() {
        super();
    }

    // * * * Static methods * * *

    /**
     * Compares two byte-values for ordering.
     * @param value1 The first value to compare.
     * @param value2 The second value to compare.
     * @return Returns <code>-1</code> if value1 sorts before (is less than) value2, and
     *      <code>+1</code> if value2 sorts before (is less than) value1.
     *      <code>0</code> is returned if the two values sort the same.
     */
    public static int compare(ByteValue value1, ByteValue value2) {
        byte byte_value1 = value1.getValue(), byte_value2 = value2.getValue();
        // Compares the signed values, so -128 sorts first and 127 sorts last.
        return byte_value1 == byte_value2 ? 0 : byte_value1 < byte_value2 ? -1 : 1;
    }

    /**
     * Compares two byte-values for equality.
     * @param value1 The first value to compare.
     * @param value2 The second value to compare.
     * @return True if the two values are equal, and false if they differ.
     * Two instances with null values are considered equal.
     */
    public static boolean equal(ByteValue value1, ByteValue value2) {
        // Parsed as (value1 == null) == (value2 == null), so two nulls are equal and exactly one
        // null is not.
        if (value1 == null || value2 == null) return value1 == null == (value2 == null);
        return value1.getValue() != value2.getValue() ? false : true;
    }

    /**
     * Compares this object to another object to determine equality.
     * @param other The other object to compare to.
     * @return True if both are byte-values that represent the same quantity.
     */
    @Override
    public boolean equals(Object other) {
        // The instanceof test runs first, so unwrap cannot throw, and null gives false.
        return other instanceof ByteValue && ByteValue.unwrap(other) == getValue();
    }

    /**
     * Returns the data-type of this value, i.e., <code>DataType.byte</code>.
     * @return The data-type of this value.
     */
    @Override
    public DataType getDataType() { return BasicType.BYTE; }

    /**
     * Gives direct access to the wrapped byte-value.
     * @return The wrapped byte-value.
     */
    public byte getValue() { return value_; }

    /**
     * Gets a hash-code for the current value.
     * @return The hash-code value.
     */
    @Override
    public int hashCode() { return PearsonHashing.hashString(toString()); }

    /**
     * Creates a ByteValue wrapping a signed integer value.
     * @param value The value to wrap.
     * @return The wrapper-object.
     */
    public static ByteValue of(byte value) {
        // Allocates a new instance on every call, unlike BooleanValue.of.
        return _new1(ByteValue.validate(value));
    }

    /**
     * Creates a ByteValue wrapping a signed integer value or null.
     * @param value The value to wrap, or null.
     * @return The wrapper-object, or null if the value is null.
     */
    public static ByteValue ofNullable(Byte value) {
        // Null maps to null instead of zero.
        return value == null ? null : _new1(ByteValue.validate(NullableByte.getValue(value)));
    }

    /**
     * Converts a ByteValue to a Java Byte.
     * @param value The value to convert.
     * @return The wrapped value as a byte, or null if the value is null.
     */
    public static Byte toNullable(Object value) {
        // Null passes through, and a non-ByteValue throws CastException from unwrap.
        return value == null ? null : NullableByte.withValue(unwrap(value));
    }

    /**
     * Formats the current value as a signed integer string.
     * @return The string form of the value.
     */
    @Override
    public String toString() { return SchemaFormat.formatByte(getValue()); }

    /**
     * Converts an object containing a ByteValue to its native Java type.
     * @param value The value to convert.
     * @return The native Java type wrapped by the object value.
     */
    public static byte unwrap(Object value) {
        // Any other type, including null, is reported as a failed cast to "byte".
        if (!(value instanceof ByteValue))
            throw CastException.cannotCast(value, "byte");
        return ((ByteValue)value).getValue();
    }

    /**
     * Validates that a byte-value is an 8-bit signed integer.
     * @param value The value to test.
     * @return The original value, i.e., 8-bit integers require no bounds-check.
     */
    public static byte validate(byte value) {

        // Every Java byte already lies in -128..127, so there is nothing to reject.
        return value;
    }

    // * * * _new methods * * *

    private static ByteValue _new1(byte number) {
        ByteValue instance = new ByteValue();
        // The field is set after construction because the constructor takes no arguments.
        instance.value_ = number;
        return instance;
    }

    /**
     * Returns the type code of byte values.
     * @return The type code.
     */
    @Override
    public int getTypeCode() { return 5; }
}
