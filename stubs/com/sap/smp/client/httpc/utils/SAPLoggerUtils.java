// Stand-in written from its callers in this app: writes the details of a response to a logger.
package com.sap.smp.client.httpc.utils;

import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class SAPLoggerUtils {
    private static final int BODY_PEEK = 2048;

    private SAPLoggerUtils() {
    }

    /** The body is only peeked at (mark/reset), so the response listener still reads all of it. */
    public static void logResponseDetails(IReceiveEvent event, ClientLogger logger, ClientLogLevel level,
                                          boolean logHeaders, boolean logBody) {
        if (event == null || logger == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("Response ").append(event.getResponseStatusCode())
                .append(" from ").append(event.getURL());
        if (logHeaders && event.getResponseHeaders() != null) {
            sb.append(" headers ").append(event.getResponseHeaders());
        }
        InputStream in = event.getStream();
        if (logBody && in != null && in.markSupported()) {
            try {
                in.mark(BODY_PEEK);
                byte[] buf = new byte[BODY_PEEK];
                int n = 0;
                int r;
                while (n < BODY_PEEK && (r = in.read(buf, n, BODY_PEEK - n)) > 0) {
                    n += r;
                }
                in.reset();
                sb.append(" body ").append(new String(buf, 0, n, StandardCharsets.UTF_8));
            } catch (IOException e) {
                sb.append(" body unreadable: ").append(e.getMessage());
            }
        }
        logger.log(level, sb.toString());
    }
}
