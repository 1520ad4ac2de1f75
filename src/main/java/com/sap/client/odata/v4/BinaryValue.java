package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Base16Binary;
import com.sap.client.odata.v4.core.BinaryFunction;
import com.sap.client.odata.v4.core.BinaryOperator;
import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableBinary;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.UsageException;

/** Represents an OData binary value. */
public class BinaryValue extends DataValue {

    // * * * Fields and constructor * * *

    /** The empty binary value. */
    public static final BinaryValue empty = of(new byte[0]);

    /** The actual value */
    private byte[] value_ = new byte[0];

    /**
     * Private so that instances come only from of, ofNullable and _new1.
     */
    private BinaryValue() {
        super();
    }

    // * * * Static methods * * *

    /**
     * Compares two binary-values for ordering.
     * @param value1 The first value to compare.
     * @param value2 The second value to compare.
     * @return Returns <code>-1</code> if value1 sorts before (is less than) value2, and
     *      <code>+1</code> if value2 sorts before (is less than) value1.
     *      <code>0</code> is returned if the two values sort the same.
     */
    public static int compare(BinaryValue value1, BinaryValue value2) {
        // Unlike equal, this does not accept null arguments: a null value fails on getValue before
        // any comparison.
        return BinaryFunction.compareTo(value1.getValue(), value2.getValue());
    }

    /**
     * Compares two binary-values for equality.
     * @param value1 The first value to compare.
     * @param value2 The second value to compare.
     * @return True if the two values are equal, and false if they differ.
     * Two instances with null values are considered equal.
     */
    public static boolean equal(BinaryValue value1, BinaryValue value2) {
        // Parsed as (value1 == null) == (value2 == null), so two nulls are equal and exactly one
        // null is not.
        if (value1 == null || value2 == null) return value1 == null == (value2 == null);
        // Both sides are non-null here, so the wrapped arrays are handed straight to
        // BinaryOperator.equal.
        return BinaryOperator.equal(value1.getValue(), value2.getValue());
    }

    /**
     * Compares this object to another object to determine equality.
     * @param other The other object to compare to.
     * @return True if both are binary values that represent the same quantity.
     */
    @Override
    public boolean equals(Object other) {
        // The instanceof test runs first, so unwrap cannot throw here, and a null other gives
        // false.
        return other instanceof BinaryValue &&
            BinaryOperator.equal(BinaryValue.unwrap(other), getValue());
    }

    /**
     * Returns the data-type of this value, i.e., <code>DataType.binary</code>.
     * @return The data-type of this value.
     */
    @Override
    public DataType getDataType() { return BasicType.BINARY; }

    /**
     * Gives direct access to the wrapped binary-data.
     * @return The wrapped binary-data.
     */
    public byte[] getValue() { return value_; }

    /**
     * Gets a hash-code for the current value.
     * @return The hash-code value.
     */
    @Override
    public int hashCode() { return PearsonHashing.hashString(toString()); }

    /**
     * Creates a BinaryValue wrapping some binary data.
     * @param value The data to wrap.
     * @return The wrapper for the binary data.
     */
    public static BinaryValue of(byte[] value) {
        // Null is rejected rather than wrapped, so of never returns null.
        if (value == null)
            throw UsageException.withMessage(
                    "Use BinaryValue.ofNullable, not BinaryValue.of, with null values.");
        // The caller's array is stored as given, with no copy, so later writes to it show through
        // this value.
        return _new1(value);
    }

    /**
     * Creates a BinaryValue wrapping some binary data.
     * @param value The data to wrap.
     * @return The wrapper-object, or null if the value is null.
     */
    public static BinaryValue ofNullable(byte[] value) {
        // Null maps to a null result instead of an exception, which is the difference from of.
        return value == null ? null : _new1(NullableBinary.getValue(value));
    }

    /**
     * Converts a BinaryValue to a Java byte-array.
     * @param value The value to convert.
     * @return The wrapped data, or null if the value is null.
     */
    public static byte[] toNullable(Object value) {
        // Null passes through as null, and any other non-BinaryValue still throws CastException
        // from unwrap.
        return value == null ? null : unwrap(value);
    }

    /**
     * Formats the current binary value as a hexadecimal string.
     * @return A compact hexadecimal string.
     */
    @Override
    public String toString() { return Base16Binary.format(getValue()); }

    /**
     * Converts an object containing a BinaryValue to its native Java type.
     * @param value The value to convert.
     * @return The native Java type wrapped by the object value.
     */
    public static byte[] unwrap(Object value) {
        // Any other type, including null, is reported as a failed cast to "binary".
        if (!(value instanceof BinaryValue))
            throw CastException.cannotCast(value, "binary");
        return ((BinaryValue)value).getValue();
    }

    // * * * _new methods * * *

    private static BinaryValue _new1(byte[] data) {
        BinaryValue instance = new BinaryValue();
        // The field is assigned after construction because the constructor takes no arguments.
        instance.value_ = data;
        return instance;
    }

    /**
     * Returns the type code of binary values.
     * @return The type code.
     */
    @Override
    public int getTypeCode() { return 2; }
}
