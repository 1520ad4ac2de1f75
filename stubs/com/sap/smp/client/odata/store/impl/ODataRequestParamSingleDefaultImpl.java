// Stand-in written from its callers in this app.
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;

public class ODataRequestParamSingleDefaultImpl implements ODataRequestParamSingle {
    private Mode mode = Mode.Read;
    private String resourcePath;
    private ODataPayload payload;
    private String contentID;

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    @Override
    public ODataPayload getPayload() {
        return payload;
    }

    @Override
    public void setPayload(ODataPayload payload) {
        this.payload = payload;
    }

    @Override
    public String getContentID() {
        return contentID;
    }

    @Override
    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    @Override
    public String toString() {
        return mode + " " + resourcePath;
    }
}
