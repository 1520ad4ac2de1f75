// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable int values. */
public abstract class NullableInt {
    /** Returns the value, or throws NullValueException if it is null. */
    public static int getValue(Integer value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static Integer withValue(int value) {
        return value;
    }
}
