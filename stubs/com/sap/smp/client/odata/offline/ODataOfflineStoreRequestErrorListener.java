// Stand-in written from its callers in this app: told of each queued request the backend refused.
package com.sap.smp.client.odata.offline;

import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.store.ODataRequestExecution;

public interface ODataOfflineStoreRequestErrorListener {
    void offlineStoreRequestFailed(ODataOfflineStore store, ODataRequestExecution execution, ODataException exception);
}
