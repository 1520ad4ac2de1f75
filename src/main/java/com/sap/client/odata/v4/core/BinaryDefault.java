/*
 * Substitutes defaults for null or empty byte arrays. ifNull is the base, and the other helpers
 * either build on it or treat null and empty alike.
 */
package com.sap.client.odata.v4.core;

public abstract class BinaryDefault
{
    public static
    byte[] emptyIfNull(
        final byte[] a)
    {
        byte[] result=BinaryDefault.ifNull(a,new byte[0]);
        return(result);
    }

    public static
    byte[] ifEmpty(
        final byte[] a,
        final byte[] defaultValue)
    {
        byte[] a0=BinaryDefault.ifNull(a,new byte[0]);
        // A null input becomes a fresh empty array first, so both null and zero length yield
        // defaultValue.
        byte[] result=(a0.length==0)?defaultValue:a0;
        return(result);
    }

    public static
    byte[] nullIfEmpty(
        final byte[] a)
    {
        if( null==a )
        {
            return null;
        }
        // A zero-length array collapses to null, so callers see a single "no data" value.
        return a.length==0?(byte[])null:a;
    }

    public static
    byte[] ifNull(
        final byte[] a,
        final byte[] defaultValue)
    {
        return null==a?defaultValue:a;
    }
}
