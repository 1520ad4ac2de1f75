// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/** A geography Point value. */
public class GeographyPoint extends GeographyValue {
    private PointCoordinates coordinates_;

    public PointCoordinates getCoordinates() { return (PointCoordinates)CheckProperty.isDefined(this, "coordinates", coordinates_); }

    public void setCoordinates(PointCoordinates value) { coordinates_ = value; }

    public DataType getDataType() { return BasicType.GEOGRAPHY_POINT; }

    public static GeographyPoint withXY(double x, double y) {
        GeographyPoint p = new GeographyPoint();
        p.setCoordinates(PointCoordinates.withXY(x, y));
        return p;
    }
}
