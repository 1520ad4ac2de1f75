/*
 * Comparisons of primitive booleans. compare treats false as 0 and true as 1, so false orders
 * first and the result is always -1, 0 or 1.
 */
package com.sap.client.odata.v4.core;

public abstract class BooleanOperator
{
    public static
    int compare(
        final boolean this_,
        final boolean right)
    {
        return(this_ ? 1 : 0) - (right ? 1 : 0);
    }

    public static
    boolean equal(
        final boolean this_,
        final boolean right)
    {
        return this_==right;
    }

    public static
    boolean notEqual(
        final boolean this_,
        final boolean right)
    {
        return this_!=right;
    }
}
