// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Simple class name of an object, or "null". */
public abstract class ClassName {
    public static String of(Object value) { return value == null ? "null" : value.getClass().getSimpleName(); }
}
