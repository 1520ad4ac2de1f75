// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Casts an object to the "any" type (any object, null included). */
public abstract class ObjectAsAny {
    public static Object cast(Object value) { return value; }
}
