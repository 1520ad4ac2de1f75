/*
 * Narrows an object to DoubleValue; null or a wrong type fails instanceof and throws the exception
 * built by cannotCast.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.DoubleValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_DoubleValue
{
    public static DoubleValue cast(Object opt)
    {
        if (!(opt instanceof DoubleValue))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.DoubleValue");
        }
        return (DoubleValue)opt;
    }
}
