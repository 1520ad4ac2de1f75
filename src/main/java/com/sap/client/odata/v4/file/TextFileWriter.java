/*
 * Writes text as UTF-8 through a DataFileWriter, collecting chars in a CharBuffer and encoding the
 * whole buffer once it holds at least 200 chars. flush encodes whatever remains and flushes the
 * byte writer, and close does the same before closing it. open replaces the file, while append
 * adds to it. For example, 150 buffered chars plus a 60-char string reach 210, so all 210 are
 * encoded in one call.
 */
package com.sap.client.odata.v4.file;

import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.UTF8;

public class TextFileWriter extends CharStream {

    private CharBuffer _buffer = new CharBuffer();

    private DataFileWriter writer;

    public static TextFileWriter append(String name) {
        return createNamed(name, DataFileWriter.append(name));
    }

    @Override
    public void close() {
        // Flushing inside try means the byte writer is still closed when encoding or writing
        // throws.
        try {
            flush();
        } finally {
            getWriter().close();
        }
    }

    @Override
    public void flush() {
        forceWrite(_buffer);
        getWriter().flush();
    }

    private void forceWrite(CharBuffer buffer) {
        if (buffer.getLength() == 0) {
            return;
        }
        String text = buffer.toString();
        // The buffer is cleared before writing, so chars whose write throws are not kept for a
        // retry.
        buffer.clear();
        byte[] bytes = UTF8.toBinary(text);
        getWriter().writeBinary(bytes);
    }

    private DataFileWriter getWriter() {
        DataFileWriter writer = this.writer;
        writer = (DataFileWriter) CheckProperty.isDefined(this, "_writer", writer);
        return writer;
    }

    private void maybeWrite(CharBuffer buffer) {
        if (buffer.getLength() < 200) {
            return;
        }
        forceWrite(buffer);
    }

    public static TextFileWriter open(String name) {
        return createNamed(name, DataFileWriter.open(name));
    }

    private void setWriter(DataFileWriter writer) {
        this.writer = writer;
    }

    /**
     * DataFileWriter rejects a size once its buffer exists, so this works only before the first
     * flush or before 200 chars have been collected.
     */
    public TextFileWriter withBufferSize(int size) {
        getWriter().withBufferSize(size);
        return this;
    }

    @Override
    public void writeChar(char c) {
        CharBuffer buffer = _buffer;
        buffer.add(c);
        maybeWrite(buffer);
    }

    /**
     * The writer is closed in finally, so the file is flushed and released even when writing
     * throws.
     */
    public static void writeFile(String name, String data) {
        TextFileWriter writer = open(name);
        try {
            writer.writeString(data);
        } finally {
            writer.close();
        }
    }

    @Override
    public void writeString(String value) {
        CharBuffer buffer = _buffer;
        buffer.append(value);
        maybeWrite(buffer);
    }

    private TextFileWriter() {
    }

    private static TextFileWriter createNamed(String name, DataFileWriter writer) {
        TextFileWriter textWriter = new TextFileWriter();
        textWriter.setFileName(name);
        textWriter.setWriter(writer);
        return textWriter;
    }

}
