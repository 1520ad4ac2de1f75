/*
 * Helpers for reading and writing well-known text. afterParsingSRID strips and checks an optional
 * "SRID=n;" prefix. expectKindParens strips a case-insensitive kind keyword and returns the text
 * inside the outer parentheses, and splitWithComma and splitWithSpace break that interior into
 * parts. optionalSRID writes the same "SRID=n;" prefix that afterParsingSRID reads. Malformed
 * input raises WellKnownTextException.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CharFunction;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.MutableInt;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;

class WellKnownText
{
public static String
afterParsingSRID(String wkt, MutableInt wktSRID, boolean hasWktSRID)
{
    // When hasWktSRID is false, the text comes back unchanged and wktSRID is not touched.
    if (hasWktSRID) {
        // 'SRID=' DIGIT1 ";"

        if (!StringFunction.startsWith(wkt, "SRID=")) {
            throw WellKnownTextException.withMessage(
                CharBuffer.join2("Missing 'SRID=' prefix: ", wkt));
        }
        // The search starts at 5, just past "SRID=". E.g. "SRID=123;POINT(1 2)" finds the
        // semicolon at 8, stores 123 in wktSRID and returns "POINT(1 2)".
        int semi = StringFunction.indexOfChar(wkt, ';', 5);
        if (semi == -1) {
            throw WellKnownTextException.withMessage(
                CharBuffer.join2("Missing semicolon after SRID: ", wkt));
        }

        // Valid SRIDs are in the range 0-99999.

        Integer srid =
            SchemaFormat.parseInt(StringFunction.slice(wkt, 5, semi)); // skip "SRID="
        int srid_;
        // A null from parseInt is rejected like an out-of-range value. The short-circuit assigns
        // srid_ only for a non-null result, and every path that skips the assignment throws.
        if (srid == null ||
                (srid_ = NullableInt.getValue(srid)) < 0 || srid_ > 99999) {
            throw WellKnownTextException.withMessage(
                CharBuffer.join2("Invalid SRID: ", wkt));
        }

        wktSRID.setValue(srid_);
        wkt = StringFunction.substring(wkt, semi + 1);
    }

    return wkt;
}

public static String
expectKindParens(String wkt, String kind, boolean expectKind)
{
    // [kind] ("EMPTY" | "(" interior ")")

    // Returns the text between the parentheses, or "" for "EMPTY".

    wkt = StringFunction.trim(wkt);
    int lenWkt = wkt.length();
    int preKindLen = 0;

    if (expectKind) {
        preKindLen = kind.length();
        // The length test comes first so the loop never reads past the end of wkt. Letters are
        // compared after CharFunction.toUpperCase, so "point" matches kind "POINT".
        boolean missingPrefix = (lenWkt < preKindLen);
        for (int i = 0; !missingPrefix && i < preKindLen; ++i) {
            if (CharFunction.toUpperCase(wkt.charAt(i)) != CharFunction.toUpperCase(kind.charAt(i))) {
                missingPrefix = true;
            }
        }
        if (missingPrefix) {
            throw WellKnownTextException.withMessage(
                CharBuffer.join4("Missing ", kind, " prefix: ", wkt));
        }
    }

    // Without expectKind, preKindLen stays 0 and the whole trimmed text is checked. E.g. "Point (1
    // 2)" with kind "POINT" leaves "(1 2)", while "Point EMPTY" leaves "EMPTY" and returns the
    // empty string.
    String result = StringFunction.trim(StringFunction.slice(wkt, preKindLen, lenWkt));
    if (StringFunction.equalsIgnoreCase(result, "empty")) {
        return "";
    }
    if (!StringFunction.startsWith(result, "(") || !StringFunction.endsWith(result, ")")) {
        throw WellKnownTextException.withMessage(
            CharBuffer.join2("Missing starting and/or ending parenthesis: ", result));
    }
    return StringFunction.slice(result, 1, -1);
}

public static String
optionalSRID(int srid, boolean mustAdd)
{
    // E.g. srid 123 with mustAdd gives "SRID=123;"; no range check is made here.
    return (mustAdd ? CharBuffer.join2(CharBuffer.join2("SRID=", IntFunction.toString(srid)), ";") : "");
}

public static StringList
splitWithComma(String s)
{
    StringList result = new StringList();
    int len = s.length();
    int parens = 0;
    int start = 0;
    int i;

    // parens tracks the nesting depth, so only commas outside all parentheses split. E.g. "(1 2,3
    // 4),(5 6)" yields "(1 2,3 4)" and "(5 6)". Parts are not trimmed.
    for (i = 0; i < len; ++i) {
        char c = s.charAt(i);
        if (c == ',' && parens == 0) {
            result.add(StringFunction.slice(s, start, i));
            start = i + 1;
        } else if (c == '(') {
            ++parens;
        } else if (c == ')') {
            --parens;
        }
    }

    if (parens != 0) {
        throw WellKnownTextException.withMessage(
            CharBuffer.join2("Mismatched parentheses: ", s));
    }
    // A trailing comma adds no empty last part, so "a," gives just "a". A leading comma gives an
    // empty first part, and an empty string gives an empty list.
    if (start < len) {
        result.add(StringFunction.slice(s, start));
    }

    return result;
}

public static StringList
splitWithSpace(String s)
{
    return StringList.split(s, " ");
}

} // WellKnownText
