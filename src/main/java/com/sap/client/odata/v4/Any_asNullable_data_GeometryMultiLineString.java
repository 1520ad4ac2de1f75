/*
 * Narrows an object to GeometryMultiLineString and lets null pass through unchanged; any other
 * type raises CastException naming the target class name.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeometryMultiLineString
{
    public static GeometryMultiLineString cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeometryMultiLineString))
            throw CastException.cannotCast(instance, GeometryMultiLineString.class.getName());

        return (GeometryMultiLineString)instance;
    }
}
