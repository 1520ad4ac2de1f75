// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable java.math.BigDecimal values. */
public abstract class NullableDecimal {
    /** Returns the value, or throws NullValueException if it is null. */
    public static java.math.BigDecimal getValue(java.math.BigDecimal value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static java.math.BigDecimal withValue(java.math.BigDecimal value) {
        return value;
    }
}
