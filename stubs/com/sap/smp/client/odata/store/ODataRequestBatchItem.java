// Stand-in written from its callers in this app: what a batch holds (a single read or a change set).
package com.sap.smp.client.odata.store;

public interface ODataRequestBatchItem {
}
