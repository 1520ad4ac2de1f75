package com.sap.client.odata.v4.file;

import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.UTF8;

/**
 * Writes text as UTF-8 through a DataFileWriter. Characters collect in _buffer and are encoded
 * once 200 have accumulated, so bytes reach the byte writer in batches.
 */
public class TextFileWriter extends CharStream {

    private CharBuffer _buffer = new CharBuffer();

    private DataFileWriter writer;

    public static TextFileWriter append(String name) {
        DataFileWriter _copy0_ = DataFileWriter.append(name);
        DataFileWriter _copy1_ = _copy0_;
        TextFileWriter _local = createNamed(name, _copy1_);
        return _local;
    }

    @Override
    public void close() {
        // Pending characters are encoded and written before the underlying writer closes.
        try {
            flush();
        } finally {
            DataFileWriter _copy0_ = getWriter();
            _copy0_.close();
        }
    }

    @Override
    public void flush() {
        CharBuffer _copy0_ = _buffer;
        forceWrite(_copy0_);
        // Also flushes the byte writer, so flush reaches the file and not only the byte buffer.
        DataFileWriter _copy1_ = getWriter();
        _copy1_.flush();
    }

    /**
     * The buffer is cleared before writing, so if writeBinary throws, those characters are not
     * written again.
     */
    private void forceWrite(CharBuffer buffer) {
        int _copy0_ = buffer.getLength();
        if (_copy0_ == 0) {
            return;
        }
        String _copy2_ = buffer.toString();
        String _copy3_ = _copy2_;
        buffer.clear();
        byte[] _copy4_ = UTF8.toBinary(_copy3_);
        byte[] _copy5_ = _copy4_;
        DataFileWriter _copy6_ = getWriter();
        _copy6_.writeBinary(_copy5_);
    }

    private DataFileWriter getWriter() {
        DataFileWriter _copy0_ = writer;
        _copy0_ = (DataFileWriter) CheckProperty.isDefined(this, "_writer", _copy0_);
        DataFileWriter _copy1_ = _copy0_;
        return _copy1_;
    }

    private void maybeWrite(CharBuffer buffer) {
        int _copy0_ = buffer.getLength();
        // Below 200 characters nothing is encoded, and flush or close writes the remainder. A
        // single writeString of more than 200 characters is encoded as one batch.
        if (_copy0_ < 200) {
            return;
        }
        forceWrite(buffer);
    }

    public static TextFileWriter open(String name) {
        DataFileWriter _copy0_ = DataFileWriter.open(name);
        DataFileWriter _copy1_ = _copy0_;
        TextFileWriter _local = createNamed(name, _copy1_);
        return _local;
    }

    private void setWriter(DataFileWriter writer) {
        DataFileWriter _copy0_ = writer;
        DataFileWriter _copy1_ = _copy0_;
        this.writer = _copy1_;
    }

    public TextFileWriter withBufferSize(int size) {
        DataFileWriter _copy0_ = getWriter();
        _copy0_.withBufferSize(size);
        return this;
    }

    @Override
    public void writeChar(char c) {
        CharBuffer _copy0_ = _buffer;
        _copy0_.add(c);
        maybeWrite(_copy0_);
    }

    public static void writeFile(String name, String data) {
        TextFileWriter _copy0_ = open(name);
        try {
            _copy0_.writeString(data);
        } finally {
            _copy0_.close();
        }
    }

    @Override
    public void writeString(String value) {
        CharBuffer _copy0_ = _buffer;
        _copy0_.append(value);
        maybeWrite(_copy0_);
    }

    private TextFileWriter() {
    }

    private static TextFileWriter createNamed(String name, DataFileWriter writer) {
        TextFileWriter _local = new TextFileWriter();
        _local.setFileName(name);
        DataFileWriter _copy0_ = writer;
        DataFileWriter _copy1_ = _copy0_;
        _local.setWriter(_copy1_);
        return _local;
    }

}
