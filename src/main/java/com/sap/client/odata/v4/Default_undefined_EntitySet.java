/*
 * Returns the given entity set, or the shared EntitySet.undefined when given null.
 */
package com.sap.client.odata.v4;

abstract class Default_undefined_EntitySet {
    public static EntitySet ifNull(EntitySet value) {
        return value == null ? EntitySet.undefined : value;
    }
}
