// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.json.GeoJson;

/** Base of the geography values (round-earth coordinates, SRID 4326 unless set). */
public abstract class GeographyValue extends GeospatialValue {
    private int srsCode = 4326;
    private String srsName;

    public int getSrsCode() { return srsCode; }

    public void setSrsCode(int value) { srsCode = value; }

    public String getSrsName() { return srsName; }

    public void setSrsName(String value) { srsName = value; }

    public String toString() { return GeoJson.format(this); }
}
