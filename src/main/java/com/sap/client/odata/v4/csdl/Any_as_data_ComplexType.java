/*
 * Returns the value as a ComplexType, or throws CastException naming the type when instanceof
 * fails, including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.ComplexType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_ComplexType {
    static public ComplexType cast(Object any) {
        if (!(any instanceof ComplexType)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.ComplexType");
        }
        return (ComplexType)any;
    }
}
