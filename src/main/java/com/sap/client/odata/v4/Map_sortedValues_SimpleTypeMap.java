/*
 * Returns the map's simple type values as a list sorted in place.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_SimpleTypeMap {
    public static SimpleTypeList call(SimpleTypeMap map) {
        SimpleTypeList values = map.values();
        values.sort();
        return values;
    }
}
