/*
 * Casts an object to GeometryCollection and throws the CastException from cannotCast, naming that
 * class, whenever the object is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeometryCollection;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryCollection
{
    public static GeometryCollection cast(Object opt)
    {
        if (!(opt instanceof GeometryCollection))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeometryCollection");
        }
        return (GeometryCollection)opt;
    }
}
