// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

abstract class Map_sortedEntries_DataSchemaMap {
    /** The entries of the map, sorted by key. */
    public static DataSchemaMap.EntryList call(DataSchemaMap map) {
        DataSchemaMap.EntryList entries = map.entries();
        entries.sortWith(new com.sap.client.odata.v4.core.Comparer() {
            public int compare(Object left, Object right) {
                return com.sap.client.odata.v4.core.StringOperator.compare(((DataSchemaMap.Entry)left).getKey(), ((DataSchemaMap.Entry)right).getKey());
            }
        });
        return entries;
    }
}
