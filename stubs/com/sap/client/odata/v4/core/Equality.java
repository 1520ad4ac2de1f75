// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Equality test used by the untyped lists. */
public abstract class Equality {
    public abstract boolean equal(Object left, Object right);
}
