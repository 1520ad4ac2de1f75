/*
 * Narrows an object to YearMonthDuration and lets null pass through unchanged; any other type
 * raises CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_YearMonthDuration
{
    public static YearMonthDuration cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof YearMonthDuration))
            throw CastException.cannotCast(instance, YearMonthDuration.class.getName());

        return (YearMonthDuration)instance;
    }
}
