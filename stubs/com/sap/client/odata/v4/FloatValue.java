// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

/** A single-precision floating point value (Edm.Single). */
public class FloatValue extends DataValue {
    private final float value_;

    private FloatValue(float value) { value_ = value; }

    public static final FloatValue zero = new FloatValue(0f);

    public int getTypeCode() { return 11; }

    public DataType getDataType() { return BasicType.FLOAT; }

    public float getValue() { return value_; }

    public static FloatValue of(float value) { return new FloatValue(value); }

    public static FloatValue ofNullable(Float value) { return value == null ? null : new FloatValue(value); }

    public static Float toNullable(Object value) { return value == null ? null : unwrap(value); }

    public static float unwrap(Object value) {
        if (!(value instanceof FloatValue)) throw CastException.cannotCast(value, "float");
        return ((FloatValue)value).value_;
    }

    public static int compare(FloatValue left, FloatValue right) {
        if (Float.isNaN(left.value_) || Float.isNaN(right.value_)) return Float.isNaN(left.value_) ? (Float.isNaN(right.value_) ? 0 : 1) : -1;
        return left.value_ == right.value_ ? 0 : (left.value_ < right.value_ ? -1 : 1);
    }

    public static boolean equal(FloatValue left, FloatValue right) {
        if (left == null || right == null) return (left == null) == (right == null);
        if (Float.isNaN(left.value_) || Float.isNaN(right.value_)) return Float.isNaN(left.value_) == Float.isNaN(right.value_);
        return left.value_ == right.value_;
    }

    public boolean equals(Object other) { return other instanceof FloatValue && equal(this, (FloatValue)other); }

    public int hashCode() { return PearsonHashing.hashString(toString()); }

    public String toString() { return SchemaFormat.formatFloat(value_); }

    /** Like toString, but NaN and infinities as "NaN", "INF" and "-INF". */
    public String toString3() {
        if (Float.isNaN(value_)) return "NaN";
        if (Float.isInfinite(value_)) return value_ < 0 ? "-INF" : "INF";
        return toString();
    }
}
