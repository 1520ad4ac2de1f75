// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/** A geography Polygon value. */
public class GeographyPolygon extends GeographyValue {
    private PolygonCoordinates coordinates_;

    public PolygonCoordinates getCoordinates() { return (PolygonCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(PolygonCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOGRAPHY_POLYGON; }
}
