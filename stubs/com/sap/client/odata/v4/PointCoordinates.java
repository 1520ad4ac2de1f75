// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;

/** The numbers of one point: x, y, then optional z and m. */
public class PointCoordinates extends ListBase {
    public PointCoordinates() { this(4); }

    public PointCoordinates(int initialCapacity) { super(initialCapacity); }

    public void add(double value) { getUntypedList().add(DoubleValue.of(value)); }

    public double get(int index) { return DoubleValue.unwrap(getUntypedList().get(index)); }

    public DataType getDataType() { return BasicType.LIST; }

    public static PointCoordinates withXY(double x, double y) {
        PointCoordinates p = new PointCoordinates(2);
        p.add(x); p.add(y);
        return p;
    }

    public static PointCoordinates withXYZ(double x, double y, double z) {
        PointCoordinates p = withXY(x, y);
        p.add(z);
        return p;
    }

    public static PointCoordinates withXYM(double x, double y, double m) {
        PointCoordinates p = withXY(x, y);
        p.add(m);
        return p;
    }

    public static PointCoordinates withXYZM(double x, double y, double z, double m) {
        PointCoordinates p = withXYZ(x, y, z);
        p.add(m);
        return p;
    }

    String formatWKT() { return formatWKT(true, true); }

    /** "Point(1 2)"; without the kind "(1 2)"; without kind and parentheses "1 2". */
    String formatWKT(boolean withKind, boolean withParens) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length(); i++) {
            if (i > 0) sb.append(' ');
            sb.append(WellKnownNumber.format(get(i)));
        }
        String text = sb.toString();
        if (withKind || withParens) text = CharBuffer.join3("(", text, ")");
        return withKind ? "Point" + text : text;
    }

    static PointCoordinates parseWKT(String text) { return parseWKT(text, true); }

    static PointCoordinates parseWKT(String text, boolean hasKind) {
        String content = text.trim();
        if (hasKind || content.startsWith("(")) content = WellKnownText.expectKindParens(content, "Point", hasKind);
        StringList numbers = WellKnownText.splitWithSpace(content.trim());
        PointCoordinates p = new PointCoordinates(numbers.length());
        for (int i = 0; i < numbers.length(); i++) {
            String n = numbers.get(i).trim();
            if (n.length() == 0) continue;
            try {
                p.add(Double.parseDouble(n));
            } catch (NumberFormatException e) {
                throw WellKnownTextException.withMessage(CharBuffer.join2("Invalid point coordinates: ", text));
            }
        }
        if (p.length() < 2) throw WellKnownTextException.withMessage(CharBuffer.join2("Invalid point coordinates: ", text));
        return p;
    }

    /** Number formatting for well-known text: whole numbers without a fraction. */
    static final class WellKnownNumber {
        static String format(double d) {
            return com.sap.client.odata.v4.core.DoubleFunction.toString(d);
        }
    }
}
