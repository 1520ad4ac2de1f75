/*
 * Casts any object to StringMap.Entry; null or any other type throws a CastException naming that
 * nested type.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_StringMap_Entry
{
    public static StringMap.Entry cast(Object that)
    {
        if(!(that instanceof StringMap.Entry)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.StringMap.Entry");
        return (StringMap.Entry)that;
    }

}
