/*
 * Decodes UTF-8 from a java.io.InputStream by hand. readMore refills a 1024-byte buffer whenever
 * the read position reaches the filled length. Characters above U+FFFF come back as two UTF-16
 * surrogates over two readChar calls. _next1 and _next2 form a two-slot queue that readChar drains
 * first; it holds a pending low surrogate or chars pushed back by undoRead.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.RuntimeIOException;

import java.io.IOException;
import java.io.InputStream;

class CharStreamFromInput extends CharStream
{
    private byte[] _buffer = new byte[1024];
    private InputStream _input;
    /**
     * -1 marks an empty slot; _next2 moves into _next1 only when _next1 is taken.
     */
    private int _next1 = -1;
    private int _next2 = -1;
    private int _offset = 0;
    private int _length = 0;
    
    /* CharStreamFromInput: Constructors */
    
    private CharStreamFromInput() {}
    
    public CharStreamFromInput(InputStream aInput)
    {
        _input = aInput;
    }
    
    /* CharStreamFromInput: Public Methods */
    
    public void close()
    {
        // A second close does nothing because _input is nulled; if close throws, the fields keep
        // their values.
        if (_input != null)
        {
            try
            {
                _input.close();
                _input = null;
                _buffer = null;
                _next1 = -1;
                _next2 = -1;
                _offset = 0;
                _length = 0;
            }
            catch (IOException e)
            {
                throw DataStreamException.withCause(new RuntimeIOException(e));
            }
        }
    }

    public int readChar()
    {
        int res;
        
        int next1 = _next1;
        if (next1 != -1)
        {
            _next1 = _next2;
            _next2 = -1;
            res = next1;
        }
        else
        {
            int value = 0;
            int restBytes = 0;
            byte[] buffer = _buffer;
            int index = _offset;
            int limit = _length;
            
            while (true)
            {
                // value and restBytes are locals of this loop, so a sequence split across two
                // refills is still assembled; if input ends mid-sequence, the partial char is
                // dropped and -1 is returned.
                if (index == limit)
                {
                    if (readMore())
                    {
                        buffer = _buffer;
                        index = _offset;
                        limit = _length;
                    }
                    else
                    {
                        res = -1;
                        break;
                    }
                }
                
                int b = (int) buffer[index] & 0xff;
                index += 1;
                
                if (b <= 0x7f)
                {
                    value = b;
                    restBytes = 0;
                }
                else if (b <= 0xbf)
                {
                    // A continuation byte adds its low six bits only while one is expected; a
                    // stray one is skipped.
                    if (restBytes > 0)
                    {
                        value = (b & 0x3f) | (value << 6);
                        restBytes = restBytes - 1;
                    }
                    else
                    {
                        continue;
                    }
                }
                else if (b <= 0xdf)
                {
                    // Each lead byte starts a fresh sequence and overwrites value, discarding any
                    // incomplete one: 0xC0 to 0xDF expects one more byte, 0xE0 to 0xEF two, and
                    // anything from 0xF0 up three.
                    value = b & 0x1f;
                    restBytes = 1;
                }
                else if (b <= 0xef)
                {
                    value = b & 0x0f;
                    restBytes = 2;
                }
                else
                {
                    value = b & 0x07;
                    restBytes = 3;
                }
                
                if (restBytes == 0)
                {
                    // Splits the value into a surrogate pair. For U+1F600 the high half is 0xD800
                    // + (0xF600 >> 10) = 0xD83D, returned now, and the low half 0xDC00 + 0x200 =
                    // 0xDE00 is queued in _next1. Masking with 0x3FF gives the same low bits as
                    // subtracting 0x10000 first.
                    if (value > 0xffff)
                    {
                        _next1 = 0xdc00  + (value & 0x03ff);
                        // _offset is stored only once a whole char is complete.
                        _offset = index;
                        res = 0xd800 + ((value - 0x10000) >> 10);
                    }
                    else
                    {
                        _offset = index;
                        res = value;
                    }
                    break;
                }
            }
        }
        
        return res;
    }

    public void undoRead(char ch)
    {
        // The pushed-back char goes to the front; the old _next1 shifts to _next2, and the old
        // _next2 is overwritten.
        int next1 = _next1;
        _next1 = ch;
        _next2 = next1;
    }
    
    /* CharStreamFromInput: Private Methods */

    private boolean readMore()
    {
        try
        {
            int amount = _input.read(_buffer, 0, _buffer.length);
            
            // A read that returns zero or -1 bytes is treated as end of input.
            if (amount < 1)
            {
                _offset = 0;
                _length = 0;
                return false;
            }
            else
            {
                _offset = 0;
                _length = amount;
                return true;
            }
        }
        catch (IOException e)
        {
            throw DataStreamException.withCause(new RuntimeIOException(e));
        }
    }
}
