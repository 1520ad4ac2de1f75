// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.math.BigInteger;

/** Big integer comparisons. */
public abstract class IntegerOperator {
    public static boolean equal(BigInteger a, BigInteger b) { return a.compareTo(b) == 0; }

    public static boolean lessThan(BigInteger a, BigInteger b) { return a.compareTo(b) < 0; }
}
