/*
 * Gets the map's values as a list, sorts that list in place, and returns it.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_ComplexTypeMap {
    public static ComplexTypeList call(ComplexTypeMap map) {
        ComplexTypeList values = map.values();
        values.sort();
        return values;
    }
}
