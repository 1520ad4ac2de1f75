/*
 * Converts between byte arrays and hexadecimal text. format writes two uppercase digits per byte,
 * high nibble first, and parse accepts either case. parse returns null on bad input, and convert
 * turns that null into a FormatException.
 */
package com.sap.client.odata.v4.core;

public abstract class Base16Binary
{
    public static
    byte[] convert(
        final String s)
    {
        final byte[] result= Base16Binary.parse(s);
        if( null==result )
        {
            throw FormatException.badFormat("base16Binary",s);
        }
        return(result);
    }

    public static
    String format(
        final byte[] as)
    {
        final int size =as.length;
        final CharBuffer sb= new CharBuffer(2*size);
        for( int i= 0; i<size; i++ )
        {
            final int x= ByteFunction.toUnsigned(as[i]);
            final char c0= Base16Binary.getIntAsChar(x%16);
            // x/16 is the high nibble and is written first: byte 0xA7 (167) gives 167/16=10, so
            // 'A', and 167%16=7, so '7', giving "A7".
            final char c1= Base16Binary.getIntAsChar(x/16);
            sb.add(c1);
            sb.add(c0);
        }
        return sb.toString();
    }

    public static
    byte[] parse(
        final String s)
    {
        final int size =s.length();
        // An odd length cannot form whole bytes, so it is rejected; an empty string yields an
        // empty array.
        if( 0!=size%2 )
        {
            return(null);
        }
        final ByteBuffer result= new ByteBuffer(size/2);
        for( int i= 0; i<size; i+=2 )
        {
            final char c0= s.charAt(i);
            final char c1= s.charAt(i+1);
            final int n0= Base16Binary.getCharAsInt(c0);
            final int n1= Base16Binary.getCharAsInt(c1);
            if( n0==-1 || n1==-1 )
            {
                return(null);
            }
            // The first char is the high nibble: "7f" gives 7*16+15=127.
            result.add((byte)(n0*16+n1));
        }
        return(result.toBinary());
    }

    public static
    int getCharAsInt(
        final char c)
    {
        if( (c>='0') && (c<='9') )
        {
            return(c-'0');
        }
        if( (c>='A') && (c<='F') )
        {
            return(c-'A'+10);
        }
        if( (c>='a') && (c<='f') )
        {
            return(c-'a'+10);
        }
        // -1 marks a non-hex character, and parse checks both chars of a pair for it.
        return(-1);
    }
    public static
    char getIntAsChar(
        final int n)
    {
        // Expects 0..15; values 10..15 map to the uppercase letters 'A'..'F'.
        final char result=(char)((n<10) ? '0'+n: 'A'+n-10);
        return(result);
    }
}
