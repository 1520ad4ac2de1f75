// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** UTF-16 surrogate helpers. */
public abstract class UTF16 {
    public static boolean isHighSurrogate(char c) { return Character.isHighSurrogate(c); }

    public static boolean isLowSurrogate(char c) { return Character.isLowSurrogate(c); }

    public static boolean isSurrogate(char c) { return Character.isSurrogate(c); }

    public static int combineHighLow(char high, char low) { return Character.toCodePoint(high, low); }
}
