/*
 * Gets the map's property values as a list, sorts it, and returns it.
 */
package com.sap.client.odata.v4;

abstract class Map_sortedValues_PropertyMap {
    public static PropertyList call(PropertyMap map) {
        PropertyList values = map.values();
        values.sort();
        return values;
    }
}
