/*
 * Reports whether an object is either null or a DataValue; anything else gives false.
 */
package com.sap.client.odata.v4;

abstract class Any_isNullable_data_DataValue
{
    public static boolean check(Object that)
    {
        if(that == null) return true;

        if(that instanceof DataValue) return true;

        return false;
    }

}
