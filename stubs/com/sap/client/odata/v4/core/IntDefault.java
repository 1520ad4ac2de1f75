// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Defaults for nullable ints. */
public abstract class IntDefault {
    public static int ifNull(Integer value, int defaultValue) { return value == null ? defaultValue : value; }

    public static int zeroIfNull(Integer value) { return value == null ? 0 : value; }
}
