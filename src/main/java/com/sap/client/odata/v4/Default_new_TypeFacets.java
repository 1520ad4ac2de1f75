/*
 * Returns the given facets, or a newly built TypeFacets object each time it is given null.
 */
package com.sap.client.odata.v4;

abstract class Default_new_TypeFacets {
    public static TypeFacets ifNull(TypeFacets value) {
        return value == null ? new TypeFacets() : value;
    }
}
