/*
 * Collects the map's enum type values into a list, sorts it, and returns it.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_EnumTypeMap {
    public static EnumTypeList call(EnumTypeMap map) {
        EnumTypeList values = map.values();
        values.sort();
        return values;
    }
}
