package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.MutableInt;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.json.GeoJson;

/**
 * Represents a geometry value in OData v4.
 */
public abstract class GeometryValue extends GeospatialValue
{
    /**
     * The default SRID.
     */
    public static final int DEFAULT_SRID = 0;

    /**
     * Returns the dynamic encapsulation that contains the specified value as {@link GeometryValue}.
     * @param o The dynamic encapsulation, or 
     * <code>null</code>.
     * @return If the encapsulation contains a {@link GeometryValue}, this method returns that geometry value;
     * otherwise, this method returns 
     * <code>null</code>.
     */
    public static GeometryValue castOptional(DataValue o){
        return Any_asNullable_data_GeometryValue.cast(o);
    }

    /**
     * Returns the dynamic encapsulation that contains the specified value as {@link GeometryValue}.
     * @param o The dynamic encapsulation.
     * @return If the encapsulation contains a {@link GeometryValue}, this method returns that geometry value;
     * otherwise, this method throws an error.
     */
    public static GeometryValue castRequired(DataValue o){
        return Any_as_data_GeometryValue.cast(o);
    }

    /**
     * Defaults to false, so callers that do not opt in get the stricter SRID handling.
     */
    public String formatWKT(){
        return this.formatWKT(false);
    }

    /**
     * Formats this value into a geometry well-known text string.
     */
    public abstract String formatWKT(boolean allowMissingSrid);

    /**
     * The spatial reference system (SRS) of this geospatial value.
     */
    public int getSrsCode(){
        return _srsCode;
    }

    private int _srsCode;

    /**
     * Gets the spatial reference system (SRS) name of this geospatial value, if any.
     */
    public String getSrsName(){
        return _srsName;
    }

    private String _srsName;

    /**
     * Parses the specified data value from JSON, reading from <code>json</code>.
     * @param json The JSON string.
     * @param dataType The expected geometry type.
     * @return The parsed data value.
     */
    public static GeometryValue parseAny(String json, DataType dataType){
        // Non-geometry types are rejected before any JSON is read, and the message names the type
        // that was found.
        if (!dataType.isGeometry())
            throw UsageException.withMessage(CharBuffer.join3("Expected Geometry type, found ", dataType.getName(), "."));
        DataValue value = GeoJson.parse(json, dataType);
        return Any_as_data_GeometryValue.cast(value);
    }

    public static GeometryValue parseAnyWKT(String wkt){
        return GeometryValue.parseAnyWKT(wkt, false);
    }

    public static GeometryValue parseAnyWKT(String wkt, boolean allowMissingSrid){
        // Uppercasing and trimming happen before the keyword checks, so "point(1 2)" with
        // surrounding spaces still matches. The original wkt is used only in the error message.
        String wktUpper = StringFunction.trim(StringFunction.toUpperCase(wkt));
        MutableInt srid = GeometryValue.newMutableInt(0);
        // The SRID is read once here. The subtype parsers get only the remaining text.
        wktUpper = WellKnownText.afterParsingSRID(wktUpper, srid, allowMissingSrid);
        GeometryValue result;
        // No keyword is a prefix of another, so the order of these checks does not change which
        // parser is chosen. "COLLECTION" and "GEOMETRYCOLLECTION" both lead to GeometryCollection.
        if (StringFunction.startsWith(wktUpper, "POINT"))
            result = GeometryPoint.parseWKT(wktUpper,false);
        else if (StringFunction.startsWith(wktUpper, "MULTIPOINT"))
            result = GeometryMultiPoint.parseWKT(wktUpper,false);
        else if (StringFunction.startsWith(wktUpper, "LINESTRING"))
            result = GeometryLineString.parseWKT(wktUpper,false);
        else if (StringFunction.startsWith(wktUpper, "MULTILINESTRING"))
            result = GeometryMultiLineString.parseWKT(wktUpper,false);
        else if (StringFunction.startsWith(wktUpper, "POLYGON"))
            result = GeometryPolygon.parseWKT(wktUpper,false);
        else if (StringFunction.startsWith(wktUpper, "MULTIPOLYGON"))
            result = GeometryMultiPolygon.parseWKT(wktUpper,false);
        else if (StringFunction.startsWith(wktUpper, "COLLECTION") || StringFunction.startsWith(wktUpper, "GEOMETRYCOLLECTION"))
            result = GeometryCollection.parseWKT(wktUpper,false);
        else
            throw WellKnownTextException.withMessage(CharBuffer.join2("Invalid geometry well-known text: ", wkt));
        result= (GeometryValue) NullableObject.getValue(result);
        // Applied last, so the SRID read at the top replaces whatever SRS code the subtype parser
        // stored.
        result.setSrsCode(srid.getValue());
        return result;
    }

    /**
     * Sets the spatial reference system (SRS) of this geospatial value.
     * @param value The new SRID.
     */
    public void setSrsCode(int value){
        _srsCode = value;
    }

    /**
     * Sets the spatial reference system (SRS) name of this geospatial value, if any.
     * @param value The SRS name, or <code>null</code> if the value does not specify one.
     */
    public void setSrsName(String value){
        _srsName = value;
    }

    public String toString(){
        // Produces GeoJSON, not well-known text; use formatWKT for WKT.
        return GeoJson.format(this);
    }

    /**
     * Geographic coordinates where the X-axis is horizontal (longitude E-W), and the Y-axis is vertical (latitude N-S).
     * @param latitude The latitude, from -90 at south pole, increasing towards the equator up to +90 at the north pole.
     * @param longitude The longitude, from -180W increasing eastward.
     * @return The point with the specified coordinates.
     */
    public static GeometryPoint withLatitudeLongitude(double latitude, double longitude){
        // The arguments are swapped: longitude becomes x and latitude becomes y. For example,
        // withLatitudeLongitude(48.1, 11.6) gives x = 11.6 and y = 48.1.
        return GeometryPoint.withXY(longitude, latitude);
    }

    /**
     * Returns a geometry point with the specified 2D coordinates.
     */
    public static GeometryPoint withXY(double x, double y){
        // The point keeps its SRS code field at its initial 0, equal to DEFAULT_SRID.
        return GeometryValue.newPoint(PointCoordinates.withXY(x, y));
    }

    /**
     * Returns a geometry point with the specified 2D coordinates and measurement.
     */
    public static GeometryPoint withXYM(double x, double y, double measurement){
        return GeometryValue.newPoint(PointCoordinates.withXYM(x, y, measurement));
    }

    /**
     * Returns a geometry point with the specified 3D coordinates.
     */
    public static GeometryPoint withXYZ(double x, double y, double z){
        return GeometryValue.newPoint(PointCoordinates.withXYZ(x, y, z));
    }

    /**
     * Returns a geometry point with the specified 3D coordinates and measurement.
     */
    public static GeometryPoint withXYZM(double x, double y, double z, double measurement){
        return GeometryValue.newPoint(PointCoordinates.withXYZM(x, y, z, measurement));
    }

    private static MutableInt newMutableInt(int value){
        MutableInt result = new MutableInt();
        result.setValue(value);
        return result;
    }

    /**
     * Sets no SRS code or SRS name, only the coordinates.
     */
    private static GeometryPoint newPoint(PointCoordinates coordinates){
        GeometryPoint point = new GeometryPoint();
        point.setCoordinates(coordinates);
        return point;
    }

}
