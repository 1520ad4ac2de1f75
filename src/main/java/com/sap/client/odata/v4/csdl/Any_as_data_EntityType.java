/*
 * Returns the value as an EntityType, or throws CastException naming the type when instanceof
 * fails, including for null.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.EntityType;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_EntityType {
    static public EntityType cast(Object any) {
        if (!(any instanceof EntityType)) {
            throw CastException.cannotCast(any, "com.sap.client.odata.v4.EntityType");
        }
        return (EntityType)any;
    }
}
