/*
 * Casts any object to UnsignedShort; null or any other object type throws a CastException naming
 * UnsignedShort.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_UnsignedShort
{
    public static UnsignedShort cast(Object that)
    {
        if(!(that instanceof UnsignedShort)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.UnsignedShort");
        return (UnsignedShort)that;
    }

}
