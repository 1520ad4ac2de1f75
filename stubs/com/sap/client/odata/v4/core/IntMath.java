// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Int math helpers. */
public abstract class IntMath {
    public static int abs(int x) { return Math.abs(x); }
    public static int max(int x, int y) { return Math.max(x, y); }
    public static int min(int x, int y) { return Math.min(x, y); }
}
