/*
 * Casts any object to StructureType; null or any other object type throws a CastException naming
 * StructureType.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_StructureType
{
    public static StructureType cast(Object that)
    {
        if(!(that instanceof StructureType)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.StructureType");
        return (StructureType)that;
    }

}
