/*
 * Returns the given DataQuery, or the default one when it is null.
 */
package com.sap.client.odata.v4;

abstract class ApplyDefault_DataQuery
{
    public static DataQuery ifNull(DataQuery receiver, DataQuery defaultValue)
    {
        return receiver != null ? receiver : defaultValue;
    }

}
