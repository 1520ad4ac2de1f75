/*
 * Writes a JsonElement tree as JSON text one character at a time through the abstract writeChar,
 * which subclasses back with storage. writeElement dispatches on getType and recurses into arrays
 * and objects, so the recursion goes as deep as the nesting. Objects are written in sortedEntries
 * order, which lets a JsonObject's FieldOrdering decide the field order. Keys and most strings go
 * through writeString, which quotes them and escapes quotes, backslashes and control characters.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.Base16Binary;
import com.sap.client.odata.v4.core.UndefinedException;

public abstract class JsonOutputStream
{
    /**
     * Returns the in-memory implementation; its toString gives the text written so far.
     */
    public static JsonOutputStream withBuffer()
    {
        return new JsonOutputStreamWithBuffer();
    }

    public void writeElement(final JsonElement value)
    {
        if (value == null)
        {
            // A null element is written as the JSON literal null.
            this.writeVerbatim("null");
        }
        else
        {
            switch (value.getType())
            {
                // For type codes 1 and 2, the element's own toString text is written unquoted and
                // unescaped.
                case 1:
                {
                    this.writeVerbatim(value.toString());
                    break;
                }
                case 2:
                {
                    this.writeVerbatim(value.toString());
                    break;
                }
                case 3:
                {
                    final JsonString string = Any_as_json_JsonString.cast(value);
                    // A string whose isTick() is true is written as its toString text with no
                    // quotes or escaping; any other string is written quoted and escaped from its
                    // value.
                    if (string.isTick())
                    {
                        this.writeVerbatim(string.toString());
                    }
                    else
                    {
                        this.writeString(string.getValue());
                    }
                    break;
                }
                case 4:
                {
                    final JsonArray array = Any_as_json_JsonArray.cast(value);
                    this.writeChar('[');
                    // first suppresses the comma before the first element, so [a,b] gets exactly
                    // one separator and an empty array is written as [].
                    boolean first = true;
                    final int n = array.length();
                    int i = 0;
                    while (i < n)
                    {
                        final JsonElement element = array.get(i);
                        if (first)
                        {
                            first = false;
                        }
                        else
                        {
                            this.writeChar(',');
                        }
                        this.writeElement(element);
                        ++i;
                    }
                    this.writeChar(']');
                    break;
                }
                case 5:
                {
                    final JsonObject object = Any_as_json_JsonObject.cast(value);
                    this.writeChar('{');
                    boolean first2 = true;
                    // Keys come from sortedEntries, so a custom FieldOrdering on the object
                    // decides the field order; each key is quoted and escaped like a string value.
                    final JsonObject.EntryList entries = object.sortedEntries();
                    final int n2 = entries.length();
                    int j = 0;
                    while (j < n2)
                    {
                        final JsonObject.Entry entry = entries.get(j);
                        final String key = entry.getKey();
                        final JsonElement element2 = entry.getValue();
                        if (first2)
                        {
                            first2 = false;
                        }
                        else
                        {
                            this.writeChar(',');
                        }
                        this.writeString(key);
                        this.writeChar(':');
                        this.writeElement(element2);
                        ++j;
                    }
                    this.writeChar('}');
                    break;
                }
                default:
                {
                    // Any other type code raises UndefinedException partway through, and
                    // characters already written for enclosing elements stay in the stream.
                    throw new UndefinedException();
                }
            }
        }
        return;
    }

    private void writeEscaped(final String value)
    {
        final int n = value.length();
        int i = 0;
        while (i < n)
        {
            final char chr = value.charAt(i);
            if (chr == (char)0x22)
            {
                this.writeChar('\\');
                this.writeChar('"');
            }
            else if (chr == '\\')
            {
                this.writeChar('\\');
                this.writeChar('\\');
            }
            else if (((chr < ' ') || (chr >= '\u007f')) && (chr <= '\u009f'))
            {
                switch (chr)
                {
                    case '\b':
                    {
                        this.writeChar('\\');
                        this.writeChar('b');
                        break;
                    }
                    case '\f':
                    {
                        this.writeChar('\\');
                        this.writeChar('f');
                        break;
                    }
                    case '\n':
                    {
                        this.writeChar('\\');
                        this.writeChar('n');
                        break;
                    }
                    case '\r':
                    {
                        this.writeChar('\\');
                        this.writeChar('r');
                        break;
                    }
                    case '\t':
                    {
                        this.writeChar('\\');
                        this.writeChar('t');
                        break;
                    }
                    default:
                    {
                        this.writeChar('\\');
                        this.writeChar('u');
                        this.writeHex4(chr);
                    }
                }
            }
            else
            {
                this.writeChar(chr);
            }
            ++i;
        }
        return;
    }

    /**
     * Writes the low 16 bits as four hex digits, most significant first, by repeated division by
     * 16; for 0x9F the digits are 0, 0, 9 and 15, each turned into a character by
     * Base16Binary.getIntAsChar.
     */
    private void writeHex4(int value)
    {
        final int v0 = value % 16;
        value /= 16;
        final int v1 = value % 16;
        value /= 16;
        final int v2 = value % 16;
        value /= 16;
        final int v3 = value % 16;
        this.writeChar(Base16Binary.getIntAsChar(v3));
        this.writeChar(Base16Binary.getIntAsChar(v2));
        this.writeChar(Base16Binary.getIntAsChar(v1));
        this.writeChar(Base16Binary.getIntAsChar(v0));
        return;
    }

    public void writeString(final String value)
    {
        this.writeChar('"');
        this.writeEscaped(value);
        this.writeChar('"');
        return;
    }

    /**
     * Copies the text through writeChar with no escaping, so callers must pass text that is
     * already valid JSON.
     */
    public void writeVerbatim(final String value)
    {
        final int n = value.length();
        int i = 0;
        while (i < n)
        {
            final char chr = value.charAt(i);
            this.writeChar(chr);
            ++i;
        }
        return;
    }

    public abstract void clear();

    public abstract int length();

    @Override
    public abstract String toString();

    /**
     * Base-class output goes through this method, except where a subclass overrides writeVerbatim.
     */
    public abstract void writeChar(char value);
}
