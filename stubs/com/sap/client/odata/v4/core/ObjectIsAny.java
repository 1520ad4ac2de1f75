// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Tests an object for the "any" type. */
public abstract class ObjectIsAny {
    public static boolean check(Object value) { return true; }
}
