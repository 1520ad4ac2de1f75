/*
 * Narrows an object to GeographyMultiPoint and lets null pass through unchanged; any other type
 * raises CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeographyMultiPoint
{
    public static GeographyMultiPoint cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeographyMultiPoint))
            throw CastException.cannotCast(instance, GeographyMultiPoint.class.getName());

        return (GeographyMultiPoint)instance;
    }
}
