// Stand-in written from its callers in this app: one request against a resource path.
package com.sap.smp.client.odata.store;

import com.sap.smp.client.odata.ODataPayload;

public interface ODataRequestParamSingle extends ODataRequestParam, ODataRequestBatchItem {
    enum Mode {Read, Create, Update, Patch, Delete}

    Mode getMode();

    void setMode(Mode mode);

    String getResourcePath();

    void setResourcePath(String resourcePath);

    ODataPayload getPayload();

    void setPayload(ODataPayload payload);

    String getContentID();

    void setContentID(String contentID);
}
