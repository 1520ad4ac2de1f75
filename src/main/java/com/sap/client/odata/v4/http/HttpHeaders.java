/*
 * Stores HTTP headers case-insensitively in two StringMaps keyed by the lowercased name: names
 * keeps the spelling last passed to set, and values keeps the value. get, has, set and delete
 * lowercase the name first, while keys, entries and the JSON form report the stored spelling.
 * parse fills the headers from a CRLF-separated block and merges repeated names. It puts the
 * status line either into the given HttpRequest or into pseudo-headers.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.StringMap;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.json.JsonObject;
import com.sap.client.odata.v4.json.JsonString;

public class HttpHeaders {

// Public.
    public static final HttpHeaders empty = create(StringMap.empty, StringMap.empty);

    /**
     * Both maps are cleared together so that they keep the same keys.
     */
    public void clear() {
        names.clear();
        values.clear();
    }

    /**
     * The wrapper shares this object's maps rather than copying them, and only calls made through
     * the wrapper are locked.
     */
    public HttpHeaders concurrent() {
        if (this instanceof ConcurrentHttpHeaders) return (ConcurrentHttpHeaders)this;
        return new ConcurrentHttpHeaders(this);
    }

    /**
     * Entries carry the stored spelling, which set lowercases again, so the copy has the same keys
     * and the same spelling.
     */
    public HttpHeaders copy() {
        HttpHeaders result = new HttpHeaders();

        final StringMap.EntryList entries = entries();
        for (int i=0, length=entries.length(); i<length; ++i) {
            StringMap.Entry entry = entries.get(i);
            result.set(entry.getKey(), entry.getValue());
        }

        return result;
    }

    public boolean delete(String name) {
        final String key = StringFunction.toLowerCase(name);

        // The result reports whether the name was present in names. The values map is updated in
        // step, and its result is discarded.
        final boolean result = names.delete(key);

        Ignore.valueOf_boolean(values.delete(key));

        return result;
    }

    public static HttpHeaders emptyIfNull(HttpHeaders headers) {
        return Default_empty_HttpHeaders.ifNull(headers);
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

    /**
     * get("content-type") finds a header set as "Content-Type" because both become the same key.
     */
    public String get(String name) {
        final String key = StringFunction.toLowerCase(name);
        return values.get(key);
    }

    public boolean has(String name) {
        final String key = StringFunction.toLowerCase(name);
        return values.has(key);
    }

    public StringList keys() {
        return names.values();
    }

    public void parse(String value, HttpRequest reference)
    {
        // A line without a colon is read as a status line or else ignored, which also skips the
        // empty line that ends a header block.
        final StringList lines = StringList.split(value, "\r\n");

        for (int i=0, length= lines.length(); i<length; ++i) {
            final String str = lines.get(i);
            final int at = StringFunction.indexOf(str, ":");

            if (at == -1) {
                // Status line, e.g. "HTTP/1.1 200 OK".
                if (StringFunction.startsWith(str, "HTTP/")) {
                    // The status is the text between the first and second space: "HTTP/1.1 404 Not
                    // Found" gives 404 and "Not Found". A status line with no second space is
                    // ignored.
                    int start = StringFunction.indexOf(str, " ");
                    if (start != -1) {
                        start++;
                        final int end = StringFunction.indexOf(str, " ", start);
                        if (end != -1) {
                            final int status = SchemaFormat.toInt(StringFunction.substring(str, start, end));
                            final String statusText = StringFunction.substring(str, end + 1);
                            // With no request to update, the status and its text are stored as the
                            // headers "status" and "statusText".
                            if (reference != null) {
                                reference.setStatus(status);
                                reference.setStatusText(statusText);
                            } else {
                                set("status", IntFunction.toString(status));
                                set("statusText", statusText);
                            }
                        }
                    }
                }
                continue;
            }

            // Name and value are both trimmed. The value starts after the first colon, so "Host:
            // h:8080" keeps "h:8080".
            final String name = StringFunction.trim(StringFunction.substring(str, 0, at));
            final String tmp = StringFunction.trim(StringFunction.substring(str,at+1));

            final String current = get(name);
            // A repeated name is appended with a comma: "Accept: a" followed by "accept: b" gives
            // the value "a,b", stored under the later spelling "accept".
            final String merged = current != null
                    ? CharBuffer.join3(current, ",", tmp)
                    : tmp;
            // A line that starts with a colon has an empty name and is dropped.
            if (name.length() != 0) set(name, merged);
        }
    }

    public void set(String name, String value) {
        final String key = StringFunction.toLowerCase(name);

        // Setting an existing name in another case replaces both the value and the remembered
        // spelling.
        names.set(key,name);

        values.set(key,value);
    }

    /**
     * set, delete and clear update both maps together, so counting names gives the header count.
     */
    public int size() {
        return names.size();
    }

    public StringMap.EntryList sortedEntries() {
        final StringList keys = keys();

        final StringMap.EntryList result = new StringMap.EntryList(keys.length());

        final StringList sorted = keys.sortIgnoreCase();
        for (int k=0, length=sorted.length(); k<length; ++k) {
            final String key = sorted.get(k);
            result.add(newEntry(NullableString.getValue(get(key)), key));
        }

        return result;
    }

    public String toString() {
        JsonObject object = toJsonObject();
        object.set("@type", JsonString.of("HttpHeaders"));
        return object.toString();
    }

// Internal.
    JsonObject toJsonObject() {

        final JsonObject result = new JsonObject();

        final StringMap.EntryList entries = names.entries();
        for (int i=0, length=entries.length(); i<length; ++i) {
            final StringMap.Entry entry = entries.get(i);
            final String key = entry.getKey();
            // JSON member names use the stored spelling, and each value is looked up by the
            // lowercased key.
            result.set(entry.getValue(), JsonString.of(NullableString.getValue(values.get(key))));
        }

        return result;
    }

// Internal.
    private StringMap names = new StringMap();

    private StringMap values = new StringMap();

// Local.
    private static StringMap.Entry newEntry(String value, String key) {
        final StringMap.Entry result = new StringMap.Entry();
        result.setValue(value);
        result.setKey(key);
        return result;
    }

    /**
     * Used only for the shared empty instance, whose two maps are both StringMap.empty.
     */
    private static HttpHeaders create(StringMap names, StringMap values) {
        final HttpHeaders result = new HttpHeaders();
        result.names = names;
        result.values = values;
        return result;
    }
}
