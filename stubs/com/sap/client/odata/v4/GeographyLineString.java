// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/** A geography LineString value. */
public class GeographyLineString extends GeographyValue {
    private LineStringCoordinates coordinates_;

    public LineStringCoordinates getCoordinates() { return (LineStringCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(LineStringCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOGRAPHY_LINE_STRING; }
}
