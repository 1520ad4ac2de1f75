// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.nio.charset.StandardCharsets;

/** UTF-8 conversions. */
public abstract class UTF8 {
    public static byte[] toBinary(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    public static String toString(byte[] data) { return new String(data, StandardCharsets.UTF_8); }

    /** The end (exclusive) of the complete UTF-8 characters in the buffer; an incomplete sequence at the end is left out. */
    public static int endLast(ByteBuffer buffer) {
        byte[] data = buffer.toBinary();
        int n = data.length;
        for (int k = 1; k <= 3 && k <= n; k++) {
            int b = data[n - k] & 0xff;
            if ((b & 0xc0) == 0x80) continue;
            int need = b >= 0xf0 ? 4 : b >= 0xe0 ? 3 : b >= 0xc0 ? 2 : 1;
            return need > k ? n - k : n;
        }
        return n;
    }
}
