// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Long comparison. */
public abstract class LongOperator {
    public static int compare(long a, long b) { return a < b ? -1 : (a > b ? 1 : 0); }
}
