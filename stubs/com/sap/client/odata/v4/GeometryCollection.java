// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.MutableInt;

/** A collection of geometry values; in well-known text "GeometryCollection(Point(1 2),...)". */
public class GeometryCollection extends GeometryValue {
    private GeometryValueList geometries_;

    public GeometryValueList getGeometries() { return (GeometryValueList)CheckProperty.isDefined(this, "geometries", geometries_); }

    public void setGeometries(GeometryValueList value) { geometries_ = value; }

    public DataType getDataType() { return BasicType.GEOMETRY_COLLECTION; }

    public String formatWKT(boolean allowMissingSrid) {
        StringBuilder sb = new StringBuilder("GeometryCollection(");
        GeometryValueList items = getGeometries();
        for (int i = 0; i < items.length(); i++) {
            if (i > 0) sb.append(',');
            sb.append(items.get(i).formatWKT(false));
        }
        return CharBuffer.join2(WellKnownText.optionalSRID(getSrsCode(), allowMissingSrid), sb.append(')').toString());
    }

    public static GeometryCollection parseWKT(String wkt) { return parseWKT(wkt, false); }

    public static GeometryCollection parseWKT(String wkt, boolean allowMissingSrid) {
        MutableInt srid = new MutableInt();
        String text = WellKnownText.afterParsingSRID(wkt, srid, allowMissingSrid).trim();
        int open = text.indexOf('(');
        if (open < 0 || !text.endsWith(")")) throw WellKnownTextException.withMessage(CharBuffer.join2("Invalid geometry collection: ", wkt));
        StringList parts = WellKnownText.splitWithComma(text.substring(open + 1, text.length() - 1));
        GeometryValueList items = new GeometryValueList(parts.length());
        for (int i = 0; i < parts.length(); i++) {
            if (parts.get(i).trim().length() > 0) items.add(GeometryValue.parseAnyWKT(parts.get(i).trim(), false));
        }
        GeometryCollection result = new GeometryCollection();
        result.setSrsCode(srid.getValue());
        result.setGeometries(items);
        return result;
    }
}
