/*
 * Casts an object to ComplexValueList and throws the CastException from cannotCast, naming that
 * class, for null or other types.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.ComplexValueList;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_ComplexValueList
{
    public static ComplexValueList cast(Object opt)
    {
        if (!(opt instanceof ComplexValueList))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.ComplexValueList");
        }
        return (ComplexValueList)opt;
    }
}
