/*
 * Narrows an object to GeometryValue and lets null pass through unchanged; any other type raises
 * CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeometryValue
{
    public static GeometryValue cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeometryValue))
            throw CastException.cannotCast(instance, GeometryValue.class.getName());

        return (GeometryValue)instance;
    }
}
