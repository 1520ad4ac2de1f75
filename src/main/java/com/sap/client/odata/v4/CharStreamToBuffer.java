/*
 * Write-only CharStream that appends every char or string to a caller-supplied CharBuffer, so the
 * caller reads the text from that buffer afterwards, as readAndClose does.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;

class CharStreamToBuffer extends CharStream
{
    private CharBuffer buffer_ = new CharBuffer();
    
    public CharStreamToBuffer(CharBuffer aBuffer)
    {
        this.setBuffer(aBuffer);
    }

    public final CharBuffer getBuffer()
    {
        return buffer_;
    }

    public final void setBuffer(CharBuffer value)
    {
        buffer_ = value;
    }   
 
    public final void writeChar(char value)
    {
        getBuffer().add(value);
    }

    public final void writeString(String value)
    {
        getBuffer().append(value);
    }
}
