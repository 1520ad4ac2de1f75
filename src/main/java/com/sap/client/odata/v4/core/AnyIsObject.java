/*
 * Reports whether a value is non-null, that is, usable as an Object.
 */
package com.sap.client.odata.v4.core;

public abstract class AnyIsObject
{
    public static
    boolean check(
        final Object this_)
    {
        return null!=this_;
    }
}
