// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable java.math.BigInteger values. */
public abstract class NullableInteger {
    /** Returns the value, or throws NullValueException if it is null. */
    public static java.math.BigInteger getValue(java.math.BigInteger value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static java.math.BigInteger withValue(java.math.BigInteger value) {
        return value;
    }
}
