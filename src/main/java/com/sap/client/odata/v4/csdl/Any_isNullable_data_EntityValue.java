/*
 * Returns true when the value is null or an EntityValue, and false for any other object.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.EntityValue;

abstract class Any_isNullable_data_EntityValue {
    static public boolean check(Object any) {
        if (any == null) {return true;}
        else if (any instanceof EntityValue) {return true;}
        else {return false;}
    }
}
