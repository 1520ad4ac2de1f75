/*
 * Returns the map's data method values as a list after sorting it in place.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_DataMethodMap {
    public static DataMethodList call(DataMethodMap map) {
        DataMethodList values = map.values();
        values.sort();
        return values;
    }
}
