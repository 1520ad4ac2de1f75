/*
 * Casts an object to GeometryLineString and throws the CastException from cannotCast, naming that
 * class, whenever the object is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeometryLineString;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryLineString
{
    public static GeometryLineString cast(Object opt)
    {
        if (!(opt instanceof GeometryLineString))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeometryLineString");
        }
        return (GeometryLineString)opt;
    }
}
