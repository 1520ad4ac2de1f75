// Stand-in written from its callers in this app: modifying requests applied together.
package com.sap.smp.client.odata.store;

public interface ODataRequestChangeSet extends ODataRequestBatchItem {
    void add(ODataRequestParamSingle request);

    ODataRequestParamSingle get(int index);

    int size();
}
