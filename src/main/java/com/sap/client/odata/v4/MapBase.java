package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.UntypedMap;

/**
 * Dynamic base class for typed maps.
 */
public abstract class MapBase {

    /**
     * Removes all entries from this map.
     */
    public void clear() {
        // Every operation delegates to getUntypedMap(), and subclasses supply the storage.
        getUntypedMap().clear();
    }

    /**
     * @return <code>true</code> if the map is empty.
     */
    public boolean isEmpty() {
        // Emptiness is judged by the size of the untyped map.
        return getUntypedMap().size() == 0;
    }

    /**
     * @return the number of entries.
     */
    public int size() {
        return getUntypedMap().size();
    }

    /**
     * @return the string representation of this map.
     */
    @Override
    public String toString() {
        return getUntypedMap().toString();
    }

    /**
     * Returns the untyped base map implementing this typed map.
     *
     * @return the untyped base map.
     */
    public abstract UntypedMap getUntypedMap();
}
