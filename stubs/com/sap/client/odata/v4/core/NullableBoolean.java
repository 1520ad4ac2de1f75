// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable boolean values. */
public abstract class NullableBoolean {
    /** Returns the value, or throws NullValueException if it is null. */
    public static boolean getValue(Boolean value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static Boolean withValue(boolean value) {
        return value;
    }
}
