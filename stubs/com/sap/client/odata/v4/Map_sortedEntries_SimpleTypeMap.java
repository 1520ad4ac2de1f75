// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

abstract class Map_sortedEntries_SimpleTypeMap {
    /** The entries of the map, sorted by key. */
    public static SimpleTypeMap.EntryList call(SimpleTypeMap map) {
        SimpleTypeMap.EntryList entries = map.entries();
        entries.sortWith(new com.sap.client.odata.v4.core.Comparer() {
            public int compare(Object left, Object right) {
                return com.sap.client.odata.v4.core.StringOperator.compare(((SimpleTypeMap.Entry)left).getKey(), ((SimpleTypeMap.Entry)right).getKey());
            }
        });
        return entries;
    }
}
