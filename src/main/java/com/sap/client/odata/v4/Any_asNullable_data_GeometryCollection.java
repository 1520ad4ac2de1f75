/*
 * Narrows an object to GeometryCollection and lets null pass through unchanged; any other type
 * raises CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeometryCollection
{
    public static GeometryCollection cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeometryCollection))
            throw CastException.cannotCast(instance, GeometryCollection.class.getName());

        return (GeometryCollection)instance;
    }
}
