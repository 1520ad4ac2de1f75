// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_AnnotationTerm {
    /** Casts to AnnotationTerm; null and other types throw CastException. */
    public static com.sap.client.odata.v4.AnnotationTerm cast(Object that) {
        if (!(that instanceof com.sap.client.odata.v4.AnnotationTerm)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.AnnotationTerm");
        return (com.sap.client.odata.v4.AnnotationTerm)that;
    }
}
