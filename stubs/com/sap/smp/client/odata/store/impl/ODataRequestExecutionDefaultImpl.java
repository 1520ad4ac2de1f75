// Stand-in written from its callers in this app.
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.store.ODataRequestExecution;
import com.sap.smp.client.odata.store.ODataRequestParam;
import com.sap.smp.client.odata.store.ODataResponse;

public class ODataRequestExecutionDefaultImpl implements ODataRequestExecution {
    private final ODataRequestParam request;
    private final ODataResponse response;

    public ODataRequestExecutionDefaultImpl(ODataRequestParam request, ODataResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public ODataRequestParam getRequest() {
        return request;
    }

    @Override
    public ODataResponse getResponse() {
        return response;
    }
}
