package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableBoolean;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

/** Represents an OData boolean value. */
public class BooleanValue extends DataValue {

    // * * * Fields and constructor * * *

    /** The false-value. */
    private static final BooleanValue falseValue = _new1(false);

    /** The true-value. */
    private static final BooleanValue trueValue = _new1(true);

    /** The actual value */
    private boolean value_ = false;

    /**
     * Private, and _new1 is used only by the two static fields, so exactly two instances exist.
     */
    private BooleanValue() {
        super();
    }

    // * * * Static methods * * *

    /**
     * Compares two boolean-values for ordering.
     * @param value1 The first value to compare.
     * @param value2 The second value to compare.
     * @return Returns <code>-1</code> if value1 sorts before (is less than) value2, and
     *      <code>+1</code> if value2 sorts before (is less than) value1.
     *      <code>0</code> is returned if the two values sort the same.
     */
    public static int compare(BooleanValue value1, BooleanValue value2) {
        // false sorts before true: (true, false) gives 1, (false, true) gives -1, and equal flags
        // give 0.
        return value1.getValue() ? value2.getValue() ? 0 : 1 : value2.getValue() ? -1 : 0;
    }

    /**
     * Compares two boolean-values for equality.
     * @param value1 The first value to compare.
     * @param value2 The second value to compare.
     * @return True if the two values are equal, and false if they differ.
     * Two instances with null values are considered equal.
     */
    public static boolean equal(BooleanValue value1, BooleanValue value2) {
        // Parsed as (value1 == null) == (value2 == null), so two nulls are equal and exactly one
        // null is not.
        if (value1 == null || value2 == null) return value1 == null == (value2 == null);
        // Both sides are non-null here, so only the wrapped flags are compared.
        return value1.getValue() != value2.getValue() ? false : true;
    }

    /**
     * Compares this object to another object to determine equality.
     * @param other The other object to compare to.
     * @return True if both are boolean values that represent the same quantity.
     */
    @Override
    public boolean equals(Object other) {
        // The instanceof test runs first, so unwrap cannot throw, and null gives false.
        return other instanceof BooleanValue && BooleanValue.unwrap(other) == getValue();
    }

    /**
     * Returns the data-type of this value, i.e., <code>DataType.boolean</code>.
     * @return The data-type of this value.
     */
    @Override
    public DataType getDataType() { return BasicType.BOOLEAN; }

    /**
     * Gives direct access to the wrapped boolean-data.
     * @return The wrapped boolean-data.
     */
    public boolean getValue() { return value_; }

    /**
     * Gets a hash-code for the current value.
     * @return The hash-code value.
     */
    @Override
    public int hashCode() { return PearsonHashing.hashString(toString()); }

    /**
     * Creates a BooleanValue wrapping some boolean data.
     * @param value The data to wrap.
     * @return The wrapper for the boolean data.
     */
    public static BooleanValue of(boolean value) {
        // Never allocates: every boolean maps to one of the two shared instances.
        return value ? trueValue : falseValue;
    }

    /**
     * Creates a BooleanValue wrapping some boolean data.
     * @param value The value to wrap, or null.
     * @return The wrapper-object, or null if the value is null.
     */
    public static BooleanValue ofNullable(Boolean value) {
        // Null maps to null and is never read as false.
        return value == null ? null : of(NullableBoolean.getValue(value));
    }

    /**
     * Converts a BooleanValue to a Java Boolean.
     * @param value The value to convert.
     * @return The wrapped data, or null if the value is null.
     */
    public static Boolean toNullable(Object value) {
        // Null passes through, and a non-BooleanValue throws CastException from unwrap.
        return value == null ? null : NullableBoolean.withValue(unwrap(value));
    }

    /**
     * Formats the current boolean value as <code>"true"</code> and <code>"false"</code>.
     * @return <code>"true"</code> or <code>"false"</code>.
     */
    @Override
    public String toString() { return SchemaFormat.formatBoolean(getValue()); }

    /**
     * Converts an object containing a BooleanValue to its native Java type.
     * @param value The value to convert.
     * @return The native Java type wrapped by the object value.
     */
    public static boolean unwrap(Object value) {
        // Any other type, including null, is reported as a failed cast to "boolean".
        if (!(value instanceof BooleanValue))
            throw CastException.cannotCast(value, "boolean");
        return ((BooleanValue)value).getValue();
    }

    // * * * _new methods * * *

    private static BooleanValue _new1(boolean flag) {
        // Called only while the static fields are being initialized.
        BooleanValue instance = new BooleanValue();
        instance.value_ = flag;
        return instance;
    }

    /**
     * Returns the type code of boolean values.
     * @return The type code.
     */
    @Override
    public int getTypeCode() { return 3; }
}
