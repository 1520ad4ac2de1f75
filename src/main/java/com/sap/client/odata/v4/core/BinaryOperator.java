/*
 * Comparison operators for byte arrays, all built on compare. compare orders arrays
 * lexicographically by unsigned byte value and then by length, and the ordering tests only check
 * the sign of its result.
 */
package com.sap.client.odata.v4.core;

// static functions for the primitive type "binary"

public abstract class BinaryOperator
{
    public static
    int compare(
        final byte[] this_,
        final byte[] right)
    {
        final byte[] as1 =this_;
        final int size1 =as1.length;
        final byte[] as2 =right;
        final int size2 =as2.length;
        final int size  = IntMath.min(size1,size2);
        for( int i= 0; i<size; i++ )
        {
            // &0xFF compares the bytes as unsigned, so 0x80 (-128) sorts after 0x7F: 128-127=1.
            final int result=(as1[i]&0xFF)-(as2[i]&0xFF);
            if(  0!=result   )
            {
                return(result);
            }
        }
        // When one array is a prefix of the other, the shorter sorts first: {1} against {1,2}
        // gives 1-2=-1.
        return(size1-size2);
    }

    public static
    boolean equal(
        final byte[] this_,
        final byte[] right)
    {
        final byte[] as1 =this_;
        final int size1 =as1.length;
        final byte[] as2 =right;
        final int size2 =as2.length;
        // Arrays of different lengths can never be equal, so the byte scan is skipped.
        if( size1!=size2 )
        {
            return(false);
        }
        return(BinaryOperator.compare(this_,right)==0);
    }

    public static
    boolean greaterEqual(
        final byte[] this_,
        final byte[] right)
    {
        return BinaryOperator.compare(this_,right)>=0;
    }
    public static
    boolean greaterThan(
        final byte[] this_,
        final byte[] right)
    {
        return BinaryOperator.compare(this_,right)>0;
    }
    public static
    boolean lessEqual(
        final byte[] this_,
        final byte[] right)
    {
        return BinaryOperator.compare(this_,right)<=0;
    }
    public static
    boolean lessThan(
        final byte[] this_,
        final byte[] right)
    {
        return BinaryOperator.compare(this_,right)<0;
    }
    public static
    boolean notEqual(
        final byte[] this_,
        final byte[] right)
    {
        final byte[] as1 =this_;
        final int size1 =as1.length;
        final byte[] as2 =right;
        final int size2 =as2.length;
        // A length mismatch alone proves inequality without scanning the bytes.
        if( size1!=size2 )
        {
            return(true);
        }
        return(BinaryOperator.compare(this_,right)!=0);
    }
}
