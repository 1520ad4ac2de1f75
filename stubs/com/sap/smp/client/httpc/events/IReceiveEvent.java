// Stand-in written from its callers in this app: a received response.
package com.sap.smp.client.httpc.events;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface IReceiveEvent {
    URL getURL();

    int getResponseStatusCode();

    Map<String, List<String>> getResponseHeaders();

    InputStream getStream();

    /** The body as text in its charset (UTF-8 by default), or null when the body is not textual. */
    InputStreamReader getReader();
}
