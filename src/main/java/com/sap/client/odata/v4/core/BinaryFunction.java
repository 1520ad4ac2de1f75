/*
 * Utility operations on byte arrays: indexed access, ordering and hashing by delegation,
 * subsequence search, slicing where negative indexes count from the end, and a one-char-per-byte
 * string view.
 */
package com.sap.client.odata.v4.core;

public abstract class BinaryFunction
{

    public static
    byte byteAt(
        final byte[] as,
        final int index)
    {
        return as[index];
    }


    public static
    int compareTo(
        final byte[] this_,
        final byte[] right)
    {
        return BinaryOperator.compare(this_,right);
    }


    public static
    int hashCode(
        final byte[] this_)
    {
        return PearsonHashing.hashBinary(this_);
    }

    public static
    int indexOf(
        final byte[] haystack,
        final byte[] elem)
    {
        return BinaryFunction.indexOf(haystack,elem,0);
    }
    public static
    int indexOf(
        final byte[] bs,
        final byte[] subbytes,
        final int start)
    {
        final byte[] haystack=bs;

        final int size=haystack.length;
        // start is clamped to 0..size, so a negative or oversized start never throws.
        final int start0=IntMath.min(size,IntMath.max(0,start));
        final int subsize= subbytes.length;
        int result=-1;
        if(  subsize==0   )
        {
            // An empty needle matches at the clamped start: size 5 and start 9 give 5.
            result=start0;
        }
        else
        {
            results:
            {
                // i+subsize<=size stops the scan once too few bytes remain for a match.
                for( int i= start0;  i+subsize<=size;    i++ )
                {
                    boolean found=true;
                    for( int j= 0;  j<subsize;    j++ )
                    {
                        if( haystack[i+j]!= subbytes[j]       )
                        {
                            found=false;
                            break;
                        }
                    }
                    if(  found  )
                    {
                        result=i;
                        // The labeled break leaves both loops at the first match, so the lowest
                        // index wins; -1 means not found.
                        break results;
                    }
                }
            }
        }
        return(result);
    }

    public static
    byte[] slice(
        final byte[] bs,
        final int start)
    {
        // Integer.MAX_VALUE as the end is clamped to the length, so this slices to the end.
        return BinaryFunction.slice(bs,start,Integer.MAX_VALUE);
    }
    public static
    byte[] slice(
        final byte[] bs,
        final int start,
        final int rawend)
    {
        final int size=bs.length;
        // Negative bounds count from the end, then both bounds are clamped to 0..size. For length
        // 10, slice(-3) starts at 7, and slice(2,-1) covers indexes 2 to 8.
        final int start0=  IntMath.min(size,IntMath.max(0,start<0?size+start:start));
        final int  end0=   IntMath.min(size,IntMath.max(0,rawend<0?size+rawend:rawend));
        final byte[] result;
        // An empty or reversed range returns a new empty array instead of throwing.
        if(  end0<=start0   )
        {
            result=new byte[0];
        }
        else
        {
            // Only the literal full range returns the input array itself, so writes to that result
            // reach the source. Every other range gets a copy.
            if( start==0 && rawend==bs.length )
            {
                result=bs;
            }
            else
            {
                final int rsize= end0-start0;
                result= new byte[rsize];
                System.arraycopy(bs, start0, result, 0, rsize);
            }
        }

        return(result);
    }

    public static
    String toString(
        final byte[] bs)
    {
        final int size=bs.length;
        final CharBuffer sb= new CharBuffer(size);
        for( int i= 0; i<size; i++ )
        {
            // Each byte becomes one char with its unsigned value, with no character-set decoding.
            sb.add((char)(ByteFunction.toUnsigned(bs[i])&0xFFFF));
        }
        final String result= sb.toString();
        return(result);
    }

}
