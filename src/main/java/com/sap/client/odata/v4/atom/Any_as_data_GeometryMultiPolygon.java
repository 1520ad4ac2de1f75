/*
 * Casts an object to GeometryMultiPolygon and throws the CastException from cannotCast, naming
 * that class, whenever the object is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeometryMultiPolygon;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryMultiPolygon
{
    public static GeometryMultiPolygon cast(Object opt)
    {
        if (!(opt instanceof GeometryMultiPolygon))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeometryMultiPolygon");
        }
        return (GeometryMultiPolygon)opt;
    }
}
