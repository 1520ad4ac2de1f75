// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Unicode general category tests on code points. */
public abstract class UnicodeClass {
    public static boolean isL(int c) { return Character.isLetter(c); }

    public static boolean isNl(int c) { return Character.getType(c) == Character.LETTER_NUMBER; }

    public static boolean isNd(int c) { return Character.getType(c) == Character.DECIMAL_DIGIT_NUMBER; }

    public static boolean isMn(int c) { return Character.getType(c) == Character.NON_SPACING_MARK; }

    public static boolean isMc(int c) { return Character.getType(c) == Character.COMBINING_SPACING_MARK; }

    public static boolean isPc(int c) { return Character.getType(c) == Character.CONNECTOR_PUNCTUATION; }

    public static boolean isCf(int c) { return Character.getType(c) == Character.FORMAT; }
}
