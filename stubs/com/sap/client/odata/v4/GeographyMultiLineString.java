// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/** A geography MultiLineString value. */
public class GeographyMultiLineString extends GeographyValue {
    private MultiLineStringCoordinates coordinates_;

    public MultiLineStringCoordinates getCoordinates() { return (MultiLineStringCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(MultiLineStringCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOGRAPHY_MULTI_LINE_STRING; }
}
