// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.MutableInt;

/** A geometry MultiLineString value. */
public class GeometryMultiLineString extends GeometryValue {
    private MultiLineStringCoordinates coordinates_;

    public MultiLineStringCoordinates getCoordinates() { return (MultiLineStringCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(MultiLineStringCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOMETRY_MULTI_LINE_STRING; }

    public String formatWKT(boolean allowMissingSrid) {
        return CharBuffer.join2(WellKnownText.optionalSRID(getSrsCode(), allowMissingSrid), getCoordinates().formatWKT());
    }

    public static GeometryMultiLineString parseWKT(String wkt) { return parseWKT(wkt, false); }

    public static GeometryMultiLineString parseWKT(String wkt, boolean allowMissingSrid) {
        MutableInt srid = new MutableInt();
        String coords = WellKnownText.afterParsingSRID(wkt, srid, allowMissingSrid);
        GeometryMultiLineString result = new GeometryMultiLineString();
        result.setSrsCode(srid.getValue());
        result.setCoordinates(MultiLineStringCoordinates.parseWKT(coords));
        return result;
    }
}
