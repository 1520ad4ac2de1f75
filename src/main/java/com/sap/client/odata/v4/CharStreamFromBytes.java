/*
 * Decodes UTF-8 bytes read from a ByteStream into chars and hands out one char per readChar call.
 * Decoded text is held in _chars, with _index as the next position to hand out. Bytes that do not
 * yet form a decodable prefix wait in _bytes for the next refill.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.UTF8;
import com.sap.client.odata.v4.core.UTF8Exception;

class CharStreamFromBytes extends CharStream
{
    private ByteStream _input = ByteStream.empty;
    private ByteBuffer _bytes = new ByteBuffer();
    private CharBuffer _chars = new CharBuffer();
    private int _index = 0;
    
    /* CharStreamFromBytes: Constructor */
    CharStreamFromBytes(ByteStream aInput)
    {
        _input = aInput;
    }
    
    public void close()
    {
        _input.close();
        _bytes = new ByteBuffer();
        _chars = new CharBuffer();
        _index = 0;
    }
    
    public int readChar()
    {
        CharBuffer chars = _chars;
        int index = _index;
        
        // Serves from the already decoded chars before reading any more input.
        if (index < chars.getLength())
        {
            char res = chars.get(index);
            _index = index + 1;
            return res;
        }
        
        chars.clear();
        _index = 0;
        
        ByteBuffer bytes = _bytes;
        
        while (true)
        {
            byte[] data = _input.readBinary(500);
            if (data != null)
            {
                bytes.append(data);
            }
            
            int len = bytes.getLength();
            // The prefix up to iEnd is decoded now and any trailing bytes are kept for later; for
            // example, two bytes of a three-byte sequence stay in _bytes until more input arrives.
            int iEnd = UTF8.endLast(bytes);
            
            if (iEnd != 0)
            {
                // Try to decode the chunk:
                byte[] byteArray = bytes.getRange(0 , iEnd);
                
                // Prepare the receiving buffer to have the remaining bytes (possibly zero).
                byte[] restChunkBytes = bytes.getRange(iEnd, len); 
                bytes.clear();
                bytes.append(restChunkBytes);

                String resultString = UTF8.toString(byteArray);

                chars.append(resultString);
                
                char res = chars.get(0);
                _index = 1;
                return res;
            }
            else if (len == 0)
            {
                return -1;
            }

            // Reached only when nothing is decodable yet but bytes are pending. Four or more such
            // bytes, or leftover bytes after the input has ended, raise an exception; otherwise
            // the loop reads more.
            if ( len >= 4 || data == null)
            {
                throw UTF8Exception.cannotDecode();
            }
        }
    }
}
