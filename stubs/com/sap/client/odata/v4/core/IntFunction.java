// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Static int helpers. */
public abstract class IntFunction {
    public static String toString(int value) { return Integer.toString(value); }

    public static String toString(int value, int radix) { return Integer.toString(value, radix); }

    /** The code point in "U+XXXX" form. */
    public static String unicodePlus(int codePoint) {
        String hex = Integer.toHexString(codePoint).toUpperCase(java.util.Locale.ROOT);
        while (hex.length() < 4) hex = "0" + hex;
        return "U+" + hex;
    }
}
