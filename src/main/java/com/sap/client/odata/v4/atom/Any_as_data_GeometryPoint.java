/*
 * Casts an object to GeometryPoint and throws the CastException from cannotCast, naming that
 * class, when it is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeometryPoint;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryPoint
{
    public static GeometryPoint cast(Object opt)
    {
        if (!(opt instanceof GeometryPoint))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeometryPoint");
        }
        return (GeometryPoint)opt;
    }
}
