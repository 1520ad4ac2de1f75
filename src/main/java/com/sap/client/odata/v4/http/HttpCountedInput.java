/*
 * Wraps an InputStream and adds the number of bytes each read returns to a MutableLong supplied by
 * the caller, so the caller can watch the running total. Closing closes the wrapped stream and
 * drops the reference to it, and later reads fail with IOException.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.core.MutableLong;

import java.io.IOException;
import java.io.InputStream;

class HttpCountedInput extends InputStream {

// Public.
    public HttpCountedInput(InputStream input, MutableLong count) {

        _input = input;
        _count = count;
    }

    @Override
    public void close() throws IOException {
        InputStream input = _input;

        // Dropping the reference makes a second close do nothing.
        if (input != null) {
            input.close();
            _input = null;
        }
    }

    @Override
    public int read() throws IOException {
        final InputStream input = myInput();

        int value = input.read();

        // End of stream (-1) adds nothing.
        if (value != -1) {
            _count.add(1L);
        }

        return value;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        final InputStream input = myInput();

        int length = input.read(b, off, len);

        // Only positive results are counted: -1 at end of stream and a zero-length read leave the
        // count unchanged.
        if (length > 0) {
            _count.add(length);
        }

        return length;
    }

// Internal.
    private InputStream _input;
    private MutableLong _count;

    @SuppressWarnings("unused")
    private HttpCountedInput() {}

    private InputStream myInput() throws IOException {
        InputStream input = _input;

        if (input == null) {
            final String msg = "stream is closed";
            throw new IOException(msg);
        }

        return input;
    }
}
