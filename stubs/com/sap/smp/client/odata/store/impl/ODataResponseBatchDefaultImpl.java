// Stand-in written from its callers in this app.
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.store.ODataResponseBatch;
import com.sap.smp.client.odata.store.ODataResponseSingle;

import java.util.ArrayList;
import java.util.List;

public class ODataResponseBatchDefaultImpl implements ODataResponseBatch {
    private final List<ODataResponseSingle> responses = new ArrayList<>();

    @Override
    public List<ODataResponseSingle> getResponses() {
        return responses;
    }
}
