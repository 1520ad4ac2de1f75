/*
 * Encodes byte arrays as Base64 and decodes them back. formatPadSafe walks the input in 3-byte
 * groups, packs each group into a 24-bit int and splits it into four 6-bit digits. A trailing 1 or
 * 2 bytes give 2 or 3 digits, followed by optional '=' padding. parse walks 4-character groups,
 * accepts both the standard and the URL-safe alphabet and tolerates missing padding. It returns
 * null on invalid input, and convert turns that null into a FormatException.
 */
package com.sap.client.odata.v4.core;

public abstract class Base64Binary
{

    public static
    byte[] convert(
        final String s)
    {
        final byte[] result= Base64Binary.parse(s);
        if( null==result )
        {
            throw FormatException.badFormat("base64Binary",s);
        }
        return(result);
    }

    /**
     /// Converts a binary value to an unpadded Base64-String using the standard alphabet.
     **/
    public static
    String format(
        final byte[] as)
    {
        return Base64Binary.formatPadSafe(as,/*pad*/false,/*safe*/false);
    }

    /**
     /// Converts a binary value to a Base64-String. The second argument specifies whether the result
     /// shall be padded, the third whether the URL-safe alphabet shall be used.
     **/
    public static
    String formatPadSafe(
        final byte[] bytes,
        final boolean pad,
        final boolean urlSafe)
    {
        final byte[] as =bytes;
        final int size =as.length;
        // Capacity hint of about four characters for every three bytes.
        final CharBuffer sb= new CharBuffer(4*size/3+1);
        for( int i= 0; i<size; i+=3 )
        {
            // A full group of three bytes remains while i+2 still lies inside the array.
            if( i<size-2 )
            {
                // The bytes form a big-endian 24-bit value: {0x4D,0x61,0x6E} gives 5071214, which
                // splits into the digits 19, 22, 5, 46, i.e. "TWFu".
                final int n=ByteFunction.toUnsigned(as[i])*0x10000
                            +ByteFunction.toUnsigned(as[i+1])*0x100
                            +ByteFunction.toUnsigned(as[i+2])
                ;
                final char c0= Base64Binary.getIntAsChar(n%64,urlSafe);
                final char c1= Base64Binary.getIntAsChar(n/64%64,urlSafe);
                final char c2= Base64Binary.getIntAsChar(n/64/64%64,urlSafe);
                final char c3= Base64Binary.getIntAsChar(n/64/64/64,urlSafe);
                // The most significant digit goes first, so c3 is written before c0.
                sb.add(c3);
                sb.add(c2);
                sb.add(c1);
                sb.add(c0);
            }
            else if( i<size-1 )
            {
                // Two trailing bytes hold 16 bits, b0*1024+b1*4 after the division, which is 18
                // bits for three digits. The last digit holds the low 4 bits of the second byte
                // shifted left by two.
                final int n=( ByteFunction.toUnsigned(as[i])*0x10000
                              +ByteFunction.toUnsigned(as[i+1])*0x100
                            )/64
                ;
                final char c0= Base64Binary.getIntAsChar(n%64,urlSafe);
                final char c1= Base64Binary.getIntAsChar(n/64%64,urlSafe);
                final char c2= Base64Binary.getIntAsChar(n/64/64,urlSafe);
                sb.add(c2);
                sb.add(c1);
                sb.add(c0);
                if(  pad  )
                {
                    sb.add('=');
                }
                break;
            }
            else
            {
                // One trailing byte gives b*16, twelve bits for two digits: 0x4D (77) gives 1232,
                // which is the digits 19 and 16, "TQ".
                final int n=ByteFunction.toUnsigned(as[i])*0x10000/64/64;
                final char c0= Base64Binary.getIntAsChar(n%64,urlSafe);
                final char c1= Base64Binary.getIntAsChar(n/64,urlSafe);
                sb.add(c1);
                sb.add(c0);
                if(  pad  )
                {
                    sb.add('=');
                    sb.add('=');
                }
            }
        }
        final String result= sb.toString();
        return(result);
    }

    /**
     /// Converts a Base64 string (standard or URL-safe alphabet, padded or not) into its binary
     /// representation. Returns null if the string is not valid.
     **/
    public static
    byte[] parse(
        final String s)
    {
        final int size =s.length();
        // A final group of a single char cannot encode a byte. Remainders of 2 or 3 are unpadded
        // final groups, handled below by treating the missing chars as '='. An empty string yields
        // an empty array.
        if( 1==size%4 )
        {
            return(null);
        }
        // Capacity hint; padded input produces fewer bytes than this.
        final ByteBuffer result= new ByteBuffer(size*3/4);
        for( int i= 0; i<size; i+=4 )
        {
            final char c0= s.charAt(i);
            final char c1= s.charAt(i+1);
            final char c2= (i+2 < size )? s.charAt(i+2) : '=';
            final char c3= (i+3 < size )? s.charAt(i+3) : '=';
            // A '=' in the third position requires '=' in the fourth as well, otherwise the input
            // is invalid. Two digits yield one byte.
            if(  c2=='='   )
            {
                if( c3!='=' )
                {
                    return(null);
                }
                final int n0= Base64Binary.getCharAsInt(c0);
                final int n1= Base64Binary.getCharAsInt(c1);
                if( -1==n0 || -1==n1 )
                {
                    return(null);
                }
                // The two digits land in bits 23-12, and dividing by 0x10000 keeps the top eight:
                // 'T','Q' (19,16) gives 5046272/65536=77.
                final byte b0=(byte)((n0*0x40000+n1*0x1000)/0x10000); // bits 24-17
                result.add(b0);
            }
            else if( c3=='='   )
            {
                final int n0= Base64Binary.getCharAsInt(c0);
                final int n1= Base64Binary.getCharAsInt(c1);
                final int n2= Base64Binary.getCharAsInt(c2);
                if( -1==n0 || -1==n1 || -1==n2 )
                {
                    return(null);
                }
                // Three digits hold 18 bits. Dividing by 0x100 leaves the 16 data bits, which are
                // split into a high byte and then a low byte.
                final int n=(n0*0x40000+n1*0x1000+n2*0x40)/0x100;
                final byte b0=(byte)(n/0x100); // bits 24-17
                final byte b1=(byte)(n%0x100); // bits 16-9
                result.add(b0);
                result.add(b1);
            }
            else
            {
                final int n0= Base64Binary.getCharAsInt(c0);
                final int n1= Base64Binary.getCharAsInt(c1);
                final int n2= Base64Binary.getCharAsInt(c2);
                final int n3= Base64Binary.getCharAsInt(c3);
                if( -1==n0 || -1==n1 || -1==n2 || -1==n3 )
                {
                    return(null);
                }
                // All four digits rebuild the 24-bit group, which is then split into high, middle
                // and low bytes: "TWFu" gives 5071214, i.e. 77, 97, 110.
                final byte b0=(byte)(((n0*64+n1)*64*64+n3+n2*64)/256/256);          // bits 24-17
                final byte b1=(byte)((((n0*64+n1)*64*64+n3+n2*64)/256)      %256 ); // bits 16-9
                final byte b2=(byte)( ((n0*64+n1)*64*64+n3+n2*64)           %256 ); // bits 8-1
                result.add(b0);
                result.add(b1);
                result.add(b2);
            }
        }

        final byte[] r= result.toBinary();
        return r;
    }


    public static
    int getCharAsInt(
        final char c)
    {
        if( (c>='A') && (c<='Z') )
        {
            return(c-'A');
        }
        if( (c>='a') && (c<='z') )
        {
            return(26+(c-'a'));
        }
        if( (c>='0') && (c<='9') )
        {
            return(52+(c-'0'));
        }
        // Both the standard and the URL-safe characters for 62 and 63 are accepted, so parse reads
        // either alphabet.
        if( c=='+' || c=='-' )
        {
            return(62);
        }
        if( c=='/' || c=='_' )
        {
            return(63);
        }
        // -1 flags any character outside both alphabets, including '=' in the first two positions
        // of a group.
        return(-1);
    }
    public static
    char getIntAsChar(
        final int n,
        final boolean urlSafe)
    {
        // Values 0-25, 26-51 and 52-61 map to A-Z, a-z and 0-9; for 62 and 63, urlSafe picks
        // between '-'/'_' and '+'/'/'.
        final char result=(char)( n<26 ? 'A'+n
                                : n<26+26 ? 'a'+(n-26)
                                : n<52+10 ? '0'+(n-52)
                                : n==52+10 ? (urlSafe?'-':'+')
                                :            (urlSafe?'_':'/')
                                );
        return(result);
    }
}
