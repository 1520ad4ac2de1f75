// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.MutableInt;

/** A geometry LineString value. */
public class GeometryLineString extends GeometryValue {
    private LineStringCoordinates coordinates_;

    public LineStringCoordinates getCoordinates() { return (LineStringCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(LineStringCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOMETRY_LINE_STRING; }

    public String formatWKT(boolean allowMissingSrid) {
        return CharBuffer.join2(WellKnownText.optionalSRID(getSrsCode(), allowMissingSrid), getCoordinates().formatWKT());
    }

    public static GeometryLineString parseWKT(String wkt) { return parseWKT(wkt, false); }

    public static GeometryLineString parseWKT(String wkt, boolean allowMissingSrid) {
        MutableInt srid = new MutableInt();
        String coords = WellKnownText.afterParsingSRID(wkt, srid, allowMissingSrid);
        GeometryLineString result = new GeometryLineString();
        result.setSrsCode(srid.getValue());
        result.setCoordinates(LineStringCoordinates.parseWKT(coords));
        return result;
    }
}
