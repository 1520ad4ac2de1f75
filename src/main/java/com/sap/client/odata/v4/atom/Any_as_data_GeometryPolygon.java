/*
 * Casts an object to GeometryPolygon and throws the CastException from cannotCast, naming that
 * class, when it is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeometryPolygon;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryPolygon
{
    public static GeometryPolygon cast(Object opt)
    {
        if (!(opt instanceof GeometryPolygon))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeometryPolygon");
        }
        return (GeometryPolygon)opt;
    }
}
