/*
 * Casts any object to HttpHeaders from the http package; null or any other type throws a
 * CastException naming that type.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.http.HttpHeaders;

abstract class Any_as_http_HttpHeaders
{
    public static HttpHeaders cast(Object that)
    {
        if(!(that instanceof HttpHeaders)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.http.HttpHeaders");
        return (HttpHeaders)that;
    }

}
