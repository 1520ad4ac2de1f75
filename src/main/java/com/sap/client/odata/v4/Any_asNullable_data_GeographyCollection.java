/*
 * Narrows an object to GeographyCollection and lets null pass through unchanged; any other type
 * raises CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeographyCollection
{
    public static GeographyCollection cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeographyCollection))
            throw CastException.cannotCast(instance, GeographyCollection.class.getName());

        return (GeographyCollection)instance;
    }
}
