package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.MutableInt;

/**
 * Represents a point in OData v4.
 */
public class GeometryPoint extends GeometryValue
{
    /**
     * Returns the dynamic encapsulation that contains the specified value as {@link GeometryPoint}.
     * @param o The dynamic encapsulation, or 
     * <code>null</code>.
     * @return If the encapsulation contains a {@link GeometryPoint}, this method returns that geometry value;
     * otherwise, this method returns 
     * <code>null</code>.
     */
    public static GeometryPoint castOptional(DataValue o){
        return Any_asNullable_data_GeometryPoint.cast(o);
    }

    /**
     * Returns the dynamic encapsulation that contains the specified value as {@link GeometryPoint}.
     * @param o The dynamic encapsulation.
     * @return If the encapsulation contains a {@link GeometryPoint}, this method returns that geometry value;
     * otherwise, this method throws an error.
     */
    public static GeometryPoint castRequired(DataValue o){
        return Any_as_data_GeometryPoint.cast(o);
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
     * Gets the coordinates of this point.
     */
    public PointCoordinates getCoordinates(){
        // The field is checked by CheckProperty.isDefined under the name "coordinates" before it
        // is cast and returned.
        return (PointCoordinates) CheckProperty.isDefined(this, "coordinates", coordinates_);
    }

    /**
     * Gets the data type of this instance.
     */
    public DataType getDataType(){
        return BasicType.GEOMETRY_POINT;
    }

    /**
     * Parses the specified data value from JSON, reading from <code>json</code>.
     * @param json The JSON string.
     * @return The parsed data value.
     */
    public static GeometryPoint parse(String json){
        return Any_as_data_GeometryPoint.cast(GeometryValue.parseAny(json, BasicType.GEOMETRY_POINT));
    }

    public static GeometryPoint parseWKT(String wkt){
        return GeometryPoint.parseWKT(wkt, false);
    }

    public static GeometryPoint parseWKT(String wkt, boolean allowMissingSrid){
        // Starts at 0, the same as GeometryValue.DEFAULT_SRID, and is handed to afterParsingSRID
        // to receive the parsed SRID.
        MutableInt srid = GeometryPoint.newMutableInt(0);
        String wktCoords = WellKnownText.afterParsingSRID(wkt, srid, allowMissingSrid);
        // Only the text returned by afterParsingSRID is parsed as coordinates, not the original
        // wkt.
        return GeometryPoint.newPoint(srid.getValue(), PointCoordinates.parseWKT(wktCoords));
    }

    /**
     * Sets the coordinates of this point.
     * @param value The new coordinates.
     */
    public void setCoordinates(PointCoordinates value){
        coordinates_ = value;
    }

    private PointCoordinates coordinates_;

    private static MutableInt newMutableInt(int value){
        MutableInt result = new MutableInt();
        result.setValue(value);
        return result;
    }

    /**
     * Sets the SRS code only; the SRS name is left unset.
     */
    private static GeometryPoint newPoint(int srsCode, PointCoordinates coordinates){
        GeometryPoint point = new GeometryPoint();
        point.setSrsCode(srsCode);
        point.setCoordinates(coordinates);
        return point;
    }
}
