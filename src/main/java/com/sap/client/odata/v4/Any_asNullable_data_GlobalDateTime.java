/*
 * Narrows an object to GlobalDateTime and lets null pass through unchanged; any other type raises
 * CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GlobalDateTime
{
    public static GlobalDateTime cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GlobalDateTime))
            throw CastException.cannotCast(instance, GlobalDateTime.class.getName());

        return (GlobalDateTime)instance;
    }
}
