/*
 * Casts any object to MimePart, throwing a CastException that names the target type when the
 * object is null or of another type.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_http_MimePart {

    public static MimePart cast(Object obj) {
        if (!MimePart.class.isInstance(obj))
            throw CastException.cannotCast(obj, "com.sap.client.odata.v4.http.MimePart");
        return (MimePart)obj;
    }
}
