/*
 * Narrows an object to EnumType; null or any other type throws the exception built by cannotCast.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.EnumType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EnumType
{
    public static EnumType cast(Object opt)
    {
        if (!(opt instanceof EnumType))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.EnumType");
        }
        return (EnumType)opt;
    }
}
