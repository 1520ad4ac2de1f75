/*
 * Reads chars straight out of a String between a start position and an exclusive end, and supports
 * undo by stepping back one position.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Ignore;

class CharStreamFromString extends CharStream
{
    private String _string = "";
    private int _offset = 0;
    private int _length = 0;
    
    /* CharStreamFromString: Constructor */
    
    public CharStreamFromString(String aString, int anOffset, int aLength)
    {
        _string = aString;
        _offset = anOffset;
        // _length holds the exclusive end position, not a count; CharStream.fromString passes
        // startIndex + length here.
        _length = aLength;
    }

    /* CharStreamFromString: Public Methods */

    public int readChar()
    {
        int offset = _offset;
        
        if (offset < _length)
        {
            char c = _string.charAt(offset);
            _offset = offset + 1;
            return (int) c;
        }
        else
        {
            return -1;
        }
    }

    public void undoRead(char ch)
    {
        Ignore.valueOf_char(ch);

        
        int offset;
        
        // ch is not used: the stream steps back one position, never below zero, so the next read
        // returns the string's own char at that position.
        if (_offset == 0)
            offset = 0;
        else
            offset = _offset - 1;
        
        _offset = offset;
    }
    
    public boolean getCanUndo()
    {
        return true;
    }
    
}
