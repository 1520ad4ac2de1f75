/*
 * Narrows an object to LocalDate and returns null for null; any other type raises CastException
 * naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_LocalDate
{
    public static LocalDate cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof LocalDate))
            throw CastException.cannotCast(instance, LocalDate.class.getName());

        return (LocalDate)instance;
    }
}
