/*
 * Narrows an object to GuidValue and returns null for null; any other type raises CastException
 * naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GuidValue
{
    public static GuidValue cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GuidValue))
            throw CastException.cannotCast(instance, GuidValue.class.getName());

        return (GuidValue)instance;
    }
}
