// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable float values. */
public abstract class NullableFloat {
    /** Returns the value, or throws NullValueException if it is null. */
    public static float getValue(Float value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static Float withValue(float value) {
        return value;
    }
}
