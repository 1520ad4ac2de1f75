// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/** A geography MultiPolygon value. */
public class GeographyMultiPolygon extends GeographyValue {
    private MultiPolygonCoordinates coordinates_;

    public MultiPolygonCoordinates getCoordinates() { return (MultiPolygonCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(MultiPolygonCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOGRAPHY_MULTI_POLYGON; }
}
