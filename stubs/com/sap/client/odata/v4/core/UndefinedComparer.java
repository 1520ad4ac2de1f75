// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** The comparer of types that have no ordering: comparing throws. */
public class UndefinedComparer extends Comparer {
    public int compare(Object object1, Object object2) {
        throw UndefinedException.withMessage("Comparer is undefined.");
    }
}
