/*
 * Write-only CharStream that forwards chars and strings to a java.io.Writer and turns each
 * IOException into a DataStreamException.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.RuntimeIOException;

import java.io.IOException;
import java.io.Writer;

class CharStreamToWriter extends CharStream
{
    private Writer _writer;

    /* CharStreamToWriter: Constructor */

    public CharStreamToWriter(Writer aWriter)
    {
        _writer = aWriter;
    }

    /* CharStreamToWriter: Public Methods */

    public void close()
    {
        if (_writer != null)
        {
            try
            {
                _writer.close();
                // Nulling the writer makes a second close do nothing and makes later writes fail
                // with "stream is closed"; if close throws, the writer is kept.
                _writer = null;
            }
            catch (IOException e)
            {
                throw DataStreamException.withCause(new RuntimeIOException(e));
            }
        }
    }

    public void writeChar(char ch)
    {
        Writer writer = _writer;
        if (writer == null)
            throw DataStreamException.withMessage("stream is closed");

        try
        {
            writer.write(ch);
        }
        catch (IOException e)
        {
            throw DataStreamException.withCause(new RuntimeIOException(e));
        }
    }

    public void writeString(String string)
    {
        Writer writer = _writer;
        if (writer == null)
            throw DataStreamException.withMessage("stream is closed");

        try
        {
            // Writes the whole string in one call instead of the base class's char-by-char loop.
            writer.write(string);
        }
        catch (IOException e)
        {
            throw DataStreamException.withCause(new RuntimeIOException(e));
        }
    }
    
    /* CharStreamToWriter: Private Methods */

    private CharStreamToWriter() {}
}
