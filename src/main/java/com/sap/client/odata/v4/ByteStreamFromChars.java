package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.UTF8;

/**
 * A byte-stream that reads byte-data via UTF-8 encoding from a character-stream.
 */
class ByteStreamFromChars extends ByteStream {

    // * * * Fields and constructor * * *

    private ByteBuffer buffer = new ByteBuffer();

    /**
     * Read position within buffer; the buffer is used up when this reaches its length.
     */
    private int offset = 0;

    private CharStream stream = CharStream.empty;

    /**
     * The current text chunk size; it doubles on each refill up to 0x10000.
     */
    private int maxLen = 64;

    /**
     * Create a byte-stream that reads byte-data via UTF-8 encoding from a character-stream.
     */
    ByteStreamFromChars(CharStream stream) {
        super();
        this.stream = stream;
        this.buffer.clear(); this.offset = 0;
    }

    // * * * Methods * * *

    /**
     * Closes the stream and releases any system resources associated with it.
     * Once a stream has been closed, further reads can throw a RuntimeIOException.
     */
    @Override
    public void close() {
        // The character stream is closed and the buffer dropped, so the remaining encoded bytes
        // are discarded.
        stream.close(); buffer = new ByteBuffer(); offset = 0;
    }

    /**
     * Read a block of byte-values from the stream, at the current stream-position.
     * @param length The maximum length of the array to return.
     * @return An array containing the read data; may be null at the end-of-file.
     */
    @Override
    public byte[] readBinary(int length) {
        Assert.isTrue(length > 0, "ByteStream.readBinary: length must be positive!");
        ByteBuffer buffer = this.buffer;
        do {
            int index = this.offset, last = buffer.getLength();
            if (index < last) {
                // Returns at most length bytes. When a chunk's UTF-8 encoding is longer than
                // length, the rest stays buffered for the next call.
                byte[] result = buffer.getRange(index, IntMath.min(last, index + length));
                this.offset = index + result.length; return result;
            }
        } while (readMore(length));
        return null;
    }

    /**
     * Read one byte-value from the stream, at the current stream-position.
     * @return A byte-value in the closed range 0..255, or -1 if at end-of-file.
     */
    @Override
    public int readByte() {
        ByteBuffer buffer = this.buffer;
        do {
            int index = this.offset;
            if (index < buffer.getLength()) {
                // Masks to 0..255 so that a byte such as 0xFF is not returned as the -1 end
                // marker.
                byte result = buffer.get(index); this.offset = index + 1; return result & 0xFF;
            }
        } while (readMore(1));
        return -1;
    }

    /** Refills the buffer with the UTF-8 encoding of the next chunk of text. */
    private boolean readMore(int expected_length) {
        ByteBuffer buffer = this.buffer;
        buffer.clear(); this.offset = 0;
        // The size doubles from 64 but is at least expected_length, and both are capped at
        // 0x10000. For example, readByte gives 128, 256 and so on, while readBinary(20000) asks
        // for 20000.
        int length = this.maxLen = IntMath.min(0x10000, IntMath.max(expected_length, this.maxLen * 2));
        // The length counts characters, so the encoded buffer can be longer than length.
        String text = this.stream.readString(length);
        // A null string means the character stream has ended, which ends both read loops.
        if (text != null) { buffer.append(UTF8.toBinary(text)); return true; }
        return false;
    }
}
