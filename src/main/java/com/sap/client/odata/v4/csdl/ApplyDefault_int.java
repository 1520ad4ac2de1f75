/*
 * Turns a nullable Integer into a primitive int, using defaultValue for null and
 * NullableInt.getValue for anything else.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.NullableInt;

abstract class ApplyDefault_int {
    static public int ifNull(Integer value, int defaultValue) {
        // apply default value:
        int result;
        if (value == null) {
            result = defaultValue;
        }
        else {
            result = NullableInt.getValue(value);
        }
        
        return result;
    }
}
