/*
 * Narrows an object to GeometryLineString and lets null pass through unchanged; any other type
 * raises CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeometryLineString
{
    public static GeometryLineString cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeometryLineString))
            throw CastException.cannotCast(instance, GeometryLineString.class.getName());

        return (GeometryLineString)instance;
    }
}
