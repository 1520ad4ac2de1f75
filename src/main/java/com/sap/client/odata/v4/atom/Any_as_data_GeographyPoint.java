/*
 * Casts an object to GeographyPoint and throws the CastException from cannotCast, naming that
 * class, when it is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeographyPoint;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyPoint
{
    public static GeographyPoint cast(Object opt)
    {
        if (!(opt instanceof GeographyPoint))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeographyPoint");
        }
        return (GeographyPoint)opt;
    }
}
