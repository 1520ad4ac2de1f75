// Stand-in written from its callers in this app: makes HTTP conversations that share filters and credentials.
package com.sap.smp.client.httpc;

import android.content.Context;

import com.sap.smp.client.httpc.authflows.UsernamePasswordProvider;
import com.sap.smp.client.httpc.filters.IRequestFilter;
import com.sap.smp.client.httpc.filters.IResponseFilter;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpConversationManager {
    private final Context context;
    final List<IRequestFilter> requestFilters = new CopyOnWriteArrayList<>();
    final List<IResponseFilter> responseFilters = new CopyOnWriteArrayList<>();
    volatile UsernamePasswordProvider basicAuthProvider;

    public HttpConversationManager(Context context) {
        this.context = context;
    }

    public IHttpConversation create(URL url) {
        return new HttpConversation(this, url);
    }

    /** Request filters run in the order added, before the request listener. */
    public void addFilter(IRequestFilter filter) {
        requestFilters.add(filter);
    }

    /** Response filters run in the order added, before the response listener. */
    public void addFilter(IResponseFilter filter) {
        responseFilters.add(filter);
    }

    /** Basic authentication: asked upfront for each request, and again on a 401 challenge. */
    public void setBasicAuthProvider(UsernamePasswordProvider provider) {
        this.basicAuthProvider = provider;
    }
}
