// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_Property {
    /** Casts to Property; null and other types throw CastException. */
    public static com.sap.client.odata.v4.Property cast(Object that) {
        if (!(that instanceof com.sap.client.odata.v4.Property)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.Property");
        return (com.sap.client.odata.v4.Property)that;
    }
}
