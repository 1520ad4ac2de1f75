// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable object values. */
public abstract class NullableObject {
    /** Returns the value, or throws NullValueException if it is null. */
    public static Object getValue(Object value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static boolean equal(Object left, Object right) {
        return left == null ? right == null : left == right || left.equals(right);
    }

    /** True if value is not null and equals other. */
    public static boolean hasValue(Object value, Object other) {
        return value != null && equal(value, other);
    }

    /** The string form of value, or "null". */
    public static String toString(Object value) {
        return value == null ? "null" : value.toString();
    }
}
