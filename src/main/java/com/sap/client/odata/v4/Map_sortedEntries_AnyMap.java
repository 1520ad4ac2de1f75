package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;

/**
 * Returns the AnyMap's entry list sorted by key, using a key comparer that delegates to the string
 * comparer taken from StringList.empty.
 */
abstract class Map_sortedEntries_AnyMap {

    public static AnyMap.EntryList call(final AnyMap map) {
        final AnyMap.EntryList result = map.entries();
        result.sortWith(create(StringList.empty.getComparer()));
        return result;
    }

    /**
     * The comparer is set at creation, because the key comparer's getComparer checks that it is
     * defined before each comparison.
     */
    private static Map_sortedEntries_AnyMap_KeyComparer create(final Comparer comparer) {
        final Map_sortedEntries_AnyMap_KeyComparer result = new Map_sortedEntries_AnyMap_KeyComparer();
        result.setComparer(comparer);
        return result;
    }

}
