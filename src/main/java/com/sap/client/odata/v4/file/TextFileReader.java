package com.sap.client.odata.v4.file;

import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.UTF8;
import com.sap.client.odata.v4.core.UTF8Exception;

/**
 * Reads characters from a UTF-8 file. Bytes are pulled in blocks of 500 into _bytes, complete
 * sequences are decoded into _chars, and characters are handed out from _index.
 */
public class TextFileReader extends CharStream {

    private DataFileReader input;

    private ByteBuffer _bytes = new ByteBuffer();

    private CharBuffer _chars = new CharBuffer();

    private int _index = 0;

    @Override
    public void close() {
        DataFileReader _copy0_ = getInput();
        _copy0_.close();
    }

    private DataFileReader getInput() {
        DataFileReader _copy0_ = input;
        // Throws through CheckProperty if the input was never set.
        _copy0_ = (DataFileReader) CheckProperty.isDefined(this, "_input", _copy0_);
        DataFileReader _copy1_ = _copy0_;
        return _copy1_;
    }

    public static TextFileReader open(String name) {
        DataFileReader _copy0_ = DataFileReader.open(name);
        DataFileReader _copy1_ = _copy0_;
        TextFileReader _local = createNamed(name, _copy1_);
        return _local;
    }

    @Override
    public int readChar() {
        CharBuffer _copy0_ = _chars;
        int _copy1_ = _index;
        int _copy2_ = _copy0_.getLength();
        if (_copy1_ < _copy2_) {
            char _copy3_ = _copy0_.get(_copy1_);
            _copy1_ += 1;
            _index = _copy1_;
            return _copy3_;
        }
        // All decoded characters have been handed out, so the buffer is cleared before the next
        // batch is decoded.
        _copy0_.clear();
        _index = 0;
        ByteBuffer _copy4_ = _bytes;
        // Decode only complete UTF-8 sequences; trailing partial bytes wait for more input.
        while (true) {
            byte[] _copy5_ = getInput().readBinary(500);
            byte[] _copy6_ = _copy5_;
            if (_copy5_ != null) {
                _copy4_.append(_copy6_);
            }
            int _copy7_ = _copy4_.getLength();
            int _copy8_ = _copy7_;
            // endLast is used as the count of leading bytes that form complete sequences. The tail
            // after it stays in _bytes for the next decode.
            int _copy9_ = UTF8.endLast(_copy4_);
            if (_copy9_ != 0) {
                int _copy11_ = 0;
                byte[] _copy12_ = _copy4_.getRange(0, _copy9_);
                byte[] _copy13_ = _copy12_;
                int _copy14_ = _copy9_;
                byte[] _copy15_ = _copy4_.getRange(_copy14_, _copy8_);
                byte[] _copy16_ = _copy15_;
                _copy4_.clear();
                _copy4_.append(_copy16_);
                CharBuffer _copy17_ = _copy0_;
                String _copy18_ = UTF8.toString(_copy13_);
                String _copy19_ = _copy18_;
                _copy17_.append(_copy19_);
                // The first decoded character is returned at once, and later calls serve the rest
                // from _chars.
                char _copy21_ = _chars.get(_copy11_);
                _copy11_++;
                _index = _copy11_;
                return _copy21_;
            } else {
                // No pending bytes and no complete sequence means end of file.
                if (_copy8_ == 0) {
                    return -1;
                }
                // Four or more bytes with no complete sequence, or pending bytes after a read
                // returned null, cannot become valid UTF-8.
                if (_copy8_ >= 4 || _copy5_ == null) {
                    RuntimeException _exception1_ = UTF8Exception.cannotDecode();
                    throw _exception1_;
                }
            }
        }
    }

    public static String readFile(String name) {
        String _copy0_ = FileManager.resolveName(name);
        TextFileReader _copy1_ = open(_copy0_);
        CharBuffer _local = new CharBuffer();
        try {
        while (true) {
            int _copy2_ = _copy1_.readChar();
            if (_copy2_ == -1) {
                break;
            }
            // -1 has already been ruled out, so the value is a char code in 0..65535.
            char _copy3_ = (char) (_copy2_ & 0xffff);
            _local.add(_copy3_);
        }
        } finally {
            _copy1_.close();
        }
        return _local.toString();
    }

    public static StringList readLines(String name) {
        StringList _local = new StringList();
        TextFileReader _copy0_ = open(name);
        try {
        while (true) {
            String _copy2_ = _copy0_.readLine();
            String _copy3_ = _copy2_;
            if (_copy2_ == null) {
                break;
            }
            _local.add(_copy3_);
        }
        } finally {
            _copy0_.close();
        }
        return _local;
    }

    private void setInput(DataFileReader input) {
        DataFileReader _copy0_ = input;
        DataFileReader _copy1_ = _copy0_;
        this.input = _copy1_;
    }

    public TextFileReader withBufferSize(int size) {
        DataFileReader _copy0_ = getInput();
        _copy0_.withBufferSize(size);
        return this;
    }

    private TextFileReader() {
    }

    private static TextFileReader createNamed(String name, DataFileReader input) {
        TextFileReader _local = new TextFileReader();
        _local.setFileName(name);
        DataFileReader _copy0_ = input;
        DataFileReader _copy1_ = _copy0_;
        _local.setInput(_copy1_);
        return _local;
    }

}
