package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.MutableInt;

/**
 * Represents a polygon in OData v4.
 */
public class GeometryPolygon extends GeometryValue
{
    /**
     * Returns the dynamic encapsulation that contains the specified value as {@link GeometryPolygon}.
     * @param o The dynamic encapsulation, or 
     * <code>null</code>.
     * @return If the encapsulation contains a {@link GeometryPolygon}, this method returns that geometry value;
     * otherwise, this method returns 
     * <code>null</code>.
     */
    public static GeometryPolygon castOptional(DataValue o){
        return Any_asNullable_data_GeometryPolygon.cast(o);
    }

    /**
     * Returns the dynamic encapsulation that contains the specified value as {@link GeometryPolygon}.
     * @param o The dynamic encapsulation.
     * @return If the encapsulation contains a {@link GeometryPolygon}, this method returns that geometry value;
     * otherwise, this method throws an error.
     */
    public static GeometryPolygon castRequired(DataValue o){
        return Any_as_data_GeometryPolygon.cast(o);
    }

    /**
     * Defaults to false, so callers that do not opt in get the stricter SRID handling of
     * optionalSRID.
     */
    public String formatWKT(){
        return this.formatWKT(false);
    }

    public String formatWKT(boolean allowMissingSrid){
        // The SRID part comes first, followed by the coordinate text; fails in getCoordinates if
        // no coordinates were set.
        return CharBuffer.join2(WellKnownText.optionalSRID(this.getSrsCode(), allowMissingSrid), this.getCoordinates().formatWKT());
    }

    /**
     * Gets the coordinates of this polygon.
     */
    public PolygonCoordinates getCoordinates(){
        // The field is checked by CheckProperty.isDefined under the name "coordinates" before it
        // is cast and returned.
        return (PolygonCoordinates) CheckProperty.isDefined(this, "coordinates", coordinates_);
    }

    /**
     * Gets the data type of this instance.
     */
    public DataType getDataType(){
        return BasicType.GEOMETRY_POLYGON;
    }

    /**
     * Parses the specified data value from JSON, reading from <code>json</code>.
     * @param json The JSON string.
     * @return The parsed data value.
     */
    public static GeometryPolygon parse(String json){
        return Any_as_data_GeometryPolygon.cast(GeometryValue.parseAny(json, BasicType.GEOMETRY_POLYGON));
    }

    public static GeometryPolygon parseWKT(String wkt){
        return GeometryPolygon.parseWKT(wkt, false);
    }

    public static GeometryPolygon parseWKT(String wkt, boolean allowMissingSrid){
        // Starts at 0, the same as GeometryValue.DEFAULT_SRID, and is handed to afterParsingSRID
        // to receive the parsed SRID.
        MutableInt srid = GeometryPolygon.newMutableInt(0);
        String wktCoords = WellKnownText.afterParsingSRID(wkt, srid, allowMissingSrid);
        // Only the text returned by afterParsingSRID is parsed as polygon coordinates, not the
        // original wkt.
        return GeometryPolygon.newPolygon(srid.getValue(), PolygonCoordinates.parseWKT(wktCoords));
    }

    /**
     * Sets the coordinates of this polygon.
     * @param value The new coordinates.
     */
    public void setCoordinates(PolygonCoordinates value){
        coordinates_ = value;
    }

    private PolygonCoordinates coordinates_;

    private static MutableInt newMutableInt(int value){
        MutableInt result = new MutableInt();
        result.setValue(value);
        return result;
    }

    /**
     * Sets the SRS code only; the SRS name is left unset.
     */
    private static GeometryPolygon newPolygon(int srsCode, PolygonCoordinates coordinates){
        GeometryPolygon polygon = new GeometryPolygon();
        polygon.setSrsCode(srsCode);
        polygon.setCoordinates(coordinates);
        return polygon;
    }
}
