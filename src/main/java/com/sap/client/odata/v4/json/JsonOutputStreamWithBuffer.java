/*
 * Keeps written JSON in a CharBuffer; writeVerbatim appends straight to that buffer instead of
 * calling writeChar for each character, and produces the same text.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CharBuffer;

class JsonOutputStreamWithBuffer extends JsonOutputStream
{
    @Override
    public void clear()
    {
        // Empties the buffer, so the same stream can be reused for another document.
        this.buffer.clear();
        return;
    }

    @Override
    public int length()
    {
        return this.buffer.getLength();
    }

    @Override
    public String toString()
    {
        return this.buffer.toString();
    }

    @Override
    public void writeChar(final char value)
    {
        this.buffer.add(value);
        return;
    }

    @Override
    public void writeVerbatim(final String value)
    {
        final CharBuffer buffer = this.buffer;
        final int n = value.length();
        int i = 0;
        while (i < n)
        {
            final char chr = value.charAt(i);
            buffer.add(chr);
            ++i;
        }
        return;
    }

    private CharBuffer buffer = new CharBuffer();
}
