/*
 * Narrows an object to LocalTime; null or any other type throws the exception built by cannotCast.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.LocalTime;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_LocalTime
{
    public static LocalTime cast(Object opt)
    {
        if (!(opt instanceof LocalTime))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.LocalTime");
        }
        return (LocalTime)opt;
    }
}
