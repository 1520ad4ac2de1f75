// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Object helpers. */
public abstract class ObjectFunction {
    /** The string form of value, or "null". */
    public static String toString(Object value) { return value == null ? "null" : value.toString(); }
}
