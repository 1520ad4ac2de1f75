/*
 * Narrows an object to DataPath and returns null for null; any other type raises CastException
 * naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_DataPath
{
    public static DataPath cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof DataPath))
            throw CastException.cannotCast(instance, DataPath.class.getName());

        return (DataPath)instance;
    }
}
