/*
 * Narrows an object to GeometryMultiPoint and lets null pass through unchanged; any other type
 * raises CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeometryMultiPoint
{
    public static GeometryMultiPoint cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeometryMultiPoint))
            throw CastException.cannotCast(instance, GeometryMultiPoint.class.getName());

        return (GeometryMultiPoint)instance;
    }
}
