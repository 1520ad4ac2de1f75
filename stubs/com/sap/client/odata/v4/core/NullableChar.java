// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable char values. */
public abstract class NullableChar {
    /** Returns the value, or throws NullValueException if it is null. */
    public static char getValue(Character value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static Character withValue(char value) {
        return value;
    }
}
