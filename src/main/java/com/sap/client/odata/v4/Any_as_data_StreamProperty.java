/*
 * Casts any object to StreamProperty; null or any other object type throws a CastException naming
 * StreamProperty.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_StreamProperty
{
    public static StreamProperty cast(Object that)
    {
        if(!(that instanceof StreamProperty)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.StreamProperty");
        return (StreamProperty)that;
    }

}
