/*
 * Returns the map's string values as a list sorted in place.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_StringMap {
    public static StringList call(StringMap map) {
        StringList values = map.values();
        values.sort();
        return values;
    }
}
