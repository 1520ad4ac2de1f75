/*
 * Returns the value as a CsdlNavigation, or throws CastException naming the type when instanceof
 * fails, null included.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_csdl_CsdlNavigation {
    static public CsdlNavigation cast(Object any) {
        if (!(any instanceof CsdlNavigation)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.csdl.CsdlNavigation");
        }
        return (CsdlNavigation)any;
    }
}
