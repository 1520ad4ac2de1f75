package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.file.TextFileReader;
import com.sap.client.odata.v4.file.TextFileWriter;

import java.io.InputStream;

public abstract class CharStream extends StreamBase
{
    /**
     * Upper bound on chars per readString call, and the chunk size used by copyTo.
     */
    private static final int CHUNK_SIZE = 20000;

    public static final CharStream empty = new EmptyCharStream();

    /**
     * Create a CharStream to read UTF-8 text from a java.io.InputStream object.
     * The caller should ensure that the returned object is closed
     * after use.
     */
    public static CharStream fromInput(InputStream stream)
    {
        return new CharStreamFromInput(stream);
    }

    public void copyTo(CharStream other)
    {
        copyTo(other, true);
    }

    /**
     * Reads until readString returns null (end of input), then always closes this stream. The
     * target is closed only if closeTarget is set. Entity tag and media type are handed over after
     * the close.
     */
    public void copyTo(CharStream other, boolean closeTarget)
    {
        try
        {
            while (true)
            {
                String chunk = this.readString(CHUNK_SIZE);
                if (chunk == null)
                     break;
                else
                    other.writeString(chunk);
            }
        }
        finally
        {
            this.close();
            if (closeTarget)
                other.close();
        }

        // Hand over metadata
        other.setEntityTag(this.getEntityTag());
        other.setMediaType(this.getMediaType());
    }

    public void copyToFile(String path)
    {
        copyTo(fileWriter(path));
    }

    /**
     * Create a CharStream to write to a file.
     * The caller should ensure that the returned object is closed
     * after use.
     * @param path The file path.
     */
    public static CharStream fileWriter(String path)
    {
        return TextFileWriter.open(path);
    }

    /**
     * Create a CharStream to read text from a file.
     * The caller should ensure that the returned object is closed
     * after use.
     * @param path The file path.
     */
    public static CharStream fromFile(String path)
    {
        return TextFileReader.open(path);
    }

    /**
     * Create a CharStream to read from a String.
     * The caller should ensure that the returned object is closed
     * after use.
     */
    public static CharStream fromString(String text)
    {
        return fromString(text, 0, Integer.MAX_VALUE);
    }

    /**
     * Create a CharStream to read from a String.
     * The specified start index is inclusive.
     * The caller should ensure that the returned object is closed
     * after use.
     */
    public static CharStream fromString(String text, int inclusiveStartIndex)
    {
        return fromString(text, inclusiveStartIndex, Integer.MAX_VALUE);
    }

    /**
     * Create a CharStream to read from a String.
     * The specified start index is inclusive.
     * The specified end index is exclusive.
     * The caller should ensure that the returned stream object is closed
     * after use.
     */
    public static CharStream fromString(String text, int inclusiveStartIndex, int exclusiveEndIndex)
    {
        // Clamps both bounds to the string. Example with "hello" (length 5): start 2, end 10 gives
        // start 2 and length 3, so chars 2..4 are read; start 7, end 3 gives start 5 and length 0.
        int startIndex = IntMath.max(0, IntMath.min(inclusiveStartIndex, text.length()));
        int length = IntMath.max(0, IntMath.min(exclusiveEndIndex, text.length()) - startIndex);

        return new CharStreamFromString(text, startIndex, startIndex + length);
    }

    public DataType getDataType()
    {
        return BasicType.CHAR_STREAM;
    }

    /**
     * copyTo closes this stream, so it cannot be read again after this call.
     */
    public String readAndClose()
    {
        CharBuffer buffer = new CharBuffer();
        copyTo(CharStream.toBuffer(buffer));
        return buffer.toString();
    }

    /**
     * Default for write-only streams; readable subclasses override it and return -1 at end of
     * input.
     */
    public int readChar()
    {
        throw DataStreamException.withMessage("Stream is write-only.");
    }

    /**
     * Returns null only at end of input with nothing collected. A bare "\n" yields "". '\r' is
     * dropped. Other control chars below ' ' are kept.
     */
    public String readLine()
    {
        CharBuffer buffer = new CharBuffer();
        while (true)
        {
            int i = readChar();
            if (i < ' ')
            {
                if (i == -1)
                {
                    if (buffer.getLength() == 0)
                    {
                         return null;
                    }
                    break;
                }
                else if (i == '\n')
                {
                    break;
                }
                else if (i != '\r')
                {
                    buffer.add(((char)(i & 0xffff)));
                }
            }
            else
            {
                buffer.add(((char)(i & 0xffff)));
            }
        }
        return buffer.toString();
    }

    public String readString()
    {
        return readString(CHUNK_SIZE);
    }

    /**
     * Returns null rather than "" at end of input, which copyTo relies on to stop. Fewer than
     * length chars are returned only when input runs out.
     */
    public String readString(int length)
    {
        Assert.isTrue(length > 0, "CharStream.readString: length must be positive!");

        CharBuffer buffer = new CharBuffer();

        int i = 0;
        while (i < length)
        {
            int ch = readChar();

            if (ch == -1)
                break;

            buffer.add((char) (ch & 0xffff));
            i += 1;
        }

        if (buffer.getLength() == 0)
        {
            return null;
        }
        else
        {
            return buffer.toString();
        }
    }

    public static CharStream toBuffer(CharBuffer buffer)
    {
        return new CharStreamToBuffer(buffer);
    }

    public void undoRead(char ch)
    {
        Ignore.valueOf_char(ch);
        throw DataStreamException.withMessage("Undo is not supported.");
    }

    /**
     * Streams that already support undo are returned as they are. Any other stream gets a
     * CharStreamWithUndo wrapper that keeps the undone chars.
     */
    public CharStream withUndo()
    {
        CharStream result;

        if (this.getCanUndo())
            result = this;
        else
            result = new CharStreamWithUndo(this);

        return result;
    }

    public void writeChar(char ch)
    {
        Ignore.valueOf_char(ch);
        throw DataStreamException.withMessage("Stream is read-only.");
    }

    /**
     * Only '\n' is written as the line end; no '\r'.
     */
    public void writeLine(String line)
    {
        writeString(line);
        writeChar('\n');
    }

    /**
     * Default writes one char at a time; subclasses override it to write the whole string at once.
     */
    public void writeString(String s)
    {
        int l = s.length();
        int i = 0;
        while (i < l)
        {
            char c = s.charAt(i);
            writeChar(c);
            i = i + 1;
        }
    }

    public boolean getCanUndo()
    {
        return false;
    }

    public String toString()
    {
        return "{\"@type\":\"CharStream\"}";
    }
}
