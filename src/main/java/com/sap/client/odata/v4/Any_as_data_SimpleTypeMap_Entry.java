/*
 * Casts any object to SimpleTypeMap.Entry; null or any other type throws a CastException naming
 * that nested type.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_SimpleTypeMap_Entry
{
    public static SimpleTypeMap.Entry cast(Object that)
    {
        if(!(that instanceof SimpleTypeMap.Entry)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.SimpleTypeMap.Entry");
        return (SimpleTypeMap.Entry)that;
    }

}
