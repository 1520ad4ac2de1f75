// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable strings. */
public abstract class NullableString {
    /** Returns the value, or throws NullValueException if it is null. */
    public static String getValue(String value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static boolean equal(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }

    /** True if value is not null and equals other. */
    public static boolean hasValue(String value, String other) {
        return value != null && value.equals(other);
    }

    /** The length of value, or defaultLength when it is null. */
    public static int lengthWithDefault(String value, int defaultLength) {
        return value == null ? defaultLength : value.length();
    }
}
