package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;

/**
 * Returns the complex type map's entry list sorted by key, using a key comparer that wraps the
 * string comparer taken from StringList.empty.
 */
abstract class Map_sortedEntries_ComplexTypeMap {

    public static ComplexTypeMap.EntryList call(final ComplexTypeMap map) {
        final ComplexTypeMap.EntryList result = map.entries();
        result.sortWith(create(StringList.empty.getComparer()));
        return result;
    }

    /**
     * The comparer is set before the key comparer is returned, so it is in place before the sort
     * calls compare.
     */
    private static Map_sortedEntries_ComplexTypeMap_KeyComparer create(final Comparer comparer) {
        final Map_sortedEntries_ComplexTypeMap_KeyComparer result = new Map_sortedEntries_ComplexTypeMap_KeyComparer();
        result.setComparer(comparer);
        return result;
    }

}
