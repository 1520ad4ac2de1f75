/*
 * Narrows an object to EntityValue; null or a wrong type fails instanceof and throws the exception
 * built by cannotCast.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityValue
{
    public static EntityValue cast(Object opt)
    {
        if (!(opt instanceof EntityValue))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.EntityValue");
        }
        return (EntityValue)opt;
    }
}
