package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.RuntimeIOException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A byte-stream that gets byte-data from an input-stream of bytes.
 */
class ByteStreamFromInput extends ByteStream {

    // * * * Fields and constructor * * *

    private InputStream _input;

    private ByteStreamFromInput() {
        super();
    }

    /**
     * Create a byte-stream that gets byte-data from an input-stream of bytes.
     */
    public ByteStreamFromInput(InputStream binary_input) {
        // super() is called implicitly; the input stream is kept without being opened or checked.
        _input = binary_input;
    }

    // * * * Methods * * *

    /**
     * Closes the stream and releases any system resources associated with it.
     * Once a stream has been closed, further reads can throw a RuntimeIOException.
     */
    @Override
    public void close() {
        InputStream input = this._input;
        // A stream that is already closed returns quietly, so a second close does nothing.
        if (input == null) return;
        try {
            // _input is cleared only after close succeeds, so after a failure a later close tries
            // again.
            input.close(); this._input = null; return;
        } catch (IOException e) {
            // The checked IOException is wrapped so that callers see only unchecked
            // DataStreamException.
            throw DataStreamException.withCause(new RuntimeIOException(e));
        }
    }

    /**
     * Read one byte-value from the stream, at the current stream-position.
     * @return A byte-value in the closed range 0..255, or -1 if at end-of-file.
     */
    @Override
    public int readByte() {
        InputStream input = this._input;
        // A closed stream throws instead of returning -1, so a closed stream cannot be mistaken
        // for end-of-file.
        if (input == null)
            throw DataStreamException.withMessage("stream is closed");
        try {
            // InputStream.read already returns 0..255 or -1, which matches the readByte contract.
            return input.read();
        } catch (IOException e) {
            throw DataStreamException.withCause(new RuntimeIOException(e));
        }
    }
}
