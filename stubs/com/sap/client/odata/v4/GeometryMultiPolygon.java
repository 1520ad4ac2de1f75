// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.MutableInt;

/** A geometry MultiPolygon value. */
public class GeometryMultiPolygon extends GeometryValue {
    private MultiPolygonCoordinates coordinates_;

    public MultiPolygonCoordinates getCoordinates() { return (MultiPolygonCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(MultiPolygonCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOMETRY_MULTI_POLYGON; }

    public String formatWKT(boolean allowMissingSrid) {
        return CharBuffer.join2(WellKnownText.optionalSRID(getSrsCode(), allowMissingSrid), getCoordinates().formatWKT());
    }

    public static GeometryMultiPolygon parseWKT(String wkt) { return parseWKT(wkt, false); }

    public static GeometryMultiPolygon parseWKT(String wkt, boolean allowMissingSrid) {
        MutableInt srid = new MutableInt();
        String coords = WellKnownText.afterParsingSRID(wkt, srid, allowMissingSrid);
        GeometryMultiPolygon result = new GeometryMultiPolygon();
        result.setSrsCode(srid.getValue());
        result.setCoordinates(MultiPolygonCoordinates.parseWKT(coords));
        return result;
    }
}
