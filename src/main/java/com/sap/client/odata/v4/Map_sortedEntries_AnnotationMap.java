package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;

/**
 * Returns the annotation map's entry list sorted by key, using a key comparer that wraps the
 * string comparer taken from StringList.empty.
 */
abstract class Map_sortedEntries_AnnotationMap {

    public static AnnotationMap.EntryList call(final AnnotationMap map) {
        final AnnotationMap.EntryList result = map.entries();
        result.sortWith(create(StringList.empty.getComparer()));
        return result;
    }

    /**
     * The comparer must be set here before the sort runs, because the key comparer's getComparer
     * rejects an unset comparer.
     */
    private static Map_sortedEntries_AnnotationMap_KeyComparer create(final Comparer comparer) {
        final Map_sortedEntries_AnnotationMap_KeyComparer result = new Map_sortedEntries_AnnotationMap_KeyComparer();
        result.setComparer(comparer);
        return result;
    }

}
