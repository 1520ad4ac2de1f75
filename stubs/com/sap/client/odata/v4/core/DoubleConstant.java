// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Special double values. */
public abstract class DoubleConstant {
    public static double nan() { return Double.NaN; }
    public static double negativeInfinity() { return Double.NEGATIVE_INFINITY; }
    public static double positiveInfinity() { return Double.POSITIVE_INFINITY; }
}
