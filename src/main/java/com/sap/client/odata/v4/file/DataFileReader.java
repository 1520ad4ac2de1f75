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

/**
 * Buffered byte reader over a file. Bytes are served from the chunk in _buffer between _offset and
 * _length, and readMore refills that chunk when it runs out.
 */
public class DataFileReader extends ByteStream {

    private InputStream input;

    private ByteBuffer _buffer = new ByteBuffer(0);

    private int _length = 0;

    private int _offset = 0;

    private int _bufferSize = 0;

    @Override
    public void close() {
        try {
            input.close();
        } catch (IOException _copy0_) {
            RuntimeException _exception = FileException.withCause(new RuntimeIOException(_copy0_));
            throw _exception;
        }
    }

    /**
     * The name goes through FileManager.resolveName before it is opened. A failure to open is
     * wrapped in FileException.
     */
    public static DataFileReader open(String name) {
        DataFileReader _local = createNamed(name);
        String _copy0_ = FileManager.resolveName(name);
        try {
            _local.input = new BufferedInputStream(new FileInputStream(_copy0_));
        } catch (IOException _copy1_) {
            RuntimeException _exception = FileException.withCause(new RuntimeIOException(_copy1_));
            throw _exception;
        }
        return _local;
    }

    @Override
    public int readByte() {
        // Loops so that a refill that returns bytes is served in the same call. Returns -1 only
        // once readMore reports end of input.
        do {
            int _copy0_ = _offset;
            if (_copy0_ < _length) {
                byte _copy1_ = _buffer.get(_copy0_);
                _copy0_++;
                _offset = _copy0_;
                // Bytes are returned as 0..255, so a 0xFF byte is never confused with the -1 end
                // marker.
                return ByteFunction.toUnsigned(_copy1_);
            }
        } while (readMore());
        return -1;
    }

    public static byte[] readFile(String name) {
        String _copy0_ = FileManager.resolveName(name);
        DataFileReader _copy1_ = open(_copy0_);
        ByteBuffer _local = new ByteBuffer();
        try {
            while (true) {
                int _copy2_ = _copy1_.readByte();
                if (_copy2_ == -1) {
                    break;
                }
                byte _copy3_ = (byte) _copy2_;
                _local.add(_copy3_);
            }
        } finally {
            _copy1_.close();
        }
        return _local.toBinary();
    }

    private boolean readMore() {
        // A zero size means withBufferSize was never called, so the default chunk of 4096 bytes is
        // used.
        if (_bufferSize == 0) {
            _bufferSize = 4096;
        }
        try {
            byte[] _copy0_ = new byte[_bufferSize];
            int _copy1_ = input.read(_copy0_, 0, _bufferSize);
            int _copy2_ = _copy1_;
            // read returns -1 at end of stream. It is treated like zero bytes so that both end the
            // stream.
            if (_copy1_ < 0) {
                _copy2_ = 0;
            }
            if (_copy2_ == 0) {
                _buffer = new ByteBuffer(0);
                _length = 0;
                _offset = 0;
                return false;
            }
            ByteBuffer _copy3_ = ByteBuffer.withArray(_copy0_, _copy2_);
            _buffer = _copy3_;
            _length = _copy2_;
            _offset = 0;
            return true;
        } catch (IOException _copy4_) {
            RuntimeException _exception = FileException.withCause(new RuntimeIOException(_copy4_));
            throw _exception;
        }
    }

    /**
     * Resetting _length and _offset makes the next read refill at the new size, so any bytes still
     * buffered are dropped.
     */
    public DataFileReader withBufferSize(int size) {
        if (size < 1) {
            String _copy0_ = IntFunction.toString(size);
            String _copy1_ = CharBuffer.join2("Bad buffer size (", _copy0_);
            String _copy2_ = CharBuffer.join2(_copy1_, ")");
            RuntimeException _exception = FileException.withMessage(_copy2_);
            throw _exception;
        }
        _length = 0;
        _offset = 0;
        _bufferSize = size;
        return this;
    }

    private DataFileReader() {
    }

    private static DataFileReader createNamed(String name) {
        DataFileReader _local = new DataFileReader();
        _local.setFileName(name);
        return _local;
    }

}
