/*
 * Builds a new StringMap that swaps keys and values, so each entry's value becomes a key that maps
 * back to its original key. The result is presized to the source size, and the source map is only
 * read. When two keys share a value, both are set under that value one after another in entries()
 * order.
 */
package com.sap.client.odata.v4;

/**
 * Returns a map with keys and values swapped.
 */
abstract class Map_invert_StringMap_StringMap {

    public static StringMap call(final StringMap map) {
        final StringMap result = new StringMap(map.size());
        final StringMap.EntryList entries = map.entries();
        for (int i_ = 0, l_ = entries.length(); i_ < l_; i_++) {
            final StringMap.Entry entry = entries.get(i_);
            final String key = entry.getKey();
            result.set(entry.getValue(), key);
        }
        return result;
    }

}
