/*
 * Reads a file as a sequence of unsigned bytes, refilling an in-memory chunk from a buffered file
 * stream whenever the current chunk is used up. open resolves the name through FileManager and
 * opens the stream, readByte serves bytes from the chunk and calls readMore when it runs dry, and
 * -1 is returned once a refill yields nothing. readFile drains a whole file into a byte array and
 * closes the reader even when reading fails, while withBufferSize sets the chunk size used by
 * later refills.
 */
package com.sap.client.odata.v4.file;

import com.sap.client.odata.v4.ByteStream;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.ByteFunction;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.RuntimeIOException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataFileReader extends ByteStream {

    private InputStream input;

    /**
     * Current chunk; only the first _length bytes are valid, and _offset is the index of the next
     * unread one.
     */
    private ByteBuffer _buffer = new ByteBuffer(0);

    private int _length = 0;

    private int _offset = 0;

    /**
     * Zero means no size was chosen, and readMore then uses 4096.
     */
    private int _bufferSize = 0;

    @Override
    public void close() {
        try {
            input.close();
        } catch (IOException e) {
            throw FileException.withCause(new RuntimeIOException(e));
        }
    }

    public static DataFileReader open(String name) {
        DataFileReader reader = createNamed(name);
        String path = FileManager.resolveName(name);
        try {
            reader.input = new BufferedInputStream(new FileInputStream(path));
        } catch (IOException e) {
            throw FileException.withCause(new RuntimeIOException(e));
        }
        return reader;
    }

    /**
     * The loop re-checks the chunk after every successful refill, and the byte is returned
     * unsigned, so 0xFF comes back as 255 and -1 stays free to mean end of input.
     */
    @Override
    public int readByte() {
        do {
            int offset = _offset;
            if (offset < _length) {
                byte value = _buffer.get(offset);
                offset++;
                _offset = offset;
                return ByteFunction.toUnsigned(value);
            }
        } while (readMore());
        return -1;
    }

    public static byte[] readFile(String name) {
        DataFileReader reader = open(FileManager.resolveName(name));
        ByteBuffer bytes = new ByteBuffer();
        try {
            while (true) {
                int value = reader.readByte();
                if (value == -1) {
                    break;
                }
                bytes.add((byte) value);
            }
        } finally {
            reader.close();
        }
        return bytes.toBinary();
    }

    private boolean readMore() {
        if (_bufferSize == 0) {
            _bufferSize = 4096;
        }
        try {
            byte[] chunk = new byte[_bufferSize];
            // read returns -1 at end of stream, which is mapped to a count of 0 so that both cases
            // take the end-of-input path and leave an empty chunk.
            int read = input.read(chunk, 0, _bufferSize);
            int count = read;
            if (read < 0) {
                count = 0;
            }
            if (count == 0) {
                _buffer = new ByteBuffer(0);
                _length = 0;
                _offset = 0;
                return false;
            }
            // Each refill allocates a fresh array, and count tells the buffer how many of its
            // bytes are real.
            _buffer = ByteBuffer.withArray(chunk, count);
            _length = count;
            _offset = 0;
            return true;
        } catch (IOException e) {
            throw FileException.withCause(new RuntimeIOException(e));
        }
    }

    /**
     * Sizes below 1 are rejected, for example 0 gives the message "Bad buffer size (0)"; resetting
     * _length and _offset discards any unread bytes of the current chunk so the next read refills
     * with the new size.
     */
    public DataFileReader withBufferSize(int size) {
        if (size < 1) {
            throw FileException.withMessage(
                    CharBuffer.join2(CharBuffer.join2("Bad buffer size (", IntFunction.toString(size)), ")"));
        }
        _length = 0;
        _offset = 0;
        _bufferSize = size;
        return this;
    }

    private DataFileReader() {
    }

    /**
     * Only the name is set here; callers must assign input before reading.
     */
    private static DataFileReader createNamed(String name) {
        DataFileReader reader = new DataFileReader();
        reader.setFileName(name);
        return reader;
    }

}
