/*
 * Casts any object to YearMonthDuration; null or any other object type throws a CastException
 * naming YearMonthDuration.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_YearMonthDuration
{
    public static YearMonthDuration cast(Object that)
    {
        if(!(that instanceof YearMonthDuration)) throw CastException.cannotCast(that, "com.sap.client.odata.v4.YearMonthDuration");
        return (YearMonthDuration)that;
    }

}
