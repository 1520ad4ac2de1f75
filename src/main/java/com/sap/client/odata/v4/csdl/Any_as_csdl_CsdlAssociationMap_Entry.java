/*
 * Returns the value as a CsdlAssociationMap.Entry, or throws CastException naming that nested type
 * when instanceof fails, including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_csdl_CsdlAssociationMap_Entry {
    static public CsdlAssociationMap.Entry cast(Object any) {
        if (!(any instanceof CsdlAssociationMap.Entry)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.csdl.CsdlAssociationMap.Entry");
        }
        return (CsdlAssociationMap.Entry)any;
    }
}
