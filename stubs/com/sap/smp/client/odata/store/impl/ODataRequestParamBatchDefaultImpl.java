// Stand-in written from its callers in this app.
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.store.ODataRequestBatchItem;
import com.sap.smp.client.odata.store.ODataRequestChangeSet;
import com.sap.smp.client.odata.store.ODataRequestParamBatch;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;

import java.util.ArrayList;
import java.util.List;

public class ODataRequestParamBatchDefaultImpl implements ODataRequestParamBatch {
    private final List<ODataRequestBatchItem> items = new ArrayList<>();

    @Override
    public void add(ODataRequestChangeSet changeSet) {
        items.add(changeSet);
    }

    @Override
    public void add(ODataRequestParamSingle read) {
        items.add(read);
    }

    @Override
    public List<ODataRequestBatchItem> getItems() {
        return items;
    }
}
