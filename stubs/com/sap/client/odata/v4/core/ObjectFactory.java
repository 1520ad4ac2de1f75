// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Creates new objects of one kind. */
public abstract class ObjectFactory {
    public abstract Object create();
}
