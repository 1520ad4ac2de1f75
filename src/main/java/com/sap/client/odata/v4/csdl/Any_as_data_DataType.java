/*
 * Returns the value as a DataType, or throws CastException naming the type when instanceof fails,
 * including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.DataType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_DataType {
    static public DataType cast(Object any) {
        if (!(any instanceof DataType)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.DataType");
        }
        return (DataType)any;
    }
}
