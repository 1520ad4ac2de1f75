// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.json;

abstract class Map_sortedEntries_JsonObject {
    /** The entries of the map, sorted by key. */
    public static JsonObject.EntryList call(JsonObject map) {
        JsonObject.EntryList entries = map.entries();
        entries.sortWith(new com.sap.client.odata.v4.core.Comparer() {
            public int compare(Object left, Object right) {
                return com.sap.client.odata.v4.core.StringOperator.compare(((JsonObject.Entry)left).getKey(), ((JsonObject.Entry)right).getKey());
            }
        });
        return entries;
    }
}
