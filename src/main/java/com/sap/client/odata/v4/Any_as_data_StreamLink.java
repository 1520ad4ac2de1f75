/*
 * Casts any object to StreamLink; null or any other type throws a CastException naming StreamLink.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_StreamLink
{
    public static StreamLink cast(Object that)
    {
        if(!(that instanceof StreamLink)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.StreamLink");
        return (StreamLink)that;
    }

}
