/*
 * Returns the value as a MapFromString, or throws CastException naming that type if it is not one,
 * null included.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.MapFromString;

abstract class Any_as_core_MapFromString {
    static public MapFromString cast(Object any) {
        if (!(any instanceof MapFromString)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.core.MapFromString");
        }
        return (MapFromString)any;
    }
}
