package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.BinaryFunction;
import com.sap.client.odata.v4.core.BinaryOperator;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.GUID;
import com.sap.client.odata.v4.core.NullableObject;

/**
 * A GUID data value.
 */
public class GuidValue extends DataValue {
    private GuidValue() {
    }

    /**
     * Casts the specified value to {@link GuidValue}.
     *
     * @param value a nullable value
     * @return a {@link GuidValue} value or {@code null}
     */
    public static GuidValue castOptional(DataValue value) {
        return Any_asNullable_data_GuidValue.cast(value);
    }

    /**
     * Casts the specified value to {@link GuidValue}, requiring a non-null value.
     *
     * @param value a nullable value
     * @return a non-null {@link GuidValue} value
     */
    public static GuidValue castRequired(DataValue value) {
        return Any_as_data_GuidValue.cast(value);
    }

    /**
     * Compares the two values.
     */
    public static int compare(GuidValue left, GuidValue right) {

        // Ordering is decided by the binary forms, so both arguments and their values must be
        // non-null.
        byte[] lbinary = left.getValue().toBinary();
        byte[] rbinary = right.getValue().toBinary();

        return BinaryFunction.compareTo(lbinary, rbinary);
    }

    /**
     * Tests for the equality of two Guid instances. Returns {@code true} if both are {@code null} and {@code false} if only one is {@code null}.
     */
    public static boolean equal(GuidValue left, GuidValue right) {
        if (left == null || right == null)
            return (left == null) == (right == null);

        // Equality compares the bytes of the two values, not their references.
        byte[] lb = left.getValue().toBinary();
        byte[] rb = right.getValue().toBinary();

        return BinaryOperator.equal(lb, rb);
    }

    @Override
    public DataType getDataType() {
        return BasicType.GUID_VALUE;
    }

    /**
     * Gets the non-null internal field {@link GuidValue#value_}, blow up if {@code null}
     */
    public GUID getValue() {
        return (GUID)CheckProperty.isDefined(this, "value", value_);
    }

    /**
     * Converts the internal instance {@link GuidValue#value_} to byte[]
     *
     * @return byte[]
     */
    public byte[] toBinary() {
        return getValue().toBinary();
    }

    @Override
    public String toString() {
        // The default text is the 36-character form.
        return getValue().toString36();
    }

    /**
     * Returns the 32-character string form of the value.
     */
    public String toString32() {
        return getValue().toString32();
    }

    /**
     * Returns the 36-character string form of the value.
     */
    public String toString36() {
        return getValue().toString36();
    }

    /**
     * Create a new guid Object
     */
    public static GuidValue of(GUID value) {

        return create(value);
    }

    /**
     * A null argument gives null. Otherwise the GUID is unwrapped through NullableObject before it
     * is stored.
     */
    public static GuidValue ofNullable(GUID value) {
        if (value == null) {
            return null;
        } else {
            return create((GUID)NullableObject.getValue(value));
        }
    }

    /**
     * Parses the uuid string.
     */
    public static GuidValue parse(String str) {

        // Returns null when GUID.fromString does not produce a value.
        GUID g = GUID.fromString(str);
        if (g != null)
            return create(g);

        return null;
    }

    /**
     * generate a random GUID
     */
    public static GuidValue random() {

        return create(GUID.newRandom());
    }

    private static GuidValue create(final GUID newValue) {
        final GuidValue result = new GuidValue();
        result.value_ = newValue;
        return result;
    }

    /**
     * Global unique identifier internal value
     */
    private GUID value_;
}
