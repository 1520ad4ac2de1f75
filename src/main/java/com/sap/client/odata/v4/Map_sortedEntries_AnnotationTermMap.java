package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;

/**
 * Returns the annotation term map's entry list sorted by key, using a key comparer that wraps the
 * string comparer taken from StringList.empty.
 */
abstract class Map_sortedEntries_AnnotationTermMap {

    public static AnnotationTermMap.EntryList call(final AnnotationTermMap map) {
        final AnnotationTermMap.EntryList result = map.entries();
        result.sortWith(create(StringList.empty.getComparer()));
        return result;
    }

    /**
     * The comparer is set before the instance is returned, because its getComparer checks that the
     * comparer is defined before each comparison.
     */
    private static Map_sortedEntries_AnnotationTermMap_KeyComparer create(final Comparer comparer) {
        final Map_sortedEntries_AnnotationTermMap_KeyComparer result = new Map_sortedEntries_AnnotationTermMap_KeyComparer();
        result.setComparer(comparer);
        return result;
    }

}
