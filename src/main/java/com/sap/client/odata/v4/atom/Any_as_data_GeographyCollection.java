/*
 * Casts an object to GeographyCollection and throws the CastException from cannotCast, naming that
 * class, whenever the object is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeographyCollection;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyCollection
{
    public static GeographyCollection cast(Object opt)
    {
        if (!(opt instanceof GeographyCollection))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeographyCollection");
        }
        return (GeographyCollection)opt;
    }
}
