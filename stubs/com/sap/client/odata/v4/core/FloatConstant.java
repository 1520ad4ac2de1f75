// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Special float values. */
public abstract class FloatConstant {
    public static float nan() { return Float.NaN; }
    public static float negativeInfinity() { return Float.NEGATIVE_INFINITY; }
    public static float positiveInfinity() { return Float.POSITIVE_INFINITY; }
}
