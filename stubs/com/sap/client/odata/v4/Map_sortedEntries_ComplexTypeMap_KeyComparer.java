// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;

/** Orders complex type map entries by key with a string comparer. */
class Map_sortedEntries_ComplexTypeMap_KeyComparer extends Comparer {
    private Comparer comparer_;

    public void setComparer(Comparer value) { comparer_ = value; }

    public int compare(Object left, Object right) {
        return comparer_.compare(StringValue.of(((ComplexTypeMap.Entry)left).getKey()), StringValue.of(((ComplexTypeMap.Entry)right).getKey()));
    }
}
