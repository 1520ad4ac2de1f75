/*
 * Narrows an object to GeometryMultiPolygon and lets null pass through unchanged; any other type
 * raises CastException naming the target class name.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeometryMultiPolygon
{
    public static GeometryMultiPolygon cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeometryMultiPolygon))
            throw CastException.cannotCast(instance, GeometryMultiPolygon.class.getName());

        return (GeometryMultiPolygon)instance;
    }
}
