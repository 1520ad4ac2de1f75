package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.CheckProperty;

/**
 * Stream-wrapper that supports the <code>undoRead</code> operation for bytes.
 */
class ByteStreamWithUndo extends ByteStream {

    // * * * Fields and constructor * * *

    private int _undoCount = 0;

    /**
     * The wrapped stream; reads fall through to it once no pushed-back bytes remain.
     */
    private ByteStream _stream_;

    /**
     * Pushed-back bytes are kept in LIFO order: the last one undone is the first one read again.
     */
    private ByteBuffer _undoStack = new ByteBuffer(2);

    /** Constructor with one parameter. */
    public ByteStreamWithUndo(ByteStream stream) {
        super();
        set_stream(stream);
    }

    // * * * Methods * * *

    /**
     * Closes the stream and releases any system resources associated with it.
     * Once a stream has been closed, further reads can throw a RuntimeIOException.
     */
    @Override
    public void close() {
        // Closes the wrapped stream and drops any pushed-back bytes.
        get_stream().close(); _undoCount = 0; _undoStack = new ByteBuffer(0);
    }

    private ByteStream get_stream() {
        // Fails through CheckProperty when the wrapped stream was never set.
        return (ByteStream) CheckProperty.isDefined(this, "_stream", this._stream_);
    }

    /**
     * Read one byte-value from the stream, at the current stream-position.
     * @return A byte-value in the closed range 0..255, or -1 if at end-of-file.
     */
    @Override
    public int readByte() {
        int undoCount = _undoCount;
        if (undoCount > 0) {
            // Pops the top of the undo stack and shrinks the stack to match _undoCount.
            byte result = _undoStack.get(--undoCount);
            _undoCount = undoCount; _undoStack.setLength(undoCount); return result & 0xFF;
        }
        // The wrapped stream is read only when the undo stack is empty.
        return get_stream().readByte();
    }

    private void set_stream(ByteStream stream) {
        _stream_ = stream;
    }

    /** Undo the last byte-value read, i.e., push back the byte-value. */
    @Override
    public void undoRead(byte byte_value) {
        // There is no limit, so any number of bytes can be pushed back.
        _undoCount++; _undoStack.add(byte_value);
    }

    /** True if the undo operation is supported. */
    @Override
    public boolean getCanUndo() { return true; }
}
