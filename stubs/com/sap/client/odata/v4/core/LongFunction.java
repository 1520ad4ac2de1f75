// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Static long helpers. */
public abstract class LongFunction {
    public static String toString(long value) { return Long.toString(value); }
}
