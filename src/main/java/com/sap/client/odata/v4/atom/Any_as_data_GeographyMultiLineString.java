/*
 * Casts an object to GeographyMultiLineString and throws the CastException from cannotCast, naming
 * that class, whenever the object is null or of another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeographyMultiLineString;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyMultiLineString
{
    public static GeographyMultiLineString cast(Object opt)
    {
        if (!(opt instanceof GeographyMultiLineString))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeographyMultiLineString");
        }
        return (GeographyMultiLineString)opt;
    }
}
