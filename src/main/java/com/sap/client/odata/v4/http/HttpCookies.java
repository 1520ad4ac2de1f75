/*
 * Holds cookies in a StringMap keyed by the name exactly as given; unlike HttpHeaders, no case
 * folding is done here. The shared empty instance wraps StringMap.empty through create and does
 * not use a per-instance map. entries and sortedEntries build new entry lists by looking each key
 * up again with get. copy replays those entries into a new instance with its own map, so a copy
 * taken from the concurrent wrapper is a plain, unsynchronized object.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.StringMap;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.json.JsonObject;
import com.sap.client.odata.v4.json.JsonString;

public class HttpCookies {

// Public.
    public static final HttpCookies empty = create(StringMap.empty);

    public void clear() {
        values.clear();
    }

    /**
     * The wrapper shares this object rather than copying it, so updates through either one are
     * visible to both, but only calls made through the wrapper are locked.
     */
    public HttpCookies concurrent() {
        if (this instanceof ConcurrentHttpCookies) return (ConcurrentHttpCookies)this;
        return new ConcurrentHttpCookies(this);
    }

    public HttpCookies copy() {
        HttpCookies result = new HttpCookies();

        final StringMap.EntryList entries = entries();
        for (int i=0, length=entries.length(); i<length; ++i) {
            StringMap.Entry entry = entries.get(i);
            result.set(entry.getKey(), entry.getValue());
        }

        return result;
    }

    public boolean delete(String name) {
        return values.delete(name);
    }

    public StringMap.EntryList entries() {
        final StringList keys = keys();

        final StringMap.EntryList result = new StringMap.EntryList(keys.length());

        for (int i=0, length=keys.length(); i<length; ++i) {
            final String key = keys.get(i);
            result.add(newEntry(NullableString.getValue(get(key)), key));
        }

        return result;
    }

    public String get(String name) {
        return values.get(name);
    }

    public boolean has(String name) {
        return values.has(name);
    }

    public StringList keys() {
        return values.keys();
    }

    public void set(String name, String value) {
        values.set(name, value);
    }

    public int size() {
        return values.size();
    }

    public StringMap.EntryList sortedEntries() {
        final StringList keys = keys();

        final StringMap.EntryList result = new StringMap.EntryList(keys.length());

        // Sorting ignores case, so keys "b", "A", "C" come out as "A", "b", "C".
        final StringList sorted = keys.sortIgnoreCase();
        for (int k=0, length=sorted.length(); k<length; ++k) {
            final String key = sorted.get(k);
            result.add(newEntry(NullableString.getValue(get(key)), key));
        }

        return result;
    }

    public String toString() {
        JsonObject object = toJsonObject();
        // "@type" is set after the cookies are copied in, so it replaces a cookie with that name
        // in the output.
        object.set("@type", JsonString.of("HttpCookies"));
        return object.toString();
    }

// Internal.
    JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();

        final StringMap.EntryList entries = values.entries();
        for (int i=0, length=entries.length(); i<length; ++i) {
            StringMap.Entry entry = entries.get(i);
            result.set(entry.getKey(), JsonString.of(entry.getValue()));
        }

        return result;
    }

// Internal.
    private static HttpCookies create(StringMap values) {
        final HttpCookies result = new HttpCookies();
        result.values = values;
        return result;
    }

    private StringMap values = new StringMap();

// Local.
    private static StringMap.Entry newEntry(String value, String key) {
        final StringMap.Entry result = new StringMap.Entry();
        result.setValue(value);
        result.setKey(key);
        return result;
    }
}
