/*
 * Narrows an object to GeometryPolygon and lets null pass through unchanged; any other type raises
 * CastException naming the target.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeometryPolygon
{
    public static GeometryPolygon cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeometryPolygon))
            throw CastException.cannotCast(instance, GeometryPolygon.class.getName());

        return (GeometryPolygon)instance;
    }
}
