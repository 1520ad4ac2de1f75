/*
 * Narrows an untyped object to ComplexType and throws the CastException from cannotCast for null
 * or any other type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.ComplexType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_ComplexType
{
    public static ComplexType cast(Object opt)
    {
        if (!(opt instanceof ComplexType))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.ComplexType");
        }
        return (ComplexType)opt;
    }
}
