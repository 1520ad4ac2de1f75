/*
 * Gets the map's entity set values as a list, sorts them, and returns them.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_EntitySetMap {
    public static EntitySetList call(EntitySetMap map) {
        EntitySetList values = map.values();
        values.sort();
        return values;
    }
}
