// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.json;

abstract class Map_sortedValues_JsonObject {
    /** The values of the map in the order of their sorted keys. */
    public static JsonArray call(JsonObject map) {
        JsonObject.EntryList entries = Map_sortedEntries_JsonObject.call(map);
        JsonArray values = new JsonArray(entries.length());
        for (int i = 0; i < entries.length(); i++) values.add(entries.get(i).getValue());
        return values;
    }
}
