/*
 * Returns the value as an EnumType, or throws CastException naming the type when instanceof fails,
 * including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.EnumType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EnumType {
    static public EnumType cast(Object any) {
        if (!(any instanceof EnumType)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.EnumType");
        }
        return (EnumType)any;
    }
}
