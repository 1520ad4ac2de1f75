// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityContainerMap_Entry {
    /** Casts to EntityContainerMap.Entry; null and other types throw CastException. */
    public static com.sap.client.odata.v4.EntityContainerMap.Entry cast(Object that) {
        if (!(that instanceof com.sap.client.odata.v4.EntityContainerMap.Entry)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.EntityContainerMap.Entry");
        return (com.sap.client.odata.v4.EntityContainerMap.Entry)that;
    }
}
