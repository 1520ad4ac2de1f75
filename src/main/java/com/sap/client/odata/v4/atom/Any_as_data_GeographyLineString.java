/*
 * Casts an object to GeographyLineString and throws the CastException from cannotCast, naming that
 * class, whenever the object is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.GeographyLineString;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_GeographyLineString
{
    public static GeographyLineString cast(Object opt)
    {
        if (!(opt instanceof GeographyLineString))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.GeographyLineString");
        }
        return (GeographyLineString)opt;
    }
}
