// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Pearson hashing (8-bit table, four lanes combined into an int) of strings and binaries. */
public abstract class PearsonHashing {
    private static final int[] T = new int[256];

    static {
        for (int i = 0; i < 256; i++) T[i] = i;
        long seed = 0x2545F4914F6CDD1DL;
        for (int i = 255; i > 0; i--) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            int j = (int)((seed >>> 33) % (i + 1));
            int t = T[i]; T[i] = T[j]; T[j] = t;
        }
    }

    public static int hashBinary(byte[] data) {
        int result = 0;
        for (int lane = 0; lane < 4; lane++) {
            int h = T[(lane + data.length) & 255];
            for (byte b : data) h = T[h ^ (b & 255)];
            result = (result << 8) | h;
        }
        return result;
    }

    public static int hashString(String s) { return hashBinary(UTF8.toBinary(s)); }
}
