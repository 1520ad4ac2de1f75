/*
 * Casts an object to GeometryMultiLineString and throws the CastException from cannotCast, naming
 * that class, whenever the object is null or of another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeometryMultiLineString;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeometryMultiLineString
{
    public static GeometryMultiLineString cast(Object opt)
    {
        if (!(opt instanceof GeometryMultiLineString))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeometryMultiLineString");
        }
        return (GeometryMultiLineString)opt;
    }
}
