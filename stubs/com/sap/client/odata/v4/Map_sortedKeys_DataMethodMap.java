// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

abstract class Map_sortedKeys_DataMethodMap {
    /** The keys of the map, sorted. */
    public static StringList call(DataMethodMap map) {
        StringList keys = map.keys();
        keys.sort();
        return keys;
    }
}
