/*
 * Narrows an untyped object to EntityType and throws the CastException from cannotCast for null or
 * any other type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.EntityType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityType
{
    public static EntityType cast(Object opt)
    {
        if (!(opt instanceof EntityType))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.EntityType");
        }
        return (EntityType)opt;
    }
}
