package com.sap.client.odata.v4;

/**
 * Represents a geospatial value in OData v4.
 */
public abstract class GeospatialValue extends DataValue
{
    /**
     * The spatial reference system (SRS) of this geospatial value.
     */
    public abstract int getSrsCode();

    /**
     * Gets the spatial reference system (SRS) name of this geospatial value, if any.
     */
    public abstract String getSrsName();

    /**
     * Sets the spatial reference system (SRS) of this geospatial value.
     * @param value The new SRID.
     */
    public abstract void setSrsCode(int value);

    /**
     * Sets the spatial reference system (SRS) name of this geospatial value, if any.
     * @param value The SRS name, or <code>null</code> if the value does not specify one.
     */
    public abstract void setSrsName(String value);

}
