/*
 * Casts an object to GeographyMultiPolygon and throws the CastException from cannotCast, naming
 * that class, whenever the object is null or of another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeographyMultiPolygon;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyMultiPolygon
{
    public static GeographyMultiPolygon cast(Object opt)
    {
        if (!(opt instanceof GeographyMultiPolygon))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeographyMultiPolygon");
        }
        return (GeographyMultiPolygon)opt;
    }
}
