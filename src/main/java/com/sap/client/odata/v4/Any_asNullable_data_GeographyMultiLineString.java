/*
 * Narrows an object to GeographyMultiLineString and lets null pass through unchanged; any other
 * type raises CastException naming the target class name.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeographyMultiLineString
{
    public static GeographyMultiLineString cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeographyMultiLineString))
            throw CastException.cannotCast(instance, GeographyMultiLineString.class.getName());

        return (GeographyMultiLineString)instance;
    }
}
