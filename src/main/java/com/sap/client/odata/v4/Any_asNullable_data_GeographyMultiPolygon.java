/*
 * Narrows an object to GeographyMultiPolygon and lets null pass through unchanged; any other type
 * raises CastException naming the target class name.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeographyMultiPolygon
{
    public static GeographyMultiPolygon cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeographyMultiPolygon))
            throw CastException.cannotCast(instance, GeographyMultiPolygon.class.getName());

        return (GeographyMultiPolygon)instance;
    }
}
