/*
 * Narrows an object to ComplexValue; null or a wrong type fails instanceof and throws the
 * exception built by cannotCast.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.ComplexValue;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_ComplexValue
{
    public static ComplexValue cast(Object opt)
    {
        if (!(opt instanceof ComplexValue))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.ComplexValue");
        }
        return (ComplexValue)opt;
    }
}
