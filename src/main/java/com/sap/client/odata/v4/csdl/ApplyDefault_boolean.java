/*
 * Turns a nullable Boolean into a primitive boolean, using defaultValue for null and
 * NullableBoolean.getValue for anything else.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.NullableBoolean;

abstract class ApplyDefault_boolean {
    static public boolean ifNull(Boolean value, boolean defaultValue) {
        // apply default value:
        boolean result;
        if (value == null) {
            result = defaultValue;
        }
        else {
            result = NullableBoolean.getValue(value);
        }
        
        return result;
    }
}
