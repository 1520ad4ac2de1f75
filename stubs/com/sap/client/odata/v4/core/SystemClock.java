// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Monotonic clock readings. */
public abstract class SystemClock {
    public static long microTime() { return System.nanoTime() / 1000L; }

    public static long milliTime() { return System.nanoTime() / 1000000L; }
}
