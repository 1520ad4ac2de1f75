/*
 * Takes the map's schema values as a list, sorts it, and returns that list.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_DataSchemaMap {
    public static DataSchemaList call(DataSchemaMap map) {
        DataSchemaList values = map.values();
        values.sort();
        return values;
    }
}
