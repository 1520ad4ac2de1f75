// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.math.BigDecimal;
import java.math.BigInteger;

/** Parses numbers from text; the parse* methods return null when the text is not a valid number of that type. */
public abstract class NumberParser {
    private static String clean(String s) {
        if (s == null) return null;
        s = s.trim();
        return s.startsWith("+") ? s.substring(1) : s;
    }

    public static Integer parseInt(String s) {
        try { return Integer.valueOf(clean(s)); } catch (RuntimeException e) { return null; }
    }

    public static Long parseLong(String s) {
        try { return Long.valueOf(clean(s)); } catch (RuntimeException e) { return null; }
    }

    public static Short parseShort(String s) {
        try { return Short.valueOf(clean(s)); } catch (RuntimeException e) { return null; }
    }

    public static Byte parseByte(String s) {
        try { return Byte.valueOf(clean(s)); } catch (RuntimeException e) { return null; }
    }

    public static boolean isInt(String s) { return parseInt(s) != null; }

    public static boolean isLong(String s) { return parseLong(s) != null; }

    public static boolean isInteger(String s) {
        try { new BigInteger(clean(s)); return true; } catch (RuntimeException e) { return false; }
    }

    public static boolean isDecimal(String s) {
        String c = clean(s);
        if (c == null || c.indexOf('e') >= 0 || c.indexOf('E') >= 0) return false;
        try { new BigDecimal(c); return true; } catch (RuntimeException e) { return false; }
    }
}
