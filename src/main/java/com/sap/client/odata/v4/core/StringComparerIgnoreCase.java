/*
 * Orders two objects by their string forms, ignoring character case.
 */
package com.sap.client.odata.v4.core;

class StringComparerIgnoreCase extends Comparer {
    @Override
    public int compare(Object left, Object right) {
        return StringOperator.compareIgnoreCase(NullableObject.toString(left), NullableObject.toString(right));
    }
}
