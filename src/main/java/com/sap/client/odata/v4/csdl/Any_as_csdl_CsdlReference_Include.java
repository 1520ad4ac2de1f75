/*
 * Returns the value as a CsdlReference.Include, or throws CastException naming that nested type on
 * mismatch, including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_csdl_CsdlReference_Include {
    static public CsdlReference.Include cast(Object any) {
        if (!(any instanceof CsdlReference.Include)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.csdl.CsdlReference.Include");
        }
        return (CsdlReference.Include)any;
    }
}
