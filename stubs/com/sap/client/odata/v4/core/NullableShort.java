// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable short values. */
public abstract class NullableShort {
    /** Returns the value, or throws NullValueException if it is null. */
    public static short getValue(Short value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static Short withValue(short value) {
        return value;
    }
}
