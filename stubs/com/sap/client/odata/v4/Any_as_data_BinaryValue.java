// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_BinaryValue {
    /** Casts to BinaryValue; null and other types throw CastException. */
    public static com.sap.client.odata.v4.BinaryValue cast(Object that) {
        if (!(that instanceof com.sap.client.odata.v4.BinaryValue)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.BinaryValue");
        return (com.sap.client.odata.v4.BinaryValue)that;
    }
}
