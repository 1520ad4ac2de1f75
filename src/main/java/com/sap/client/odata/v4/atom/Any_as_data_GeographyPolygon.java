/*
 * Casts an object to GeographyPolygon and throws the CastException from cannotCast, naming that
 * class, when it is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeographyPolygon;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyPolygon
{
    public static GeographyPolygon cast(Object opt)
    {
        if (!(opt instanceof GeographyPolygon))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeographyPolygon");
        }
        return (GeographyPolygon)opt;
    }
}
