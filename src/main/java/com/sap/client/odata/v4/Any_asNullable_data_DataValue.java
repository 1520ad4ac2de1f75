/*
 * Narrows an object to DataValue and returns null for null; any non-DataValue raises CastException
 * with the class name.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_DataValue
{
    public static DataValue cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof DataValue))
            throw CastException.cannotCast(instance, DataValue.class.getName());

        return (DataValue)instance;
    }
}
