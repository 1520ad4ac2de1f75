// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable double values. */
public abstract class NullableDouble {
    /** Returns the value, or throws NullValueException if it is null. */
    public static double getValue(Double value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static Double withValue(double value) {
        return value;
    }
}
