/*
 * Narrows an object to GeographyPoint and lets null pass through unchanged; any other type raises
 * CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeographyPoint
{
    public static GeographyPoint cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeographyPoint))
            throw CastException.cannotCast(instance, GeographyPoint.class.getName());

        return (GeographyPoint)instance;
    }
}
