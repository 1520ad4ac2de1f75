/*
 * Reads a file as UTF-8 text one char at a time, layered over DataFileReader. readChar serves
 * chars from a decoded buffer; when that runs out it pulls 500-byte blocks, decodes the prefix
 * that ends at the last complete UTF-8 sequence and keeps the incomplete trailing bytes for the
 * next round. readFile collects every char into a string and readLines collects lines from the
 * inherited readLine, both closing the reader in finally. withBufferSize passes the size on to the
 * byte reader.
 */
package com.sap.client.odata.v4.file;

import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.UTF8;
import com.sap.client.odata.v4.core.UTF8Exception;

public class TextFileReader extends CharStream {

    private DataFileReader input;

    /**
     * Undecoded bytes, possibly the start of a sequence whose remaining bytes have not been read
     * yet.
     */
    private ByteBuffer _bytes = new ByteBuffer();

    /**
     * Decoded chars of the current batch; _index points at the next one to return.
     */
    private CharBuffer _chars = new CharBuffer();

    private int _index = 0;

    @Override
    public void close() {
        getInput().close();
    }

    private DataFileReader getInput() {
        DataFileReader input = this.input;
        input = (DataFileReader) CheckProperty.isDefined(this, "_input", input);
        return input;
    }

    public static TextFileReader open(String name) {
        return createNamed(name, DataFileReader.open(name));
    }

    @Override
    public int readChar() {
        CharBuffer chars = _chars;
        int index = _index;
        if (index < chars.getLength()) {
            char c = chars.get(index);
            index += 1;
            _index = index;
            return c;
        }
        // The batch is exhausted, so it is reset before decoding the next one.
        chars.clear();
        _index = 0;
        ByteBuffer bytes = _bytes;
        // Decode only complete UTF-8 sequences; trailing partial bytes wait for more input.
        while (true) {
            // A null block adds nothing this round and is treated below as the end of input.
            byte[] block = getInput().readBinary(500);
            if (block != null) {
                bytes.append(block);
            }
            int pending = bytes.getLength();
            int end = UTF8.endLast(bytes);
            // For example, "A" followed by the first two bytes of a three-byte sequence gives end
            // 1: "A" is decoded and the two bytes are carried over.
            if (end != 0) {
                int position = 0;
                byte[] head = bytes.getRange(0, end);
                byte[] tail = bytes.getRange(end, pending);
                bytes.clear();
                bytes.append(tail);
                chars.append(UTF8.toString(head));
                // The first char of the new batch is returned directly, so _index starts at 1.
                char c = _chars.get(position);
                position++;
                _index = position;
                return c;
            } else {
                // No bytes left and none decodable means the file ended cleanly.
                if (pending == 0) {
                    return -1;
                }
                // A UTF-8 sequence is at most four bytes, so four pending bytes with nothing
                // decodable, or leftover bytes at end of input, cannot be decoded.
                if (pending >= 4 || block == null) {
                    throw UTF8Exception.cannotDecode();
                }
            }
        }
    }

    public static String readFile(String name) {
        TextFileReader reader = open(FileManager.resolveName(name));
        CharBuffer chars = new CharBuffer();
        try {
        while (true) {
            int code = reader.readChar();
            if (code == -1) {
                break;
            }
            // readChar returns UTF-16 code units, so masking to 16 bits restores the char value.
            chars.add((char) (code & 0xffff));
        }
        } finally {
            reader.close();
        }
        return chars.toString();
    }

    public static StringList readLines(String name) {
        StringList lines = new StringList();
        TextFileReader reader = open(name);
        try {
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            lines.add(line);
        }
        } finally {
            reader.close();
        }
        return lines;
    }

    private void setInput(DataFileReader input) {
        this.input = input;
    }

    /**
     * Changes the underlying reader's refill chunk size, which also discards any bytes it has not
     * yet handed out.
     */
    public TextFileReader withBufferSize(int size) {
        getInput().withBufferSize(size);
        return this;
    }

    private TextFileReader() {
    }

    private static TextFileReader createNamed(String name, DataFileReader input) {
        TextFileReader reader = new TextFileReader();
        reader.setFileName(name);
        reader.setInput(input);
        return reader;
    }

}
