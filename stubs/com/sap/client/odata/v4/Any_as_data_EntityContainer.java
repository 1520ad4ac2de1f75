// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityContainer {
    /** Casts to EntityContainer; null and other types throw CastException. */
    public static com.sap.client.odata.v4.EntityContainer cast(Object that) {
        if (!(that instanceof com.sap.client.odata.v4.EntityContainer)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.EntityContainer");
        return (com.sap.client.odata.v4.EntityContainer)that;
    }
}
