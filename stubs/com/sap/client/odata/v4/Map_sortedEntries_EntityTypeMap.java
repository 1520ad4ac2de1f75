// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

abstract class Map_sortedEntries_EntityTypeMap {
    /** The entries of the map, sorted by key. */
    public static EntityTypeMap.EntryList call(EntityTypeMap map) {
        EntityTypeMap.EntryList entries = map.entries();
        entries.sortWith(new com.sap.client.odata.v4.core.Comparer() {
            public int compare(Object left, Object right) {
                return com.sap.client.odata.v4.core.StringOperator.compare(((EntityTypeMap.Entry)left).getKey(), ((EntityTypeMap.Entry)right).getKey());
            }
        });
        return entries;
    }
}
