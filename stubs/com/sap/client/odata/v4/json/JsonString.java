// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.json;

/** A JSON string element. */
public class JsonString extends JsonElement {
    private final String value_;

    JsonString(String value) { value_ = value; }

    public static JsonString of(String value) { return new JsonString(value); }

    public int getType() { return TYPE_STRING; }

    public String getValue() { return value_; }

    /** The string's text as it stands, e.g. "/Date(1714557600000)/" for an OData V2 date. */
    public String unquoted() { return value_; }

    /** True for OData V2 tick strings ("\/Date(...)\/"), which are written verbatim. */
    public boolean isTick() { return false; }

    public String toString() { return com.sap.client.odata.v4.core.StringFunction.toJSON(value_); }
}
