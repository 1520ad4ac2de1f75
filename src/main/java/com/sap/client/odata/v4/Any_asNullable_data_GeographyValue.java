/*
 * Narrows an object to GeographyValue and lets null pass through unchanged; any other type raises
 * CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeographyValue
{
    public static GeographyValue cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeographyValue))
            throw CastException.cannotCast(instance, GeographyValue.class.getName());

        return (GeographyValue)instance;
    }
}
