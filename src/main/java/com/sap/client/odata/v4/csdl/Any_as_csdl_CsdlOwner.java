/*
 * Returns the value as a CsdlOwner, or throws CastException naming the type on mismatch, null
 * included.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_csdl_CsdlOwner {
    static public CsdlOwner cast(Object any) {
        if (!(any instanceof CsdlOwner)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.csdl.CsdlOwner");
        }
        return (CsdlOwner)any;
    }
}
