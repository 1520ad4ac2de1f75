// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

abstract class Map_sortedValues_AnnotationMap {
    /** The values of the map in the order of their sorted keys. */
    public static AnnotationList call(AnnotationMap map) {
        AnnotationMap.EntryList entries = Map_sortedEntries_AnnotationMap.call(map);
        AnnotationList values = new AnnotationList(entries.length());
        for (int i = 0; i < entries.length(); i++) values.add(entries.get(i).getValue());
        return values;
    }
}
