/*
 * Narrows an object to GeographyPolygon and lets null pass through unchanged; any other type
 * raises CastException naming the target class.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_asNullable_data_GeographyPolygon
{
    public static GeographyPolygon cast(final Object instance)
    {
        if (instance == null)
            return null;

        if (!(instance instanceof GeographyPolygon))
            throw CastException.cannotCast(instance, GeographyPolygon.class.getName());

        return (GeographyPolygon)instance;
    }
}
