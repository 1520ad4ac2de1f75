/*
 * Reports whether an object is either null or a ComplexValue; anything else gives false.
 */
package com.sap.client.odata.v4;

abstract class Any_isNullable_data_ComplexValue
{
    public static boolean check(Object that)
    {
        if(that == null) return true;

        if(that instanceof ComplexValue) return true;

        return false;
    }

}
