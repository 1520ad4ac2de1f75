/*
 * Casts any object to StringValue; null or any other object type throws a CastException naming
 * StringValue.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_StringValue
{
    public static StringValue cast(Object that)
    {
        if(!(that instanceof StringValue)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.StringValue");
        return (StringValue)that;
    }

}
