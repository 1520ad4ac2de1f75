/*
 * Converts geography and geometry data values to GeoJson text or trees and back. Formatting starts
 * in formatObject, which branches on the value's type code, lets formatSRID add an optional crs
 * member, then writes a "type" string plus either a "coordinates" array or a "geometries" array.
 * The coordinates array is built by nested helpers down to formatPoint, and the geometries array
 * by calling formatObject again for each collection member. Parsing runs the other way:
 * parseObject turns the JSON "type" string into a code in the range that fits the requested data
 * type, creates an empty value of that kind and passes it to parseGeography or parseGeometry.
 * Those read the crs through parseSRID and fill in coordinates, or recurse for collections. Every
 * method is static and no state is kept between calls.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.BasicType;
import com.sap.client.odata.v4.DataType;
import com.sap.client.odata.v4.DataValue;
import com.sap.client.odata.v4.GeographyCollection;
import com.sap.client.odata.v4.GeographyLineString;
import com.sap.client.odata.v4.GeographyMultiLineString;
import com.sap.client.odata.v4.GeographyMultiPoint;
import com.sap.client.odata.v4.GeographyMultiPolygon;
import com.sap.client.odata.v4.GeographyPoint;
import com.sap.client.odata.v4.GeographyPolygon;
import com.sap.client.odata.v4.GeographyValue;
import com.sap.client.odata.v4.GeographyValueList;
import com.sap.client.odata.v4.GeometryCollection;
import com.sap.client.odata.v4.GeometryLineString;
import com.sap.client.odata.v4.GeometryMultiLineString;
import com.sap.client.odata.v4.GeometryMultiPoint;
import com.sap.client.odata.v4.GeometryMultiPolygon;
import com.sap.client.odata.v4.GeometryPoint;
import com.sap.client.odata.v4.GeometryPolygon;
import com.sap.client.odata.v4.GeometryValue;
import com.sap.client.odata.v4.GeometryValueList;
import com.sap.client.odata.v4.LineStringCoordinates;
import com.sap.client.odata.v4.MultiLineStringCoordinates;
import com.sap.client.odata.v4.MultiPointCoordinates;
import com.sap.client.odata.v4.MultiPolygonCoordinates;
import com.sap.client.odata.v4.PointCoordinates;
import com.sap.client.odata.v4.PolygonCoordinates;
import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UndefinedException;

/**
 * GeoJson conversion.
 */
public abstract class GeoJson
{
	/**
	 * Format the given geography/geometry value structure as GeoJson
	 * string.
	 *
	 * @param aValue Geography/geometry data value structure.
	 * @return GeoJson compliant string.
	 */
	public static String format (final DataValue aValue)
	{
		// A null value becomes the literal text "null" rather than an object; any other value goes
		// through formatObject and is rendered with the JsonObject's own toString.
		return (aValue == null) ? "null" : formatObject(aValue).toString();
	}

	/**
	 * Builds one point array per vertex, in order, through formatPoint; the result is presized to
	 * the vertex count, so a line of three points yields an array holding three point arrays.
	 */
	private static JsonArray formatLineString (final LineStringCoordinates aList)
	{
		int size = aList.length();
		JsonArray json = new JsonArray(size);

		for (int i = 0; i < size; i++)
		{
			json.add(formatPoint(aList.get(i)));
		}

		return json;
	}

	/**
	 * Nests one level deeper than formatLineString: each element is a whole line string array,
	 * giving lines, then points, then numbers.
	 */
	private static JsonArray formatMultiLineString (final MultiLineStringCoordinates aList)
	{
		int size = aList.length();
		JsonArray json = new JsonArray(size);

		for (int i = 0; i < size; i++)
		{
			json.add(formatLineString(aList.get(i)));
		}

		return json;
	}

	/**
	 * Produces the same shape as formatLineString, an array of point arrays, but reads
	 * MultiPointCoordinates.
	 */
	private static JsonArray formatMultiPoint (final MultiPointCoordinates aList)
	{
		int size = aList.length();
		JsonArray json = new JsonArray(size);

		for (int i = 0; i < size; i++)
		{
			json.add(formatPoint(aList.get(i)));
		}

		return json;
	}

	/**
	 * Each element goes through formatPolygon, giving four levels of nesting: polygons, rings,
	 * points, numbers.
	 */
	private static JsonArray formatMultiPolygon (final MultiPolygonCoordinates aList)
	{
		int size = aList.length();
		JsonArray json = new JsonArray(size);

		for (int i = 0; i < size; i++)
		{
			json.add(formatPolygon(aList.get(i)));
		}

		return json;
	}

	/**
	 * @param aValue Geography/geometry value.
	 * @return GeoJson structure representing the given geography/geometry value.
	 */
	public static JsonObject formatObject (final DataValue aValue)
	{
		// The code picks both the GeoJson type name and the coordinate helper; geography and
		// geometry use separate code ranges but emit the same GeoJson type names.
		DataType type = aValue.getDataType();
		int code = type.getCode();

		if (type.isGeography())
		{
			GeographyValue geography = Any_as_data_GeographyValue.cast(aValue);
			JsonObject json_geography = new JsonObject();
			// Geography defaults to SRID 4326, so a crs member is written only when the value's
			// SRID differs from it; parseSRID uses the same default, so a round trip keeps the
			// SRID.
			formatSRID(json_geography, geography.getSrsCode(), 4326);

			// Collections carry "geometries" instead of "coordinates", and each member is
			// formatted by recursion, so a nested collection becomes a nested object with its own
			// crs check.
			if (code == 38)
			{
				GeographyCollection collection = Any_as_data_GeographyCollection.cast(aValue);
				JsonArray json_geographies = new JsonArray();
				GeographyValueList geographies = collection.getGeographies();

				for (int i = 0, length = geographies.length(); i < length; i++)
				{
					json_geographies.add(formatObject(geographies.get(i)));
				}

				// GeoJson has one collection name, so geography collections are also written as
				// "GeometryCollection".
				json_geography.setString("type", "GeometryCollection");
				json_geography.setArray("geometries", json_geographies);
				return json_geography;
			}

			switch (code)
			{
				case 34:
				{
					GeographyLineString value = Any_as_data_GeographyLineString.cast(aValue);
					json_geography.setString("type", "LineString");
					json_geography.setArray("coordinates", formatLineString(value.getCoordinates()));
					break;
				}

				case 35:
				{
					GeographyMultiLineString value = Any_as_data_GeographyMultiLineString.cast(aValue);
					json_geography.setString("type", "MultiLineString");
					json_geography.setArray("coordinates", formatMultiLineString(value.getCoordinates()));
					break;
				}

				case 33:
				{
					GeographyMultiPoint value = Any_as_data_GeographyMultiPoint.cast(aValue);
					json_geography.setString("type", "MultiPoint");
					json_geography.setArray("coordinates", formatMultiPoint(value.getCoordinates()));
					break;
				}

				case 37:
				{
					GeographyMultiPolygon value = Any_as_data_GeographyMultiPolygon.cast(aValue);
					json_geography.setString("type", "MultiPolygon");
					json_geography.setArray("coordinates", formatMultiPolygon(value.getCoordinates()));
					break;
				}

				case 32:
				{
					GeographyPoint value = Any_as_data_GeographyPoint.cast(aValue);
					json_geography.setString("type", "Point");
					json_geography.setArray("coordinates", formatPoint(value.getCoordinates()));
					break;
				}

				case 36:
				{
					GeographyPolygon value = Any_as_data_GeographyPolygon.cast(aValue);
					json_geography.setString("type", "Polygon");
					json_geography.setArray("coordinates", formatPolygon(value.getCoordinates()));
					break;
				}

				default:
				{
					// Any geography code not handled by the cases above has no GeoJson mapping
					// here and fails.
					throw new UndefinedException();
				}
			}

			return json_geography;
		}

		if (type.isGeometry())
		{
			GeometryValue geometry = Any_as_data_GeometryValue.cast(aValue);
			JsonObject json_geometry = new JsonObject();
			// Geometry defaults to SRID 0, so a crs member is written only for a nonzero SRID.
			formatSRID(json_geometry, geometry.getSrsCode(), 0);

			// Same recursion as the geography branch; each member is passed back to formatObject,
			// which branches on that member's own type.
			if (code == 48)
			{
				GeometryCollection collection = Any_as_data_GeometryCollection.cast(aValue);
				json_geometry.setString("type", "GeometryCollection");
				JsonArray json_geometries = new JsonArray();
				GeometryValueList geometries = collection.getGeometries();

				for (int i = 0, length = geometries.length(); i < length; i++)
				{
					json_geometries.add(formatObject(geometries.get(i)));
				}

				json_geometry.setArray("geometries", json_geometries);
				return json_geometry;
			}

			switch (code)
			{
				case 44:
				{
					GeometryLineString value = Any_as_data_GeometryLineString.cast(aValue);
					json_geometry.setString("type", "LineString");
					json_geometry.setArray("coordinates", formatLineString(value.getCoordinates()));
					break;
				}

				case 45:
				{
					GeometryMultiLineString value = Any_as_data_GeometryMultiLineString.cast(aValue);
					json_geometry.setString("type", "MultiLineString");
					json_geometry.setArray("coordinates", formatMultiLineString(value.getCoordinates()));
					break;
				}

				case 43:
				{
					GeometryMultiPoint value = Any_as_data_GeometryMultiPoint.cast(aValue);
					json_geometry.setString("type", "MultiPoint");
					json_geometry.setArray("coordinates", formatMultiPoint(value.getCoordinates()));
					break;
				}

				case 47:
				{
					GeometryMultiPolygon value = Any_as_data_GeometryMultiPolygon.cast(aValue);
					json_geometry.setString("type", "MultiPolygon");
					json_geometry.setArray("coordinates", formatMultiPolygon(value.getCoordinates()));
					break;
				}

				case 42:
				{
					GeometryPoint value = Any_as_data_GeometryPoint.cast(aValue);
					json_geometry.setString("type", "Point");
					json_geometry.setArray("coordinates", formatPoint(value.getCoordinates()));
					break;
				}

				case 46:
				{
					GeometryPolygon value = Any_as_data_GeometryPolygon.cast(aValue);
					json_geometry.setString("type", "Polygon");
					json_geometry.setArray("coordinates", formatPolygon(value.getCoordinates()));
					break;
				}

				default:
				{
					// Any geometry code not handled by the cases above has no GeoJson mapping here
					// and fails.
					throw new UndefinedException();
				}
			}

			return json_geometry;
		}

		// Reached only when the type is neither geography nor geometry; the message includes the
		// type's name.
		throw JsonException.withMessage(CharBuffer.join3("GeoJson.format: unexpected type = ", type.getName(), "."));
	}

	/**
	 * Writes one JSON number per coordinate in stored order and writes as many as the point holds,
	 * so a two-coordinate point gives a two-number array.
	 */
	private static JsonArray formatPoint (final PointCoordinates aList)
	{
		int size = aList.length();

		JsonArray json = new JsonArray(size);

		for (int i = 0; i < size; i++)
		{
			json.add(JsonValue.fromDouble(aList.get(i)));
		}

		return json;
	}

	/**
	 * A polygon is a list of rings, and each ring is written with the same array shape as a line
	 * string.
	 */
	private static JsonArray formatPolygon (final PolygonCoordinates aList)
	{
		int size = aList.length();
		JsonArray json = new JsonArray(size);

		for (int i = 0; i < size; i++)
		{
			json.add(formatLineString(aList.get(i)));
		}

		return json;
	}

	/**
	 * Adds the GeoJson named crs form {"type":"name","properties":{"name":"EPSG:<code>"}} only
	 * when the code differs from the default; for example, code 3857 with default 4326 gives the
	 * name "EPSG:3857", while code 4326 adds nothing.
	 */
	private static void formatSRID (final JsonObject aJson, final int aCode, final int aDefaultCode)
	{
		if (aCode != aDefaultCode)
		{
			JsonObject json_properties = new JsonObject();
			json_properties.setString("name", CharBuffer.join2("EPSG:", IntFunction.toString(aCode)));

			JsonObject json_crs = new JsonObject();
			json_crs.setString("type", "name");
			json_crs.setObject("properties", json_properties);

			aJson.setObject("crs", json_crs);
		}
	}

	/**
	 * @param aString GeoJson string.
	 * @param aType Geography/geometry type.
	 * @return Geography/geometry value structure.
	 */
	public static DataValue parse (final String aString, final DataType aType)
	{
		// A null result from JsonElement.parse gives a null value, which mirrors format writing
		// "null" for a null value.
		JsonElement json = JsonElement.parse(aString);

		if (json == null) return null;

		// A top-level array, string or number is rejected with a cast failure wrapped in
		// JsonException.
		if (!(json instanceof JsonObject)) throw JsonException.withCause(CastException.cannotCast(json, "com.sap.client.odata.v4.json.JsonObject"));

		return parseObject((JsonObject)json, aType);
	}

	/**
	 * Expects aGeography to be a new instance whose class matches aCode, as parseObject creates
	 * it; the casts in the switch depend on that pairing.
	 */
	private static GeographyValue parseGeography (final JsonObject aJson, final int aCode, final GeographyValue aGeography)
	{
		// When no crs is present, the SRID falls back to 4326, the same default that formatObject
		// leaves out.
		int coordinate_reference = parseSRID(aJson, 4326);
		aGeography.setSrsCode(coordinate_reference);

		// The new list is attached before it is filled, and the loop appends through the
		// collection's getter. Each member is parsed against the generic geography type, so it may
		// take any geography shape; a result that is not a GeographyValue throws
		// UndefinedException.
		if (aCode == 38)
		{
			GeographyCollection collection = Any_as_data_GeographyCollection.cast(aGeography);
			JsonArray json_geographies = aJson.getArray("geometries");
			int length = json_geographies.length();
			GeographyValueList geographies = new GeographyValueList(length);
			collection.setGeographies(geographies);

			DataType type = BasicType.GEOGRAPHY_VALUE;

			for (int i = 0; i < length; i++)
			{
				DataValue geography = parseObject(json_geographies.getObject(i), type);

				if (!(geography instanceof GeographyValue)) throw new UndefinedException();

				collection.getGeographies().add((GeographyValue)geography);
			}

			return aGeography;
		}

		// Every non-collection shape reads its coordinates from this same "coordinates" member
		// before the switch passes it to the matching helper.
		JsonArray json_coordinates = aJson.getArray("coordinates");

		switch (aCode)
		{
			case 34:
			{
				GeographyLineString value = Any_as_data_GeographyLineString.cast(aGeography);
				value.setCoordinates(parseLineString(json_coordinates));
				break;
			}

			case 35:
			{
				GeographyMultiLineString value = Any_as_data_GeographyMultiLineString.cast(aGeography);
				value.setCoordinates(parseMultiLineString(json_coordinates));
				break;
			}

			case 33:
			{
				GeographyMultiPoint value = Any_as_data_GeographyMultiPoint.cast(aGeography);
				value.setCoordinates(parseMultiPoint(json_coordinates));
				break;
			}

			case 37:
			{
				GeographyMultiPolygon value = Any_as_data_GeographyMultiPolygon.cast(aGeography);
				value.setCoordinates(parseMultiPolygon(json_coordinates));
				break;
			}

			case 32:
			{
				GeographyPoint value = Any_as_data_GeographyPoint.cast(aGeography);
				value.setCoordinates(parsePoint(json_coordinates));
				break;
			}

			case 36:
			{
				GeographyPolygon value = Any_as_data_GeographyPolygon.cast(aGeography);
				value.setCoordinates(parsePolygon(json_coordinates));
				break;
			}

			default:
			{
				throw new UndefinedException();
			}
		}

		return aGeography;
	}

	private static GeometryValue parseGeometry (final JsonObject aJson, final int aCode, final GeometryValue aGeometry)
	{
		// When no crs is present, the SRID falls back to 0, matching the geometry default in
		// formatObject.
		int coordinate_reference = parseSRID(aJson, 0);
		aGeometry.setSrsCode(coordinate_reference);

		// Members are parsed against the generic geometry type and appended to the list already
		// attached to the collection; a result that is not a GeometryValue throws
		// UndefinedException.
		if (aCode == 48)
		{
			GeometryCollection collection = Any_as_data_GeometryCollection.cast(aGeometry);
			JsonArray json_geometries = aJson.getArray("geometries");
			int length = json_geometries.length();
			GeometryValueList geometries = new GeometryValueList(length);
			collection.setGeometries(geometries);

			DataType type = BasicType.GEOMETRY_VALUE;

			for (int i = 0; i < length; i++)
			{
				DataValue geometry = parseObject(json_geometries.getObject(i), type);

				if (!(geometry instanceof GeometryValue)) throw new UndefinedException();

				collection.getGeometries().add((GeometryValue)geometry);
			}

			return aGeometry;
		}

		JsonArray json_coordinates = aJson.getArray("coordinates");

		switch (aCode)
		{
			case 44:
			{
				GeometryLineString value = Any_as_data_GeometryLineString.cast(aGeometry);
				value.setCoordinates(parseLineString(json_coordinates));
				break;
			}

			case 45:
			{
				GeometryMultiLineString value = Any_as_data_GeometryMultiLineString.cast(aGeometry);
				value.setCoordinates(parseMultiLineString(json_coordinates));
				break;
			}

			case 43:
			{
				GeometryMultiPoint value = Any_as_data_GeometryMultiPoint.cast(aGeometry);
				value.setCoordinates(parseMultiPoint(json_coordinates));
				break;
			}

			case 47:
			{
				GeometryMultiPolygon value = Any_as_data_GeometryMultiPolygon.cast(aGeometry);
				value.setCoordinates(parseMultiPolygon(json_coordinates));
				break;
			}

			case 42:
			{
				GeometryPoint value = Any_as_data_GeometryPoint.cast(aGeometry);
				value.setCoordinates(parsePoint(json_coordinates));
				break;
			}

			case 46:
			{
				GeometryPolygon value = Any_as_data_GeometryPolygon.cast(aGeometry);
				value.setCoordinates(parsePolygon(json_coordinates));
				break;
			}

			default:
			{
				throw new UndefinedException();
			}
		}

		return aGeometry;
	}

	/**
	 * Each element must itself be an array, since getArray throws otherwise, and it is read as one
	 * point.
	 */
	private static LineStringCoordinates parseLineString(final JsonArray aJson)
	{
		int size = aJson.length();
		LineStringCoordinates list = new LineStringCoordinates(size);

		for (int i = 0; i < size; i++)
		{
			list.add(parsePoint(aJson.getArray(i)));
		}

		return list;
	}

	/**
	 * Each element is an array of points that parseLineString reads as one line.
	 */
	private static MultiLineStringCoordinates parseMultiLineString(final JsonArray aJson)
	{
		int size = aJson.length();
		MultiLineStringCoordinates list = new MultiLineStringCoordinates(size);

		for (int i = 0; i < size; i++)
		{
			list.add(parseLineString(aJson.getArray(i)));
		}

		return list;
	}

	/**
	 * Uses the same shape as a line string, an array of point arrays, but stores them as
	 * MultiPointCoordinates.
	 */
	private static MultiPointCoordinates parseMultiPoint(final JsonArray aJson)
	{
		int size = aJson.length();
		MultiPointCoordinates list = new MultiPointCoordinates(size);

		for (int i = 0; i < size; i++)
		{
			list.add(parsePoint(aJson.getArray(i)));
		}

		return list;
	}

	/**
	 * Each element is a polygon array of rings, read by parsePolygon.
	 */
	private static MultiPolygonCoordinates parseMultiPolygon(final JsonArray aJson)
	{
		int size = aJson.length();
		MultiPolygonCoordinates list = new MultiPolygonCoordinates(size);

		for (int i = 0; i < size; i++)
		{
			list.add(parsePolygon(aJson.getArray(i)));
		}

		return list;
	}

	/**
	 * @param aJson GeoJson object.
	 * @param aType Geography/geometry type.
	 * @return Geography/geometry value structure.
	 */
	public static DataValue parseObject (final JsonObject aJson, final DataType aType)
	{
		// The requested type alone chooses the code range, and the JSON only names the shape:
		// "Polygon" gives 36 when aType is geography and 46 otherwise.
		DataType data_type = aType;
		int data_code = data_type.getCode();
		// Stays 0 when "type" is none of the seven names; every case below requires type_code to
		// equal a code from 32 to 48, so none can return and parsing fails.
		int type_code = 0;
		String type = aJson.getString("type");

		if (StringOperator.equal(type, "Point"))
		{
			type_code = (data_type.isGeography()) ? 32 : 42;
		}
		else
		if (StringOperator.equal(type, "MultiPoint"))
		{
			type_code = (data_type.isGeography()) ? 33 : 43;
		}
		else
		if (StringOperator.equal(type, "LineString"))
		{
			type_code = (data_type.isGeography()) ? 34 : 44;
		}
		else
		if (StringOperator.equal(type, "MultiLineString"))
		{
			type_code = (data_type.isGeography()) ? 35 : 45;
		}
		else
		if (StringOperator.equal(type, "Polygon"))
		{
			type_code = (data_type.isGeography()) ? 36 : 46;
		}
		else
		if (StringOperator.equal(type, "MultiPolygon"))
		{
			type_code = (data_type.isGeography()) ? 37 : 47;
		}
		else
		if (StringOperator.equal(type, "GeometryCollection"))
		{
			type_code = (data_type.isGeography()) ? 38 : 48;
		}

		// A generic geography (31) or geometry (41) type takes the concrete type found in the JSON.
		if (type_code != data_code)
		{
			// Example: requested 31 with JSON "Point" gives type_code 32, which is a geography
			// code, so data_code becomes 32. A concrete request such as 36 with "Point" stays 36
			// and fails below.
			if (data_code == 31 &&
			DataType.forCode(type_code).isGeography())
			{
				data_code = type_code;
			}
			else
			if (data_code == 41 &&
			DataType.forCode(type_code).isGeometry())
			{
				data_code = type_code;
			}
		}

		// A case returns only when the JSON shape matches the requested code, which may have been
		// widened above; for example, a requested geometry polygon (46) given "LineString" (44)
		// breaks out to the error.
		switch (data_code)
		{
			case 34:
			{
				if (type_code == 34)
				{
					// A new empty instance of the matching class is passed down, filled in place
					// and returned.
					return parseGeography(aJson, data_code, new GeographyLineString());
				}

				break;
			}

			case 35:
			{
				if (type_code == 35)
				{
					return parseGeography(aJson, data_code, new GeographyMultiLineString());
				}

				break;
			}

			case 33:
			{
				if (type_code == 33)
				{
					return parseGeography(aJson, data_code, new GeographyMultiPoint());
				}

				break;
			}

			case 37:
			{
				if (type_code == 37)
				{
					return parseGeography(aJson, data_code, new GeographyMultiPolygon());
				}

				break;
			}

			case 32:
			{
				if (type_code == 32)
				{
					return parseGeography(aJson, data_code, new GeographyPoint());
				}

				break;
			}

			case 36:
			{
				if (type_code == 36)
				{
					return parseGeography(aJson, data_code, new GeographyPolygon());
				}

				break;
			}

			case 38:
			{
				if (type_code == 38)
				{
					return parseGeography(aJson, data_code, new GeographyCollection());
				}

				break;
			}

			case 44:
			{
				if (type_code == 44)
				{
					return parseGeometry(aJson, data_code, new GeometryLineString());
				}

				break;
			}

			case 45:
			{
				if (type_code == 45)
				{
					return parseGeometry(aJson, data_code, new GeometryMultiLineString());
				}

				break;
			}

			case 43:
			{
				if (type_code == 43)
				{
					return parseGeometry(aJson, data_code, new GeometryMultiPoint());
				}

				break;
			}

			case 47:
			{
				if (type_code == 47)
				{
					return parseGeometry(aJson, data_code, new GeometryMultiPolygon());
				}

				break;
			}

			case 42:
			{
				if (type_code == 42)
				{
					return parseGeometry(aJson, data_code, new GeometryPoint());
				}

				break;
			}

			case 46:
			{
				if (type_code == 46)
				{
					return parseGeometry(aJson, data_code, new GeometryPolygon());
				}

				break;
			}

			case 48:
			{
				if (type_code == 48)
				{
					return parseGeometry(aJson, data_code, new GeometryCollection());
				}

				break;
			}

			default:;
		}

		// The message names the originally requested type, not the widened code, together with the
		// raw JSON type string.
		throw JsonException.withMessage(CharBuffer.join5("GeoJson.parse: expected type = ", aType.getName(), ", found type = ", type, "."));
	}

	private static PointCoordinates parsePoint(final JsonArray aJson)
	{
		int size = aJson.length();
		PointCoordinates point_list = new PointCoordinates(size);

		for (int i = 0; i < size; i++)
		{
			point_list.add(JsonValue.toDouble(aJson.get(i)));
		}

		return point_list;
	}

	/**
	 * Each ring is read with parseLineString, mirroring how formatPolygon writes rings.
	 */
	private static PolygonCoordinates parsePolygon(final JsonArray aJson)
	{
		int size = aJson.length();
		PolygonCoordinates list = new PolygonCoordinates(size);

		for (int i = 0; i < size; i++)
		{
			list.add(parseLineString(aJson.getArray(i)));
		}

		return list;
	}

	/**
	 * Reads only the named crs form: crs.type must be "name" and properties.name must start with
	 * "EPSG:". When getNullableObject finds no crs object, the caller's default is returned.
	 */
	private static int parseSRID (final JsonObject aJson, final int aDefaultCode)
	{
		JsonObject json_crs = aJson.getNullableObject("crs");
		if (json_crs == null) return aDefaultCode;

		String type = json_crs.getString("type");

		if (StringOperator.notEqual(type, "name"))
		{
			throw JsonException.withMessage(CharBuffer.join3("Expected crs type = \"name\", found crs type = \"", type, "\"."));
		}

		String name = json_crs.getObject("properties"). getString("name");

		if (!StringFunction.startsWith(name, "EPSG:"))
		{
			throw JsonException.withMessage(CharBuffer.join3("Expected crs name with EPSG legacy identifier, found \"", name, "\"."));
		}

		// Skipping five characters removes exactly the "EPSG:" prefix, so "EPSG:3857" gives 3857;
		// the remaining text is converted by SchemaFormat.toInt.
		return SchemaFormat.toInt(StringFunction.substring(name, 5));
	}
}
