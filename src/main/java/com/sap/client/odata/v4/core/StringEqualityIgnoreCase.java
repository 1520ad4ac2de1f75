/*
 * Treats two objects as equal when their string forms match ignoring case.
 */
package com.sap.client.odata.v4.core;

class StringEqualityIgnoreCase extends Equality {
    @Override
    public boolean equal(Object left, Object right) {
        return StringOperator.equalIgnoreCase(NullableObject.toString(left), NullableObject.toString(right));
    }
}
