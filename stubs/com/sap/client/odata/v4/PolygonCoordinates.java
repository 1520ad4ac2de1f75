// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;

/** The rings of a polygon: an exterior ring, then holes. */
public class PolygonCoordinates extends ListBase {
    public static final PolygonCoordinates empty = new PolygonCoordinates(Integer.MIN_VALUE);

    public PolygonCoordinates() { this(4); }

    public PolygonCoordinates(int initialCapacity) { super(initialCapacity); }

    public void add(LineStringCoordinates ring) { getUntypedList().add(ring); }

    public LineStringCoordinates get(int index) { return Any_as_data_LineStringCoordinates.cast(getUntypedList().get(index)); }

    public DataType getDataType() { return BasicType.LIST; }

    String formatWKT() { return formatWKT(true); }

    String formatWKT(boolean withKind) {
        StringBuilder sb = new StringBuilder(withKind ? "Polygon(" : "(");
        for (int i = 0; i < length(); i++) {
            if (i > 0) sb.append(',');
            sb.append(get(i).formatWKT(false));
        }
        return sb.append(')').toString();
    }

    static PolygonCoordinates parseWKT(String text) { return parseWKT(text, true); }

    static PolygonCoordinates parseWKT(String text, boolean hasKind) {
        StringList rings = WellKnownText.splitWithComma(WellKnownText.expectKindParens(text.trim(), "Polygon", hasKind));
        PolygonCoordinates p = new PolygonCoordinates(rings.length());
        for (int i = 0; i < rings.length(); i++) p.add(LineStringCoordinates.parseWKT(rings.get(i).trim(), false));
        if (p.length() < 1) throw WellKnownTextException.withMessage(CharBuffer.join2("Invalid polygon coordinates: ", text));
        return p;
    }
}
