/*
 * Narrows an object to EntityValue and lets null pass through unchanged; any other type raises
 * CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_EntityValue
{
    public static EntityValue cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof EntityValue))
            throw CastException.cannotCast(instance, EntityValue.class.getName());

        return (EntityValue)instance;
    }
}
