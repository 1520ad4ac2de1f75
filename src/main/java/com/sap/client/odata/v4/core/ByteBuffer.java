/*
 * Growable byte array that keeps a logical length apart from the capacity of its backing array.
 * Bytes are written through add, append, set and setRange. add and append grow the array through
 * setLength. get and set check indexes against the logical length through checkIndex. Content is
 * read back with get, getRange or toBinary. withArray keeps the caller's array as storage, so
 * writes show in both until a growth replaces the array.
 */
package com.sap.client.odata.v4.core;

public class ByteBuffer
{
    /**
     * Backing storage; only the first _length entries are content, the rest is spare room or
     * leftover bytes.
     */
    private byte[] _buffer;
    /**
     * Always the size of _buffer; setLength compares requested lengths against it to decide
     * whether to reallocate.
     */
    private int _capacity;
    private int _length;

    public static ByteBuffer withArray(byte[] buffer)
    {
        return new ByteBuffer(buffer, buffer.length);
    }

    /**
     * The caller's array becomes the storage as is, and its first length bytes count as content.
     */
    public static ByteBuffer withArray(byte[] buffer, int length)
    {
        return new ByteBuffer(buffer, length);
    }

    private ByteBuffer(byte[] buffer, int length)
    {
        _buffer = buffer;
        _capacity = buffer.length;
        _length = length;
    }

    /**
     * Returns the live backing array, which may be longer than getLength, so callers must bound
     * reads by getLength.
     */
    public byte[] internalArray()
    {
        return _buffer;
    }

    public ByteBuffer()
    {
        this(16);
    }

    /**
     * A capacity of 0 is allowed: the first add calls setLength(1), which allocates 2 bytes.
     */
    public ByteBuffer(int capacity)
    {
        _buffer = new byte[capacity];
        _capacity = capacity;
        _length = 0;
    }

    /**
     * In-place write when there is room; otherwise setLength(index + 1) grows the array first.
     * Example: capacity 16 and length 16 give setLength(17), a new capacity of 34 and the byte
     * stored at index 16.
     */
    public final void add(byte value)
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
     * A null array appends the four ASCII bytes of "null" instead of failing.
     */
    public final void append(byte[] values)
    {
        if (values == null)
        {
            add((byte)'n');
            add((byte)'u');
            add((byte)'l');
            add((byte)'l');
        }
        else
        {
            int oldLength = _length;
            int valuesLength = values.length;

            // increase the length of this buffer by the length of the appended array
            int newLength = oldLength + valuesLength;
            // Growing before the copy guarantees that indexes up to newLength - 1 exist in
            // _buffer.
            setLength(newLength);

            // copy the elements of the array to this buffer
            byte[] buffer = _buffer;

            for (int i = 0; i < valuesLength; ++i)
            {
                buffer[oldLength + i] = values[i];
            }
        }
    }

    /**
     * Bounds are the logical length, not the capacity, so spare room past getLength is rejected;
     * failures are reported through Assert.error with the index and the length in the message.
     */
    private final void checkIndex(int index)
    {
        if (index < 0 || index >= getLength())
        {
            String str = CharBuffer.join2("ByteBuffer: index out of bounds (index = ", IntFunction.toString(index));
            str = CharBuffer.join3(str, ", length = ", IntFunction.toString(getLength()));
            str = CharBuffer.join2(str, ")");
            Assert.error(str);
        }
    }

    /**
     * Keeps the array and capacity; old bytes stay in place and become visible again if setLength
     * later lengthens the buffer.
     */
    public final void clear()
    {
        _length = 0;
    }

    public final byte get(int index)
    {
        checkIndex(index);
        return _buffer[index];
    }

    public final int getLength()
    {
        return _length;
    }

    /**
     * An empty range returns the shared BinaryConstant.empty rather than slicing.
     */
    public final byte[] getRange(int start, int end)
    {
        byte[] result;
        if (start == end)
        {
            result = BinaryConstant.empty;
        }
        else
        {
            result = BinaryFunction.slice(_buffer, start, end);
        }

        return result;
    }

    /**
     * Swaps mirrored pairs up to the middle. Example: length 5 gives end 2, swaps (0,4) and (1,3),
     * and leaves index 2 in place.
     */
    public final void reverse()
    {
        int length = getLength();
        int end = length / 2;

        for (int left = 0; left < end; ++left)
        {
            int right = length - left - 1;
            byte value = get(left);
            set(left, get(right));
            set(right, value);
        }
    }

    public final void set(int index, byte value)
    {
        checkIndex(index);
        _buffer[index] = value;
    }

    /**
     * Reallocates to twice the requested length when it reaches or passes the capacity, copying
     * only the first _length bytes. Example: capacity 16 and setLength(16) give capacity 32.
     * Shrinking, or growing within capacity, only moves _length.
     */
    public final void setLength(int length)
    {
        if (length >= _capacity)
        {
            int newCapacity = length * 2;
            byte[] newBuffer = new byte[newCapacity];
            System.arraycopy(_buffer, 0, newBuffer, 0, _length);
            _buffer = newBuffer;
            _capacity = newCapacity;
        }

        _length = length;
    }

    /**
     * Overwrites values.length bytes from start without changing the length. Bounds are checked
     * only when the range may leave the buffer, by validating its first and last index.
     */
    public final void setRange(int start, byte[] values)
    {
        int currentLength = getLength();
        int length = values.length;

        if (start < 0 || (start + length) >= currentLength)
        {
            checkIndex(start);
            checkIndex(start + length - 1);
        }

        byte[] buffer = _buffer;

        for (int i = 0; i < length; ++i)
        {
            buffer[start + i] = values[i];
        }
    }

    /**
     * Returns the content bytes 0 to _length through getRange, so an empty buffer yields
     * BinaryConstant.empty.
     */
    public final byte[] toBinary()
    {
        return getRange(0, _length);
    }

}
