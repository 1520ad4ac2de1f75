// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

abstract class Map_sortedValues_AnnotationTermMap {
    /** The values of the map in the order of their sorted keys. */
    public static AnnotationTermList call(AnnotationTermMap map) {
        AnnotationTermMap.EntryList entries = Map_sortedEntries_AnnotationTermMap.call(map);
        AnnotationTermList values = new AnnotationTermList(entries.length());
        for (int i = 0; i < entries.length(); i++) values.add(entries.get(i).getValue());
        return values;
    }
}
