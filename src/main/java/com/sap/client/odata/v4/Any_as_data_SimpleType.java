/*
 * Casts any object to SimpleType; null or any other type throws a CastException naming SimpleType.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_SimpleType
{
    public static SimpleType cast(Object that)
    {
        if(!(that instanceof SimpleType)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.SimpleType");
        return (SimpleType)that;
    }

}
