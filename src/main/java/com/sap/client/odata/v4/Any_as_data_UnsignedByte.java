/*
 * Casts any object to UnsignedByte; null or any other object type throws a CastException naming
 * UnsignedByte.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_UnsignedByte
{
    public static UnsignedByte cast(Object that)
    {
        if(!(that instanceof UnsignedByte)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.UnsignedByte");
        return (UnsignedByte)that;
    }

}
