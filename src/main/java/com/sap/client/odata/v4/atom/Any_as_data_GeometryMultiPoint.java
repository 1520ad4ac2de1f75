/*
 * Casts an object to GeometryMultiPoint and throws the CastException from cannotCast, naming that
 * class, whenever the object is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeometryMultiPoint;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryMultiPoint
{
    public static GeometryMultiPoint cast(Object opt)
    {
        if (!(opt instanceof GeometryMultiPoint))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeometryMultiPoint");
        }
        return (GeometryMultiPoint)opt;
    }
}
