// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Static byte helpers. */
public abstract class ByteFunction {
    public static String toString(byte value) { return Byte.toString(value); }

    /** The byte as 0..255. */
    public static int toUnsigned(byte value) { return value & 0xff; }
}
