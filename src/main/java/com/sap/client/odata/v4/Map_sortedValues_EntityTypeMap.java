/*
 * Returns the map's entity type values as a list, sorted by the list's own sort.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_EntityTypeMap {
    public static EntityTypeList call(EntityTypeMap map) {
        EntityTypeList values = map.values();
        values.sort();
        return values;
    }
}
