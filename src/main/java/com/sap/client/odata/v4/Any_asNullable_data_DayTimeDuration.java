/*
 * Narrows an object to DayTimeDuration and lets null pass through as null; any other type raises
 * CastException naming the target.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_DayTimeDuration
{
    public static DayTimeDuration cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof DayTimeDuration))
            throw CastException.cannotCast(instance, DayTimeDuration.class.getName());

        return (DayTimeDuration)instance;
    }
}
