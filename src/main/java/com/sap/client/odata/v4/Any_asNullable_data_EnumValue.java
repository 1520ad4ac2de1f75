/*
 * Narrows an object to EnumValue and returns null for null; any other type raises CastException
 * naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_EnumValue
{
    public static EnumValue cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof EnumValue))
            throw CastException.cannotCast(instance, EnumValue.class.getName());

        return (EnumValue)instance;
    }
}
