// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

abstract class Map_sortedEntries_EntitySetMap {
    /** The entries of the map, sorted by key. */
    public static EntitySetMap.EntryList call(EntitySetMap map) {
        EntitySetMap.EntryList entries = map.entries();
        entries.sortWith(new com.sap.client.odata.v4.core.Comparer() {
            public int compare(Object left, Object right) {
                return com.sap.client.odata.v4.core.StringOperator.compare(((EntitySetMap.Entry)left).getKey(), ((EntitySetMap.Entry)right).getKey());
            }
        });
        return entries;
    }
}
