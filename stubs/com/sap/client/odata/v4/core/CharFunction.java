// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Static char helpers. */
public abstract class CharFunction {
    public static boolean isDigit(char c) { return c >= '0' && c <= '9'; }

    public static boolean isLowerCase(char c) { return Character.isLowerCase(c); }

    public static boolean isUpperCase(char c) { return Character.isUpperCase(c); }

    public static String toString(char c) { return String.valueOf(c); }

    public static char toUpperCase(char c) { return Character.toUpperCase(c); }
}
