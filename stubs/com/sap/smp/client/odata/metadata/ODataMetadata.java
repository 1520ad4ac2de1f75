// Stand-in written from its callers in this app: what a store tells about its service.
package com.sap.smp.client.odata.metadata;

public interface ODataMetadata {
    /** The service the store belongs to (URL in server mode, store file in demo mode). */
    String getResourcePath();
}
