// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.json;

/** A token of the JSON lexer. Types: 0 null, 1 boolean, 2 number, 3 string, 4 ':', 5 ',', 6 '[', 7 ']', 8 '{', 9 '}', 10 end. */
public abstract class JsonToken {
    public abstract int getType();

    public abstract String toString();

    /** Throws a JsonException saying what was expected and which token was found. */
    public void throwExpected(String expected) {
        String found = getType() == 10 ? "end of input" : toString();
        throw JsonException.withMessage("Expected " + expected + ", found " + found + ".");
    }
}
