// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable long values. */
public abstract class NullableLong {
    /** Returns the value, or throws NullValueException if it is null. */
    public static long getValue(Long value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static Long withValue(long value) {
        return value;
    }
}
