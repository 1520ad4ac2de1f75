/*
 * Casts an object to EntityValueList and throws the CastException from cannotCast, naming that
 * class, for null or other types.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityValueList
{
    public static EntityValueList cast(Object opt)
    {
        if (!(opt instanceof EntityValueList))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.EntityValueList");
        }
        return (EntityValueList)opt;
    }
}
