/*
 * Narrows an object to MapFromString with no null branch: null fails the instanceof test, so it
 * raises CastException just like any other wrong type.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.MapFromString;

abstract class Any_as_core_MapFromString
{
    public static MapFromString cast(final Object instance)
    {
        if (!(instance instanceof MapFromString))
            throw CastException.cannotCast(instance, "com.sap.client.odata.v4.core.MapFromString");

        return (MapFromString)instance;
    }
}
