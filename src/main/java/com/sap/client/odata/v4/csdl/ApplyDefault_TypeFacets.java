/*
 * Returns defaultValue when value is null and value otherwise, so a null default together with a
 * null value yields null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.TypeFacets;

abstract class ApplyDefault_TypeFacets {
    static public TypeFacets ifNull(TypeFacets value, TypeFacets defaultValue) {
        // apply default value:
        TypeFacets result;
        if (value == null) {
            result = defaultValue;
        }
        else {
            result = value;
        }
        
        return result;
    }
}
