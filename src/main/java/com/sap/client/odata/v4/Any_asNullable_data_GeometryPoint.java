/*
 * Narrows an object to GeometryPoint and lets null pass through unchanged; any other type raises
 * CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeometryPoint
{
    public static GeometryPoint cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeometryPoint))
            throw CastException.cannotCast(instance, GeometryPoint.class.getName());

        return (GeometryPoint)instance;
    }
}
