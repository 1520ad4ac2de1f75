/*
 * Narrows an object to LocalDateTime and lets null pass through unchanged; any other type raises
 * CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_LocalDateTime
{
    public static LocalDateTime cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof LocalDateTime))
            throw CastException.cannotCast(instance, LocalDateTime.class.getName());

        return (LocalDateTime)instance;
    }
}
