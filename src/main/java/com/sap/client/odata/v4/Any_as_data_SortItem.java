/*
 * Casts any object to SortItem; null or any other type throws a CastException naming SortItem.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_SortItem
{
    public static SortItem cast(Object that)
    {
        if(!(that instanceof SortItem)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.SortItem");
        return (SortItem)that;
    }

}
