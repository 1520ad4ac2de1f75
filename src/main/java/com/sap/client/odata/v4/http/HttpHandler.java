package com.sap.client.odata.v4.http;

/**
 * Sends and closes HttpRequests. Subclasses override getType and hasCookieHandling only when the
 * defaults (external, no cookie handling) do not fit.
 */
public abstract class HttpHandler {

    /**
     * Closes this handler for the given request.
     * @param reference The HTTP request for which to close the handler.
     */
    public abstract void close(HttpRequest reference);

    /**
     * Answers the handler type for this HTTP handler.
     * @return Either EXTERNAL_HANDLER or INTERNAL_HANDLER.
     */
    public int getType() {
        // An internal handler must override this to report INTERNAL_HANDLER.
        return HttpHandlerType.EXTERNAL_HANDLER;
    }

    /**
     * Answers whether this handler handles cookies.
     * @return false by default.
     */
    public boolean hasCookieHandling() {
        return false;
    }

    /**
     * Sends this request using this handler.
     * @param reference The HTTP request to send.
     */
    public abstract void send(HttpRequest reference);
}
