// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/** A geography MultiPoint value. */
public class GeographyMultiPoint extends GeographyValue {
    private MultiPointCoordinates coordinates_;

    public MultiPointCoordinates getCoordinates() { return (MultiPointCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(MultiPointCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOGRAPHY_MULTI_POINT; }
}
