/*
 * Narrows an object to LocalTime and returns null for null; any other type raises CastException
 * naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_LocalTime
{
    public static LocalTime cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof LocalTime))
            throw CastException.cannotCast(instance, LocalTime.class.getName());

        return (LocalTime)instance;
    }
}
