// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.json;

/** A string token (the unescaped text). */
public class JsonStringToken extends JsonToken {
    private final String value_;

    private JsonStringToken(String value) { value_ = value; }

    public static JsonStringToken of(String value) { return new JsonStringToken(value); }

    public String getValue() { return value_; }

    public int getType() { return 3; }

    public String toString() { return com.sap.client.odata.v4.core.StringFunction.toJSON(value_); }
}
