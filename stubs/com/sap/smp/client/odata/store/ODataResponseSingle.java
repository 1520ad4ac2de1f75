// Stand-in written from its callers in this app: the answer to one request.
package com.sap.smp.client.odata.store;

import com.sap.smp.client.odata.ODataPayload;

public interface ODataResponseSingle extends ODataResponse {
    ODataPayload.Type getPayloadType();

    ODataPayload getPayload();

    String getContentID();
}
