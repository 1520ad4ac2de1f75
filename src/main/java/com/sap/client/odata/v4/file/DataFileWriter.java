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

/**
 * Buffered byte writer. Bytes collect in a ByteBuffer, which is written to the file when it
 * reaches _bufferSize and again on flush or close.
 */
public class DataFileWriter extends ByteStream {

    private OutputStream output;

    private int _bufferSize = 0;

    private ByteBuffer _buffer;

    /**
     * Opens in append mode, so existing contents are kept and new bytes go after them.
     */
    public static DataFileWriter append(String name) {
        DataFileWriter _local = createNamed(name);
        String _copy0_ = FileManager.resolveName(name);
        try {
            _local.output = new BufferedOutputStream(new FileOutputStream(_copy0_, true));
        } catch (IOException _copy1_) {
            RuntimeException _exception = FileException.withCause(new RuntimeIOException(_copy1_));
            throw _exception;
        }
        return _local;
    }

    @Override
    public void close() {
        // Buffered bytes are flushed before the stream closes; otherwise they would never reach
        // the file.
        try {
            flush();
        } finally {
            try {
                output.close();
            } catch (IOException _copy0_) {
                RuntimeException _exception = FileException.withCause(new RuntimeIOException(_copy0_));
                throw _exception;
            }
        }
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    private void flushBuffer() {
        ByteBuffer _copy0_ = getBuffer();
        int _copy1_ = _copy0_.getLength();
        // Nothing is written or flushed when the buffer is empty.
        if (_copy1_ == 0) {
            return;
        }
        try {
            byte[] _copy2_ = _copy0_.internalArray();
            output.write(_copy2_, 0, _copy1_);
            output.flush();
            // The buffer is cleared only after a successful write, so on IOException the bytes
            // stay buffered.
            _copy0_.clear();
        } catch (IOException _copy3_) {
            RuntimeException _exception = FileException.withCause(new RuntimeIOException(_copy3_));
            throw _exception;
        }
    }

    private ByteBuffer getBuffer() {
        initBuffer();
        ByteBuffer _copy0_ = (ByteBuffer) NullableObject.getValue(_buffer);
        ByteBuffer _copy1_ = _copy0_;
        return _copy1_;
    }

    /**
     * The buffer is created lazily on the first write or flush, and that is the point where the
     * buffer size becomes fixed.
     */
    private void initBuffer() {
        if (_buffer == null) {
            if (_bufferSize == 0) {
                _bufferSize = 4096;
            }
            _buffer = new ByteBuffer(_bufferSize);
        }
    }

    /**
     * Truncates by deleting any existing file, then opens the now missing file in append mode.
     */
    public static DataFileWriter open(String name) {
        boolean _copy0_ = FileManager.fileExists(name);
        if (_copy0_) {
            FileManager.deleteFile(name);
        }
        DataFileWriter _local = append(name);
        return _local;
    }

    public DataFileWriter withBufferSize(int size) {
        // Once the buffer exists its capacity is fixed, so the size can only be set before the
        // first write or flush.
        if (_buffer != null) {
            RuntimeException _exception = FileException.withMessage("The buffer size cannot be changed after writing has "
                                    + "started.");
            throw _exception;
        }
        if (size < 1) {
            String _copy0_ = IntFunction.toString(size);
            String _copy1_ = CharBuffer.join2("Bad buffer size (", _copy0_);
            String _copy2_ = CharBuffer.join2(_copy1_, ")");
            RuntimeException _exception1_ = FileException.withMessage(_copy2_);
            throw _exception1_;
        }
        _bufferSize = size;
        return this;
    }

    @Override
    public void writeBinary(byte[] data) {
        int _copy0_ = data.length;
        ByteBuffer _copy1_ = getBuffer();
        // The buffer length is tracked locally and reset to 0 after each flush, because
        // flushBuffer clears the buffer. Example: with size 4096, writing 10000 bytes flushes
        // twice and leaves 1808 buffered.
        int _copy2_ = _copy1_.getLength();
        int _copy3_ = _bufferSize;
        int _copy4_ = 0;
        while (true) {
            int _copy5_ = _copy4_;
            if (_copy5_ >= _copy0_) {
                break;
            }
            byte _copy6_ = data[_copy5_];
            _copy1_.add(_copy6_);
            _copy2_++;
            if (_copy2_ == _copy3_) {
                flushBuffer();
                _copy2_ = 0;
            }
            _copy4_++;
        }
    }

    @Override
    public void writeByte(byte b) {
        initBuffer();
        ByteBuffer _copy0_ = getBuffer();
        _copy0_.add(b);
        int _copy1_ = _copy0_.getLength();
        int _copy2_ = _bufferSize;
        if (_copy1_ == _copy2_) {
            flushBuffer();
        }
    }

    public static void writeFile(String name, byte[] data) {
        DataFileWriter _copy0_ = open(name);
        try {
            _copy0_.writeBinary(data);
        } catch (RuntimeException _copy1_) {
            try {
                _copy0_.output.close();
            } catch (IOException _copy2_) {
                _copy1_.addSuppressed(_copy2_);
            }
            throw _copy1_;
        }
        _copy0_.close();
    }

    private DataFileWriter() {
    }

    private static DataFileWriter createNamed(String name) {
        DataFileWriter _local = new DataFileWriter();
        _local.setFileName(name);
        return _local;
    }

}
