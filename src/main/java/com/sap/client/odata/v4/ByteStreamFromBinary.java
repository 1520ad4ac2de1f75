package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.ByteFunction;
import com.sap.client.odata.v4.core.Ignore;

/**
 * A byte-stream that reads a sub-range of binary contents from a byte-array.
 */
class ByteStreamFromBinary extends ByteStream {

    // * * * Fields and constructor * * *

    private byte[] _binary = new byte[0];

    /**
     * The current read position; it advances by one for each byte read.
     */
    private int _offset = 0;

    /**
     * Holds the exclusive end index, not a count; reading stops when the position reaches it.
     */
    private int _length = 0;

    /**
     * Create a byte-stream that reads a sub-range of binary contents from a byte-array.
     */
    public ByteStreamFromBinary(byte[] binary, int offset, int length) {
        super();
        // The array is not copied, so later changes by the caller are seen by reads that have not
        // yet happened.
        _binary = binary;
        _offset = offset;
        _length = length;
    }

    // * * * Methods * * *

    /** Read one byte-value from the stream, at the current stream-position. */
    @Override
    public int readByte() {
        int pos = _offset;
        if (pos < _length) {
            byte b = _binary[pos];
            _offset = pos + 1;
            // Converts the signed byte to 0..255, e.g. -1 becomes 255, so it cannot be confused
            // with the -1 end marker.
            return ByteFunction.toUnsigned(b);
        }
        return -1;
    }

    /** Undo the last byte-value read, i.e., push back one byte-value. */
    @Override
    public void undoRead(byte byte_value) {
        Ignore.valueOf_byte(byte_value);
        // Steps back one position but never below 0; the byte_value argument is not used because
        // the array still holds the byte.
        int pos = _offset; _offset = pos == 0 ? 0 : pos - 1;
    }

    /** Value that tells if the stream's undoRead method is available. */
    @Override
    public boolean getCanUndo() { return true; }
}
