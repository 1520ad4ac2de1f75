/*
 * Narrows an object to GeographyLineString and lets null pass through unchanged; any other type
 * raises CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeographyLineString
{
    public static GeographyLineString cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeographyLineString))
            throw CastException.cannotCast(instance, GeographyLineString.class.getName());

        return (GeographyLineString)instance;
    }
}
