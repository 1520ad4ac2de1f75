/*
 * Returns the value as a CsdlAssociation, or throws CastException naming the type when instanceof
 * fails, including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_csdl_CsdlAssociation {
    static public CsdlAssociation cast(Object any) {
        if (!(any instanceof CsdlAssociation)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.csdl.CsdlAssociation");
        }
        return (CsdlAssociation)any;
    }
}
