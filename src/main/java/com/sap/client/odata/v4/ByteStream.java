package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.file.DataFileReader;
import com.sap.client.odata.v4.file.DataFileWriter;

import java.io.InputStream;

/**
 * Abstract base-class for stream-access to binary data.
 * ByteStream exposes a plethora of streaming readers and writers.
 */
public abstract class ByteStream extends StreamBase {

    // * * * Fields and constructor * * *

    /** The default number of bytes read per chunk. */
    private static final int CHUNK_SIZE = 20000;

    /** The empty byte-stream. */
    public static final ByteStream empty = new EmptyByteStream();

    // * * * Static methods * * *

    /**
     * Create a stream in which byte values are read from an existing stream.
     * @param binary_input An input-stream that will supply the values.
     * @return A new byte-stream given binary-input.
     */
    public static ByteStream fromInput(InputStream binary_input) {
        // The input stream is wrapped as it is; it is closed when this byte-stream is closed.
        return new ByteStreamFromInput(binary_input);
    }

    /**
     * Create an input-stream in which byte values are read from an existing byte-stream.
     * @param byte_stream A byte-stream that will supply the values.
     * @return A new input-stream given a byte-stream.
     */
    public static InputStream toInput(ByteStream byte_stream) {
        // The result is an InputStream adapter that reads from the given byte-stream.
        return new InputFromByteStream(byte_stream);
    }

    // * * * Methods * * *

    /**
     * Gets a view of the current byte-stream as a character-stream.
     * @return A character-stream that reveals the current stream.
     */
    public CharStream asText() { return new CharStreamFromBytes(this); }

    /** Copies the remaining data from the current stream to another stream, then closes both. */
    public void copyTo(ByteStream stream) { copyTo(stream, true); }

    /**
     * Copies the remaining data from the current stream to another stream,
     * optionally closing the target stream.
     * The current stream is always closed.
     * @param outputstream The destination stream.
     * @param closeDestination If true, the destination is closed.
     */
    public void copyTo(ByteStream outputstream, boolean closeDestination) {
        // Reads in chunks of CHUNK_SIZE bytes until readBinary returns null at end-of-file; the
        // last chunk may be shorter.
        try {
            for(;;) {
                byte[] buffer = readBinary(CHUNK_SIZE);
                if (buffer == null) break;
                outputstream.writeBinary(buffer);
            }
        } finally {
            // The source is always closed, but the destination only on request.
            close();
            if (closeDestination) outputstream.close();
        }
        // The entity tag and media type are copied after the close calls, so they are set on the
        // destination even when it has just been closed.
        outputstream.setEntityTag(getEntityTag());
        outputstream.setMediaType(getMediaType());
    }

    /** Copies the remaining data from the current stream to a named file, destructively. */
    public void copyToFile(String fileName) {
        // The file writer is closed along with the source, because the one-argument copyTo closes
        // both.
        copyTo(ByteStream.fileWriter(fileName));
    }

    /**
     * Creates a stream that writes the individual byte-values to a file.
     * The file is created and should be closed when writing is complete.
     * @param fileName The name of the file to open (or create).
     * @return A stream to access the file.
     */
    public static ByteStream fileWriter(String fileName) {
        return DataFileWriter.open(fileName);
    }

    /**
     * Creates a byte-stream that reads a subset of byte-data from a byte-array.
     * @param byte_array An array of byte-data values.
     * @return A byte-stream created from the given byte-array.
     */
    public static ByteStream fromBinary(byte[] byte_array) {
        // Integer.MAX_VALUE as the end means "to the end of the array" after clamping.
        return fromBinary(byte_array, 0, Integer.MAX_VALUE);
    }

    /**
     * Creates a byte-stream that reads a subset of byte-data from a byte-array.
     * @param byte_array An array of byte-data values.
     * @param start_index The 0-based start index.
     * @return A byte-stream created from the given byte-array.
     */
    public static ByteStream fromBinary(byte[] byte_array, int start_index) {
        return fromBinary(byte_array, start_index, Integer.MAX_VALUE);
    }

    /**
     * Creates a byte-stream that reads a subset of byte-data from a byte-array.
     * @param byte_array An array of byte-data values.
     * @param start_index The 0-based start index.
     * @param end_index_exclusive The end index (exclusive).
     * The length will be limited so that start index <= end index <= length.
     * @return A byte-stream created from the given byte-array.
     */
    public static ByteStream fromBinary(byte[] byte_array, int start_index,
            int end_index_exclusive) {
        // The start is clamped to 0..length. For example, length 10 with start 12 gives 10.
        int index1 = IntMath.max(0, IntMath.min(start_index, byte_array.length));
        // The count is clamped so it is never negative. For example, length 10, start 4 and end
        // MAX give 6; an end before the start gives 0.
        int length1 = IntMath.max(0, IntMath.min(end_index_exclusive, byte_array.length) - index1);
        // The third argument is the exclusive end index (4 + 6 = 10 above), not a count.
        return new ByteStreamFromBinary(byte_array, index1, index1 + length1);
    }

    /**
     * Creates a byte-stream in which the individual byte-values are read from a file.
     * @param fileName The name of the file to open.
     * @return A stream to access the file.
     */
    public static ByteStream fromFile(String fileName) {
        return DataFileReader.open(fileName);
    }

    /**
     * Creates a byte-stream that reveals the values in a generic stream.
     * If the source stream is already a byte-stream, it is returned as is.
     * Otherwise the values are read as text-values and converted to binary-values.
     * @param in_stream An input-stream that will supply the values.
     * @return A new byte-stream given binary-input.
     */
    public static ByteStream fromStream(StreamBase in_stream) {
        // Any stream that is not a byte-stream is treated as a character stream and read as its
        // UTF-8 encoding.
        if (in_stream instanceof ByteStream)
            return (ByteStream)in_stream;
        else
            return ByteStream.fromText(Any_as_data_CharStream.cast(in_stream));
    }

    /**
     * Creates a byte-stream that reveals the values in a character-stream.
     * @param char_stream A character-stream that will supply the values.
     * @return A byte-stream as revealed by the character-stream.
     */
    public static ByteStream fromText(CharStream char_stream) {
        return new ByteStreamFromChars(char_stream);
    }

    /**
     * Returns the data-type of this stream, i.e., <code>DataType.byteStream</code>.
     * @return The data-type of this stream.
     */
    @Override
    public DataType getDataType() { return BasicType.BYTE_STREAM; }

    /** Read all data from the stream into an array of bytes. */
    public byte[] readAndClose() {
        // copyTo closes both this stream and the buffer writer, so the stream cannot be read again
        // afterwards.
        ByteBuffer buffer = new ByteBuffer();
        copyTo(ByteStream.toBuffer(buffer));
        return buffer.toBinary();
    }

    /**
     * Read data values from the stream into an array of bytes.
     * @return An array containing the newly read data, or null at the end-of-file.
     */
    public byte[] readBinary() { return readBinary(CHUNK_SIZE); }

    /**
     * Read data values from the stream into an array of bytes.
     * @param length The desired length of the array to return.
     * @return An array containing the read data; may be null at the end-of-file.
     */
    public byte[] readBinary(int length) {
        // A zero or negative length is rejected, because the loop would read nothing and return
        // null as if at end-of-file.
        Assert.isTrue(length > 0, "ByteStream.readBinary: length must be positive!");
        ByteBuffer buffer = new ByteBuffer();
        for (int index1 = 0; index1 < length; index1++) {
            int byte_value = readByte();
            // -1 marks end-of-file, so a chunk can be shorter than length.
            if (byte_value == -1) break;
            buffer.add((byte)byte_value);
        }
        // Null, never an empty array, signals that nothing was left to read.
        return buffer.getLength() == 0 ? null : buffer.toBinary();
    }

    /**
     * Read one byte-value from the stream, at the current stream-position.
     * @return A byte-value in the closed range 0..255, or -1 if at end-of-file.
     */
    public int readByte() {
        // The base class cannot read; readable subclasses override this.
        throw DataStreamException.withMessage("Stream is write-only.");
    }

    /**
     * Creates a stream that writes the byte-values into a ByteBuffer.
     * @param buffer A buffer which collects the output.
     * @return A stream with access to a byte-buffer.
     */
    public static ByteStream toBuffer(ByteBuffer buffer) {
        return new ByteStreamToBuffer(buffer);
    }

    /** Undo the last byte-value read, i.e., push back the byte-value. */
    public void undoRead(byte byte_value) {
        Ignore.valueOf_byte(byte_value);
        throw DataStreamException.withMessage("Undo is not supported.");
    }

    /**
     * Creates a byte-stream that supports undoing byte-values read from it.
     * @return A byte-stream that supports undoing the last read values.
     */
    public ByteStream withUndo() {
        // Streams that already support undo are returned as they are, so undo buffers are never
        // stacked.
        if (getCanUndo()) return this;
        return new ByteStreamWithUndo(this);
    }

    /**
     * Write a block of byte-values into the stream, at the current stream-position.
     * @param binary_array A byte-array that will be transferred into the stream.
     */
    public void writeBinary(byte[] binary_array) {
        // Writes byte by byte, so a subclass that only overrides writeByte still works here.
        for (byte byte_value : binary_array) writeByte(byte_value);
    }

    /**
     * Write one byte-value into the stream, at the current stream-position.
     * @param byte_value A byte-value in the closed range 0..255.
     */
    public void writeByte(byte byte_value) {
        Ignore.valueOf_byte(byte_value);
        // The base class cannot write; writable subclasses override this.
        throw DataStreamException.withMessage("Stream is read-only.");
    }

    /**
     * Value that tells if this byte-stream supports undoing byte-values read.
     * @return True if this byte-stream supports undoing byte-values read.
     */
    public boolean getCanUndo() { return false; }

    /**
     * Returns a string representation of the current value.
     * @return A string representation of the current value.
     */
    @Override
    public String toString() { return "{\"@type\":\"ByteStream\"}"; }
}
