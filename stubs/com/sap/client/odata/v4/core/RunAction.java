// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** An action to be run later. */
public abstract class RunAction {
    public abstract void run();
}
