// Stand-in written from its callers in this app.
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.store.ODataRequestChangeSet;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;

import java.util.ArrayList;
import java.util.List;

public class ODataRequestChangeSetDefaultImpl implements ODataRequestChangeSet {
    private final List<ODataRequestParamSingle> requests = new ArrayList<>();

    @Override
    public void add(ODataRequestParamSingle request) {
        requests.add(request);
    }

    @Override
    public ODataRequestParamSingle get(int index) {
        return requests.get(index);
    }

    @Override
    public int size() {
        return requests.size();
    }
}
