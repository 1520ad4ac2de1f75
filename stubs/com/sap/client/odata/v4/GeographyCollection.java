// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/** A collection of geography values. */
public class GeographyCollection extends GeographyValue {
    private GeographyValueList geographies_;

    public GeographyValueList getGeographies() { return (GeographyValueList)CheckProperty.isDefined(this, "geographies", geographies_); }

    public void setGeographies(GeographyValueList value) { geographies_ = value; }

    public DataType getDataType() { return BasicType.GEOGRAPHY_COLLECTION; }
}
