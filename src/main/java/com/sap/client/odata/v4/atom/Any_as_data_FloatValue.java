/*
 * Narrows an object to FloatValue; null or a wrong type fails instanceof and throws the exception
 * built by cannotCast.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.FloatValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_FloatValue
{
    public static FloatValue cast(Object opt)
    {
        if (!(opt instanceof FloatValue))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.FloatValue");
        }
        return (FloatValue)opt;
    }
}
