/*
 * Boxes one double as a DataValue of type DOUBLE. Instances come only from of and ofNullable,
 * because the constructor is private. compare and equal treat NaN as equal to itself, while equals
 * uses plain ==. unwrap is the checked way to read the number out of an Object.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.DoubleFunction;
import com.sap.client.odata.v4.core.NullableDouble;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

public class DoubleValue extends DataValue {
    public int getTypeCode() {
        return 12;
    }

    /**
     * Equal values give 0, otherwise -1 or 1. Doubles are compared directly with == and <,
     * except that NaN equals NaN and sorts above every other value.
     */
    public static int compare(DoubleValue left, DoubleValue right) {
        double first = left.getValue();
        double second = right.getValue();
        if (DoubleFunction.isNaN(first) || DoubleFunction.isNaN(second))
            return DoubleFunction.isNaN(first) ? (DoubleFunction.isNaN(second) ? 0 : 1) : -1;
        return (first == second) ? 0 : (first < second ? -1 : 1);
    }

    /**
     * Two nulls are equal, and a null never equals a non-null. For two values, NaN equals only
     * NaN; otherwise == decides, so 0.0 and -0.0 are equal.
     */
    public static boolean equal(DoubleValue left, DoubleValue right) {
        if (left == null || right == null)
            return (left == null) == (right == null);
        double first = left.getValue();
        double second = right.getValue();
        if (DoubleFunction.isNaN(first) || DoubleFunction.isNaN(second))
            return DoubleFunction.isNaN(first) == DoubleFunction.isNaN(second);
        else
            return first == second;
    }

    @Override
    public boolean equals(Object other) {
        // Unlike equal, this compares with plain ==, so a NaN value is never equal here, not even
        // to itself, because NaN == NaN is false.
        return other instanceof DoubleValue && unwrap(other) == getValue();
    }

    public DataType getDataType() {
        return BasicType.DOUBLE;
    }

    public double getValue() {
        return value_;
    }

    @Override
    public int hashCode() {
        // The hash is taken from the formatted text that toString returns.
        return PearsonHashing.hashString(this.toString());
    }

    public static DoubleValue of(double value) {
        return _new1(value);
    }

    public static DoubleValue ofNullable(Double value) {
        // Null stays null instead of becoming zero.
        return value == null ? null : _new1(NullableDouble.getValue(value));
    }

    public static Double toNullable(Object value) {
        // A non-null value that is not a DoubleValue throws CastException through unwrap.
        return value == null ? null : NullableDouble.withValue(unwrap(value));
    }

    @Override
    public String toString() {
        return SchemaFormat.formatDouble(getValue());
    }

    /**
     * Writes NaN and the infinities out as NaN, INF and -INF, and uses formatDouble for every
     * other value.
     */
    public String toString3() {
        double val = getValue();
        if (DoubleFunction.isNaN(val)) return "NaN";
        if (DoubleFunction.isInfinite(val)) return (val < 0) ? "-INF" : "INF";
        return SchemaFormat.formatDouble(getValue());
    }

    public static double unwrap(Object value) {
        // Null also fails this check, so unwrap(null) throws CastException.
        if (!(value instanceof DoubleValue))
            throw CastException.cannotCast(value, "double");
        return ((DoubleValue)value).getValue();
    }

    private DoubleValue() {
    }

    private double value_ = 0.0;

    private static DoubleValue _new1(double value_) {
        DoubleValue obj = new DoubleValue();
        obj.value_ = value_;
        return obj;
    }

    public static final DoubleValue zero = DoubleValue.of(0.0);
}
