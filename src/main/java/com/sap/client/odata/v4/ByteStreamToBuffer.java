package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.ByteBuffer;

/** Represents an output of binary data which will be buffered completely in memory. */
class ByteStreamToBuffer extends ByteStream {

    // * * * Fields and constructor * * *

    private ByteBuffer buffer_ = new ByteBuffer();

    /**
     * Create a stream to append data to an in-memory buffer.
     * @param buffer The buffer that will hold the data, at least initially.
     */
    public ByteStreamToBuffer(ByteBuffer buffer) {
        // The caller's buffer is used directly, so the caller sees every byte written.
        setBuffer(buffer);
    }

    // * * * Methods * * *

    /**
     * Direct read access to the wrapped buffer.
     * @return The wrapped buffer.
     */
    public final ByteBuffer getBuffer() { return buffer_; }

    /**
     * Initializer for wrapped buffer.
     * @param buffer The byte-buffer to wrap.
     */
    public final void setBuffer(ByteBuffer buffer) { buffer_ = buffer; }

    /**
     * Write a block of binary bytes to the buffer.
     * @param binary_array A byte-array with the data to convert into bytes.
     */
    @Override
    public final void writeBinary(byte[] binary_array) {
        // The whole array is appended in one call, not byte by byte as in the base class.
        getBuffer().append(binary_array);
    }

    /**
     * Write a single byte to the buffer.
     * @param byte_value A byte-value in the closed range 0..255.
     */
    @Override
    public final void writeByte(byte byte_value) {
        // readByte is not overridden, so reading from this stream throws as write-only.
        getBuffer().add(byte_value);
    }
}
