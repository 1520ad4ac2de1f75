package com.jalvetro.myjobcard.services.online;

import com.sap.smp.client.httpc.HttpMethod;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.filters.IRequestFilter;
import com.sap.smp.client.httpc.filters.IRequestFilterChain;

import java.io.IOException;

/**
 * Puts the X-CSRF token on every request: "Fetch" until the server has sent one (see
 * XCSRFTokenResponseFilter), then the last token received. Also sends the application connection id.
 */
public class XCSRFTokenRequestFilter implements IRequestFilter {

    private static XCSRFTokenRequestFilter instance = null;
    private String appConnectionId;
    private String lastXCSRFToken = null;

    private XCSRFTokenRequestFilter(String appConnectionId) {
        this.appConnectionId = appConnectionId;
    }

    /** One instance per process; a later call only updates the connection id. */
    public static synchronized XCSRFTokenRequestFilter getInstance(String appConnectionId) {
        if (instance == null) instance = new XCSRFTokenRequestFilter(appConnectionId);
        else instance.appConnectionId = appConnectionId;
        return instance;
    }

    public void setLastXCSRFToken(String lastXCSRFToken) {
        this.lastXCSRFToken = lastXCSRFToken;
    }

    @Override
    public Object filter(ISendEvent event, IRequestFilterChain chain) throws IOException {
        boolean read = event.getMethod() == null || event.getMethod() == HttpMethod.GET || event.getMethod() == HttpMethod.HEAD;
        if (lastXCSRFToken == null || read) {
            event.getRequestHeaders().put("X-CSRF-Token", lastXCSRFToken == null || read ? "Fetch" : lastXCSRFToken);
        } else {
            event.getRequestHeaders().put("X-CSRF-Token", lastXCSRFToken);
        }
        if (appConnectionId != null && !appConnectionId.isEmpty()) {
            event.getRequestHeaders().put("X-SMP-APPCID", appConnectionId);
        }
        return chain.filter();
    }

    @Override
    public Object getDescriptor() {
        return "XCSRFTokenRequestFilter";
    }
}
