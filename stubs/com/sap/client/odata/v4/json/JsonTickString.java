// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.json;

/** An OData V2 date string such as "\/Date(1714557600000)\/": its text is written with escaped slashes. */
public class JsonTickString extends JsonString {
    private JsonTickString(String value) { super(value); }

    /** From the inner text, e.g. "Date(1714557600000)". */
    public static JsonTickString ofTick(String tick) { return new JsonTickString("/" + tick + "/"); }

    public boolean isTick() { return true; }

    public String toString() { return "\"\\/" + getValue().substring(1, getValue().length() - 1) + "\\/\""; }
}
