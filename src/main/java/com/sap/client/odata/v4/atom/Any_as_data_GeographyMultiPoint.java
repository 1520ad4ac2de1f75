/*
 * Casts an object to GeographyMultiPoint and throws the CastException from cannotCast, naming that
 * class, whenever the object is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeographyMultiPoint;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyMultiPoint
{
    public static GeographyMultiPoint cast(Object opt)
    {
        if (!(opt instanceof GeographyMultiPoint))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeographyMultiPoint");
        }
        return (GeographyMultiPoint)opt;
    }
}
