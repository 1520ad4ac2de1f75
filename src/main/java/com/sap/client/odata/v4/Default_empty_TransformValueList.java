/*
 * Returns the given transform value list, or the shared TransformValueList.empty when given null.
 */
package com.sap.client.odata.v4;

abstract class Default_empty_TransformValueList {
    public static TransformValueList ifNull(TransformValueList value) {
        return value == null ? TransformValueList.empty : value;
    }
}
