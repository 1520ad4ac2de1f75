// Stand-in written from its callers in this app (no original source used): what a response carries.
package com.sap.smp.client.odata;

public interface ODataPayload {
    enum Type {Entity, EntitySet, Raw, Error}

    Type getPayloadType();
}
