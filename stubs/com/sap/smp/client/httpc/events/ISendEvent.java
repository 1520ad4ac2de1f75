// Stand-in written from its callers in this app: a request about to be sent.
package com.sap.smp.client.httpc.events;

import com.sap.smp.client.httpc.HttpMethod;

import java.net.URL;
import java.util.Map;

public interface ISendEvent {
    URL getURL();

    HttpMethod getMethod();

    /** Mutable: what is in it when sending starts goes out as request headers. */
    Map<String, String> getRequestHeaders();
}
