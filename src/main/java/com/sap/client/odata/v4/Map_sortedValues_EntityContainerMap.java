/*
 * Returns the entity container values of the map as one list, sorted in place before return.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_EntityContainerMap {
    public static EntityContainerList call(EntityContainerMap map) {
        EntityContainerList values = map.values();
        values.sort();
        return values;
    }
}
