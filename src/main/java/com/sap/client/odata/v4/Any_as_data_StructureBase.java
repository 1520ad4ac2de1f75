/*
 * Casts any object to StructureBase; null or any other object type throws a CastException naming
 * StructureBase.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_StructureBase
{
    public static StructureBase cast(Object that)
    {
        if(!(that instanceof StructureBase)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.StructureBase");
        return (StructureBase)that;
    }

}
