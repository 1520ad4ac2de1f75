/*
 * Reports whether an object is either null or an EntityValue; anything else gives false.
 */
package com.sap.client.odata.v4;

abstract class Any_isNullable_data_EntityValue
{
    public static boolean check(Object that)
    {
        if(that == null) return true;

        if(that instanceof EntityValue) return true;

        return false;
    }

}
