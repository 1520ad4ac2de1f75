/*
 * Writes bytes to a file through an in-memory buffer that is pushed to a buffered file stream each
 * time it holds the configured number of bytes. append opens the file for appending, while open
 * deletes an existing file first so writing starts from an empty file. writeByte and writeBinary
 * fill the buffer, and flush and close write out whatever remains. The buffer is created lazily on
 * first use, which is why withBufferSize works only before any write or flush. writeFile writes a
 * whole array in one call and closes the writer.
 */
package com.sap.client.odata.v4.file;

import com.sap.client.odata.v4.ByteStream;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.RuntimeIOException;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DataFileWriter extends ByteStream {

    private OutputStream output;

    /**
     * Zero means unset; initBuffer replaces it with 4096 when the buffer is first created.
     */
    private int _bufferSize = 0;

    /**
     * Null until the first write or flush; withBufferSize uses its non-null state to detect that
     * writing has started.
     */
    private ByteBuffer _buffer;

    public static DataFileWriter append(String name) {
        DataFileWriter writer = createNamed(name);
        String path = FileManager.resolveName(name);
        try {
            writer.output = new BufferedOutputStream(new FileOutputStream(path, true));
        } catch (IOException e) {
            throw FileException.withCause(new RuntimeIOException(e));
        }
        return writer;
    }

    @Override
    public void close() {
        // Flushing inside try means the stream is still closed when the flush throws.
        try {
            flush();
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                throw FileException.withCause(new RuntimeIOException(e));
            }
        }
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    /**
     * The underlying stream is flushed as well so the bytes reach the file, and the buffer is
     * cleared only after a successful write, so an IOException leaves the bytes in place.
     */
    private void flushBuffer() {
        ByteBuffer buffer = getBuffer();
        int length = buffer.getLength();
        if (length == 0) {
            return;
        }
        try {
            output.write(buffer.internalArray(), 0, length);
            output.flush();
            buffer.clear();
        } catch (IOException e) {
            throw FileException.withCause(new RuntimeIOException(e));
        }
    }

    private ByteBuffer getBuffer() {
        initBuffer();
        return (ByteBuffer) NullableObject.getValue(_buffer);
    }

    private void initBuffer() {
        if (_buffer == null) {
            if (_bufferSize == 0) {
                _bufferSize = 4096;
            }
            _buffer = new ByteBuffer(_bufferSize);
        }
    }

    /**
     * Deleting first makes the result a replacement of the file rather than an extension, since
     * append opens in append mode.
     */
    public static DataFileWriter open(String name) {
        if (FileManager.fileExists(name)) {
            FileManager.deleteFile(name);
        }
        return append(name);
    }

    public DataFileWriter withBufferSize(int size) {
        if (_buffer != null) {
            throw FileException.withMessage("The buffer size cannot be changed after writing has "
                    + "started.");
        }
        if (size < 1) {
            throw FileException.withMessage(
                    CharBuffer.join2(CharBuffer.join2("Bad buffer size (", IntFunction.toString(size)), ")"));
        }
        _bufferSize = size;
        return this;
    }

    @Override
    public void writeBinary(byte[] data) {
        int length = data.length;
        ByteBuffer buffer = getBuffer();
        int buffered = buffer.getLength();
        // Read after getBuffer, so the 4096 default is already in place when no size was set.
        int bufferSize = _bufferSize;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            buffer.add(data[index]);
            buffered++;
            if (buffered == bufferSize) {
                flushBuffer();
                buffered = 0;
            }
            index++;
        }
    }

    @Override
    public void writeByte(byte b) {
        initBuffer();
        ByteBuffer buffer = getBuffer();
        buffer.add(b);
        if (buffer.getLength() == _bufferSize) {
            flushBuffer();
        }
    }

    /**
     * On failure only the raw stream is closed, without flushing, so buffered bytes are dropped
     * and any close error is attached to the original exception; on success close flushes them
     * first.
     */
    public static void writeFile(String name, byte[] data) {
        DataFileWriter writer = open(name);
        try {
            writer.writeBinary(data);
        } catch (RuntimeException e) {
            try {
                writer.output.close();
            } catch (IOException suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        writer.close();
    }

    private DataFileWriter() {
    }

    private static DataFileWriter createNamed(String name) {
        DataFileWriter writer = new DataFileWriter();
        writer.setFileName(name);
        return writer;
    }

}
