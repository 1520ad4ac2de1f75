// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.math.BigInteger;

/** Static big integer helpers. */
public abstract class IntegerFunction {
    public static BigInteger fromInt(int value) { return BigInteger.valueOf(value); }

    public static String toString(BigInteger value) { return value.toString(); }
}
