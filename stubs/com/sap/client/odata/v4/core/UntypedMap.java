// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Base of the untyped maps behind the typed maps. */
public abstract class UntypedMap {
    public abstract void clear();

    public abstract int size();
}
