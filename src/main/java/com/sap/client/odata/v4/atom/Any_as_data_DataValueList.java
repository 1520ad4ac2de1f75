/*
 * Casts an object to DataValueList and throws the CastException from cannotCast, naming that
 * class, when it is null or another type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.DataValueList;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_DataValueList
{
    public static DataValueList cast(Object opt)
    {
        if (!(opt instanceof DataValueList))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.DataValueList");
        }
        return (DataValueList)opt;
    }
}
