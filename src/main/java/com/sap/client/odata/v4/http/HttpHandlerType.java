package com.sap.client.odata.v4.http;

/**
 * Plain int constants, as returned by HttpHandler.getType.
 */
public abstract class HttpHandlerType {

    /**
     * Indicates the interface to an external handler.
     */
    public static final int EXTERNAL_HANDLER = 1;

    /**
     * Indicates an internal handler.
     */
    public static final int INTERNAL_HANDLER = 2;
}
