/*
 * Wraps a single long as a DataValue of type LONG; only the private create method sets the value,
 * so instances do not change after they are built. of, ofNullable and the shared zero instance
 * produce wrappers, and unwrap and toNullable turn any object back into a long, throwing
 * CastException when the object is not a LongValue. Equality compares the numbers, and hashCode
 * hashes the decimal text from SchemaFormat.formatLong, so equal values hash alike.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableLong;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

public class LongValue extends DataValue {

    private long value_ = 0L;

    private LongValue() {
        super();
    }

    public static int compare(final LongValue left, final LongValue right) {
        final long l = left.getValue();
        final long r = right.getValue();
        // Compares with conditionals instead of subtracting, because l - r can overflow long for
        // values far apart.
        return l == r ? 0 : l < r ? -1 : 1;
    }

    public static boolean equal(final LongValue left, final LongValue right) {
        if (left != null && right != null) {
            return left.getValue() == right.getValue();
        } else {
            // Two nulls count as equal and exactly one null as unequal.
            return (left == null) == (right == null);
        }
    }

    @Override
    public boolean equals(final Object other) {
        // unwrap is reached only after the instanceof test succeeds, so it cannot throw here.
        return (other instanceof LongValue) && unwrap(other) == getValue();
    }

    @Override
    public DataType getDataType() {
        return BasicType.LONG;
    }

    public long getValue() {
        return value_;
    }

    @Override
    public int hashCode() {
        return PearsonHashing.hashString(toString());
    }

    public static LongValue of(final long value) {
        return create(value);
    }

    public static LongValue ofNullable(final Long value) {
        // A null Long maps to a null LongValue; any other value is unboxed through NullableLong.
        return value == null ? null : create((NullableLong.getValue(value)));
    }

    public static Long toNullable(final Object a) {
        // A null input gives a null Long; a non-null input that is not a LongValue makes unwrap
        // throw CastException.
        return (a == null ? null : NullableLong.withValue(LongValue.unwrap(a)));
    }

    @Override
    public String toString() {
        return SchemaFormat.formatLong(getValue());
    }

    public static long unwrap(final Object a) {
        if ((a instanceof LongValue)) {
            return ((LongValue) a).getValue();
        } else {
            throw CastException.cannotCast(a, "long");
        }
    }

    private static LongValue create(final long value) {
        final LongValue value_ = new LongValue();
        value_.value_ = value;
        return value_;
    }

    @Override
    public int getTypeCode() {
        return 8;
    }

    public static final LongValue zero;

    static {
        // of always creates a new object, so zero is a separate instance that equals
        // LongValue.of(0L) but is not the same reference.
        zero = LongValue.of(0L);
    }

}
