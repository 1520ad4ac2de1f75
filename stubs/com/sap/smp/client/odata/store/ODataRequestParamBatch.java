// Stand-in written from its callers in this app: a batch of reads and change sets.
package com.sap.smp.client.odata.store;

import java.util.List;

public interface ODataRequestParamBatch extends ODataRequestParam {
    void add(ODataRequestChangeSet changeSet);

    void add(ODataRequestParamSingle read);

    List<ODataRequestBatchItem> getItems();
}
