// Stand-in written from its callers in this app: one HTTP request/response exchange.
package com.sap.smp.client.httpc;

import com.sap.smp.client.httpc.listeners.IConversationFlowListener;
import com.sap.smp.client.httpc.listeners.IRequestListener;
import com.sap.smp.client.httpc.listeners.IResponseListener;

import java.net.URL;

public interface IHttpConversation {
    URL getUrl();

    HttpMethod getMethod();

    void setMethod(HttpMethod method);

    void addHeader(String name, String value);

    void setFlowListener(IConversationFlowListener listener);

    void setRequestListener(IRequestListener listener);

    void setResponseListener(IResponseListener listener);

    /** Runs the exchange on a worker thread; the listeners report its course. */
    void start();
}
