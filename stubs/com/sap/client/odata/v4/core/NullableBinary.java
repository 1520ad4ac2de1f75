// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Helpers for nullable byte[] values. */
public abstract class NullableBinary {
    /** Returns the value, or throws NullValueException if it is null. */
    public static byte[] getValue(byte[] value) {
        if (value == null) throw new NullValueException();
        return value;
    }

    public static byte[] withValue(byte[] value) {
        return value;
    }
}
