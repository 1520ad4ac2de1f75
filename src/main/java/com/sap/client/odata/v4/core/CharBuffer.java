/*
 * Growable char array with a logical length separate from capacity, plus static join helpers that
 * concatenate two to nine strings. Characters are written through add, append, set and setRange;
 * add and append grow storage through setLength, and get and set are bounds-checked by checkIndex.
 * Each join presizes a buffer, appends every argument in order and returns toString, which reads
 * through getRange. withArray keeps the caller's array as storage until growth replaces it.
 */
package com.sap.client.odata.v4.core;

public class CharBuffer
{
    /**
     * Backing storage; only the first _length chars are content.
     */
    private char[] _buffer;
    /**
     * Always equal to _buffer.length; setLength compares requested lengths with it to decide on
     * reallocation.
     */
    private int _capacity;
    private int _length;

    public static CharBuffer withArray(char[] buffer)
    {
        return new CharBuffer(buffer, buffer.length);
    }

    /**
     * The caller's array becomes storage without a copy, and its first length chars count as
     * content.
     */
    public static CharBuffer withArray(char[] buffer, int length)
    {
        return new CharBuffer(buffer, length);
    }

    private CharBuffer(char[] buffer, int length)
    {
        _buffer = buffer;
        _capacity = buffer.length;
        _length = length;
    }

    /**
     * Returns the live array, which can extend past getLength.
     */
    public char[] internalArray()
    {
        return _buffer;
    }

    public CharBuffer()
    {
        this(16);
    }

    public CharBuffer(int capacity)
    {
        _buffer = new char[capacity];
        _capacity = capacity;
        _length = 0;
    }

    /**
     * Writes in place when there is room; otherwise setLength(index + 1) grows first. Example:
     * capacity 16 and length 16 give capacity 34 and the char at index 16.
     */
    public final void add(char value)
    {
        int index = _length;
        if (index >= _capacity)
        {
            int newLength = index + 1;
            setLength(newLength);
            _buffer[index] = value;
            // no need to update _length here; setLength has already updated it
        }
        else
        {
            _buffer[index] = value;
            _length = index + 1;
        }
    }

    /**
     * A null string appends the four characters of "null" through a recursive call, so joins
     * render null arguments as text.
     */
    public final void append(String value)
    {
        if (value == null)
        {
            append("null");
        }
        else
        {
            int oldLength = _length;
            int valueLength = value.length();

            // increase the length of this buffer by the length of the appended string
            int newLength = oldLength + valueLength;
            // Grows before copying so every target index up to newLength - 1 exists.
            setLength(newLength);

            // copy the characters of the string to this buffer
            char[] buffer = _buffer;

            for (int i = 0; i < valueLength; ++i)
            {
                buffer[oldLength + i] = value.charAt(i);
            }
        }
    }

    /**
     * Checks against the logical length rather than capacity; out-of-range indexes are reported
     * through Assert.error with the index and the length, built with join2 and join3.
     */
    private final void checkIndex(int index)
    {
        if (index < 0 || index >= getLength())
        {
            String str = join2("CharBuffer: index out of bounds (index = ", IntFunction.toString(index));
            str = join3(str, ", length = ", IntFunction.toString(getLength()));
            str = join2(str, ")");
            Assert.error(str);
        }
    }

    /**
     * Only resets the length; capacity and old characters stay and reappear if setLength lengthens
     * again.
     */
    public final void clear()
    {
        _length = 0;
    }

    public final char get(int index)
    {
        checkIndex(index);
        return _buffer[index];
    }

    public final int getLength()
    {
        return _length;
    }

    /**
     * Three cases: an empty range gives the literal empty string, a single char up to 255 gives
     * StringCache.CHAR_VALUES indexed by that char, and anything else builds a new String from end
     * - start chars. Example: range 2 to 3 holding 'A' looks up entry 65.
     */
    public final String getRange(int start, int end)
    {
        String result;

        if (start == end)
        {
            result = "";
        }
        else if (start + 1 == end && _buffer[start] <= 255)
        {
            result = StringCache.CHAR_VALUES[_buffer[start]];
        }
        else
        {
            result = new String(_buffer, start, end - start);
        }

        return result;
    }

    /**
     * Presizes from both argument lengths, passing 4 as the default, which matches the four chars
     * append writes for null. Example: "ab" and "cd" give capacity 4; after "cd" the length
     * reaches 4, which is not below the capacity, so setLength reallocates to 8 before copying.
     */
    public static final String join2(String left, String right)
    {
        String result;

        int length = NullableString.lengthWithDefault(left, 4) + NullableString.lengthWithDefault(right, 4);
        CharBuffer buffer = new CharBuffer(length);
        buffer.append(left);
        buffer.append(right);
        result = buffer.toString();

        return result;
    }

    /**
     * Same presize, append and toString pattern as join2, over three arguments in order.
     */
    public static final String join3(String string1, String string2, String string3)
    {
        String result;

        int length
            = NullableString.lengthWithDefault(string1, 4)
                  + NullableString.lengthWithDefault(string2, 4)
                  + NullableString.lengthWithDefault(string3, 4);
        CharBuffer buffer = new CharBuffer(length);
        buffer.append(string1);
        buffer.append(string2);
        buffer.append(string3);
        result = buffer.toString();

        return result;
    }

    /**
     * Four-argument form of the same pattern; null arguments appear as "null".
     */
    public static final String join4(String string1, String string2, String string3, String string4)
    {
        String result;

        int length
            = NullableString.lengthWithDefault(string1, 4)
                  + NullableString.lengthWithDefault(string2, 4)
                  + NullableString.lengthWithDefault(string3, 4)
                  + NullableString.lengthWithDefault(string4, 4);

        CharBuffer buffer = new CharBuffer(length);
        buffer.append(string1);
        buffer.append(string2);
        buffer.append(string3);
        buffer.append(string4);
        result = buffer.toString();

        return result;
    }

    /**
     * Five-argument form; the message builder in CastException relies on it.
     */
    public static final String join5(String string1, String string2, String string3, String string4, String string5)
    {
        String result;

        int length
            = NullableString.lengthWithDefault(string1, 4)
                  + NullableString.lengthWithDefault(string2, 4)
                  + NullableString.lengthWithDefault(string3, 4)
                  + NullableString.lengthWithDefault(string4, 4)
                  + NullableString.lengthWithDefault(string5, 4);

        CharBuffer buffer = new CharBuffer(length);
        buffer.append(string1);
        buffer.append(string2);
        buffer.append(string3);
        buffer.append(string4);
        buffer.append(string5);
        result = buffer.toString();

        return result;
    }

    /**
     * Six-argument form of the same presize and append pattern.
     */
    public static final String join6(
        String string1, String string2, String string3, String string4, String string5, String string6)
    {
        String result;

        int length
            = NullableString.lengthWithDefault(string1, 4)
                  + NullableString.lengthWithDefault(string2, 4)
                  + NullableString.lengthWithDefault(string3, 4)
                  + NullableString.lengthWithDefault(string4, 4)
                  + NullableString.lengthWithDefault(string5, 4)
                  + NullableString.lengthWithDefault(string6, 4);

        CharBuffer buffer = new CharBuffer(length);
        buffer.append(string1);
        buffer.append(string2);
        buffer.append(string3);
        buffer.append(string4);
        buffer.append(string5);
        buffer.append(string6);
        result = buffer.toString();

        return result;
    }

    /**
     * Seven-argument form of the same pattern.
     */
    public static final String join7(
        String string1, String string2, String string3, String string4, String string5, String string6, String string7)
    {
        String result;

        int length
            = NullableString.lengthWithDefault(string1, 4)
                  + NullableString.lengthWithDefault(string2, 4)
                  + NullableString.lengthWithDefault(string3, 4)
                  + NullableString.lengthWithDefault(string4, 4)
                  + NullableString.lengthWithDefault(string5, 4)
                  + NullableString.lengthWithDefault(string6, 4)
                  + NullableString.lengthWithDefault(string7, 4);

        CharBuffer buffer = new CharBuffer(length);
        buffer.append(string1);
        buffer.append(string2);
        buffer.append(string3);
        buffer.append(string4);
        buffer.append(string5);
        buffer.append(string6);
        buffer.append(string7);
        result = buffer.toString();

        return result;
    }

    /**
     * Eight-argument form; the capacity is the sum of the eight lengths, with 4 for each null.
     */
    public static final String join8(
        String string1,
        String string2,
        String string3,
        String string4,
        String string5,
        String string6,
        String string7,
        String string8)
    {
        String result;

        int length
            = NullableString.lengthWithDefault(string1, 4)
                  + NullableString.lengthWithDefault(string2, 4)
                  + NullableString.lengthWithDefault(string3, 4)
                  + NullableString.lengthWithDefault(string4, 4)
                  + NullableString.lengthWithDefault(string5, 4)
                  + NullableString.lengthWithDefault(string6, 4)
                  + NullableString.lengthWithDefault(string7, 4)
                  + NullableString.lengthWithDefault(string8, 4);

        CharBuffer buffer = new CharBuffer(length);
        buffer.append(string1);
        buffer.append(string2);
        buffer.append(string3);
        buffer.append(string4);
        buffer.append(string5);
        buffer.append(string6);
        buffer.append(string7);
        buffer.append(string8);
        result = buffer.toString();

        return result;
    }

    /**
     * Nine-argument form of the same pattern.
     */
    public static final String join9(
        String string1,
        String string2,
        String string3,
        String string4,
        String string5,
        String string6,
        String string7,
        String string8,
        String string9)
    {
        String result;

        int length
            = NullableString.lengthWithDefault(string1, 4)
                  + NullableString.lengthWithDefault(string2, 4)
                  + NullableString.lengthWithDefault(string3, 4)
                  + NullableString.lengthWithDefault(string4, 4)
                  + NullableString.lengthWithDefault(string5, 4)
                  + NullableString.lengthWithDefault(string6, 4)
                  + NullableString.lengthWithDefault(string7, 4)
                  + NullableString.lengthWithDefault(string8, 4)
                  + NullableString.lengthWithDefault(string9, 4);

        CharBuffer buffer = new CharBuffer(length);
        buffer.append(string1);
        buffer.append(string2);
        buffer.append(string3);
        buffer.append(string4);
        buffer.append(string5);
        buffer.append(string6);
        buffer.append(string7);
        buffer.append(string8);
        buffer.append(string9);
        result = buffer.toString();

        return result;
    }

    /**
     * Swaps mirrored pairs up to the middle. Example: "abcd" has end 2, swaps (0,3) and (1,2), and
     * gives "dcba".
     */
    public final void reverse()
    {
        int length = getLength();
        int end = length / 2;

        for (int left = 0; left < end; ++left)
        {
            int right = length - left - 1;
            char value = get(left);
            set(left, get(right));
            set(right, value);
        }
    }

    public final void set(int index, char value)
    {
        checkIndex(index);
        _buffer[index] = value;
    }

    /**
     * Reallocates to twice the requested length when it reaches or passes capacity, copying only
     * the current content. Smaller lengths just move _length, and no characters are cleared.
     */
    public final void setLength(int length)
    {
        if (length >= _capacity)
        {
            int newCapacity = length * 2;
            char[] newBuffer = new char[newCapacity];
            System.arraycopy(_buffer, 0, newBuffer, 0, _length);
            _buffer = newBuffer;
            _capacity = newCapacity;
        }

        _length = length;
    }

    /**
     * Overwrites in place without changing the length. The first and last target index are checked
     * only when the range may fall outside the current content.
     */
    public final void setRange(int start, String value)
    {
        int currentLength = getLength();
        int valueLength = value.length();

        if (start < 0 || (start + valueLength) >= currentLength)
        {
            checkIndex(start);
            checkIndex(start + valueLength - 1);
        }

        char[] buffer = _buffer;

        for (int i = 0; i < valueLength; ++i)
        {
            buffer[start + i] = value.charAt(i);
        }
    }

    /**
     * Content from 0 to _length through getRange, so the empty and single-char cases reuse shared
     * strings.
     */
    @Override
    public final String toString()
    {
        return getRange(0, _length);
    }

}
