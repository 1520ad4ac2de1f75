// Stand-in written from its callers in this app.
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.store.ODataResponseSingle;

public class ODataResponseSingleDefaultImpl implements ODataResponseSingle {
    private final ODataPayload payload;
    private final String contentID;

    public ODataResponseSingleDefaultImpl(ODataPayload payload, String contentID) {
        this.payload = payload;
        this.contentID = contentID;
    }

    @Override
    public ODataPayload.Type getPayloadType() {
        return payload == null ? null : payload.getPayloadType();
    }

    @Override
    public ODataPayload getPayload() {
        return payload;
    }

    @Override
    public String getContentID() {
        return contentID;
    }
}
