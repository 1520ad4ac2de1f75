/*
 * Returns the value as a CsdlReference, or throws CastException naming the type on mismatch,
 * including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_csdl_CsdlReference {
    static public CsdlReference cast(Object any) {
        if (!(any instanceof CsdlReference)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.csdl.CsdlReference");
        }
        return (CsdlReference)any;
    }
}
