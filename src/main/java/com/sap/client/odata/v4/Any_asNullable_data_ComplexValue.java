/*
 * Narrows an object to ComplexValue and lets null pass through as null; any other type raises
 * CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_ComplexValue
{
    public static ComplexValue cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof ComplexValue))
            throw CastException.cannotCast(instance, ComplexValue.class.getName());

        return (ComplexValue)instance;
    }
}
