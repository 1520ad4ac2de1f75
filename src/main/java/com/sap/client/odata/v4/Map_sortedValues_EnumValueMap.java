/*
 * Returns the map's enum values as a list after sorting that list in place.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_EnumValueMap {
    public static EnumValueList call(EnumValueMap map) {
        EnumValueList values = map.values();
        values.sort();
        return values;
    }
}
