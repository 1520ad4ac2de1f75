/*
 * Returns the value as an AnnotationToResolve, or throws CastException naming the type when
 * instanceof fails, including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_csdl_AnnotationToResolve {
    static public AnnotationToResolve cast(Object any) {
        if (!(any instanceof AnnotationToResolve)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.csdl.AnnotationToResolve");
        }
        return (AnnotationToResolve)any;
    }
}
