// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.MutableInt;

/** A geometry MultiPoint value. */
public class GeometryMultiPoint extends GeometryValue {
    private MultiPointCoordinates coordinates_;

    public MultiPointCoordinates getCoordinates() { return (MultiPointCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(MultiPointCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOMETRY_MULTI_POINT; }

    public String formatWKT(boolean allowMissingSrid) {
        return CharBuffer.join2(WellKnownText.optionalSRID(getSrsCode(), allowMissingSrid), getCoordinates().formatWKT());
    }

    public static GeometryMultiPoint parseWKT(String wkt) { return parseWKT(wkt, false); }

    public static GeometryMultiPoint parseWKT(String wkt, boolean allowMissingSrid) {
        MutableInt srid = new MutableInt();
        String coords = WellKnownText.afterParsingSRID(wkt, srid, allowMissingSrid);
        GeometryMultiPoint result = new GeometryMultiPoint();
        result.setSrsCode(srid.getValue());
        result.setCoordinates(MultiPointCoordinates.parseWKT(coords));
        return result;
    }
}
