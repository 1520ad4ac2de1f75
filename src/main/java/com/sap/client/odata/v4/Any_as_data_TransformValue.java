/*
 * Casts any object to TransformValue; null or any other object type throws a CastException naming
 * TransformValue.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_TransformValue
{
    public static TransformValue cast(Object that)
    {
        if(!(that instanceof TransformValue)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.TransformValue");
        return (TransformValue)that;
    }

}
