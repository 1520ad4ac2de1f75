/*
 * Holds a 16-byte identifier and converts it to and from hex text. newRandom fills 16 bytes from
 * one shared SecureRandom and sets the version and variant bits in them before wrapping the array.
 */
package com.sap.client.odata.v4.core;

import java.security.SecureRandom;

/**
 * A Globally Unique Identifier. This class provides some generation and conversion methods.
 */
public class GUID {

    /**
     * Created once for the class, seeded with 16 bytes from SecureRandom.getSeed, and shared by
     * every newRandom call.
     */
    private static final SecureRandom _random = new SecureRandom(SecureRandom.getSeed(16));

    private byte[] bytes;

    private GUID() {
        super();
        bytes = new byte[0];
    }

    /**
     * Creates a GUID instance from the given bytes.
     *
     * @param bytes
     *            an array of 16 bytes
     * @return the GUID, or null if the array does not have 16 bytes
     */
    public static GUID fromBinary(final byte[] bytes) {
        // The array is stored by reference, not copied, and toBinary returns that same array; a
        // null array throws NullPointerException when its length is read.
        return bytes.length==16 ? GUID._new1(bytes) : null;
    }

    public static GUID fromString(final String s) {
        final byte[] bytes = Base16Binary.parse(StringFunction.replaceAll(s, "-", ""));
        // Hyphens are removed first, so the 32-digit and the hyphenated form both parse; a null
        // parse result or one of any length other than 16 gives null.
        return  ((bytes!=null) && (bytes.length==16)) ? GUID.fromBinary(bytes) : null;
    }

    /**
     * Generates a random (version 4) GUID.
     */
    public static GUID newRandom() {
        final byte[] bytes = new byte[16];
        GUID._random.nextBytes(bytes);
        return GUID.fromBinary(GUID.toVersion4(bytes));
    }

    public byte[] toBinary() {
        return bytes;
    }

    @Override
    public String toString() {
        return toString36();
    }

    public String toString32() {
        return StringFunction.toLowerCase(Base16Binary.format(bytes));
    }

    public String toString36() {
        final String string = toString32();
        // Splits the 32 hex digits into groups of 8, 4, 4, 4 and 12 digits joined by hyphens.
        return CharBuffer.join9(StringFunction.substring(string, 0,8),
                                "-",
                                StringFunction.substring(string, 8,12),
                                "-",
                                StringFunction.substring(string, 12,16),
                                "-",
                                StringFunction.substring(string, 16,20),
                                "-",
                                StringFunction.substring(string, 20,32));
    }

    private static byte[] toVersion4(final byte[] bytes) {
        // Adding 256 makes a negative byte positive before masking. Byte -3 gives 253, & 0x0f
        // gives 0x0D and | 0x40 gives 0x4D, so the high nibble reads 4. For byte 8, & 0x3f | 0x80
        // sets the top two bits to 10, so -3 gives 0xBD.
        final int timeHiAndVersion = ((bytes[6]+256) & 0x0f) | 0x40;
        final int clockSeqHiAndReserved = ((bytes[8]+256) & 0x3f) | 0x80;

        final ByteBuffer b = new ByteBuffer();
        b.append(bytes);
        b.set(6, (byte)timeHiAndVersion);
        b.set(8, (byte)clockSeqHiAndReserved);

        return b.toBinary();
    }

    private static GUID _new1(final byte[] bytes) {
        final GUID guid = new GUID();
        guid.bytes = bytes;
        return guid;
    }
}
