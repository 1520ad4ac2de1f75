// Stand-in written from its callers in this app: callbacks during and after opening a store.
package com.sap.smp.client.odata.offline;

import com.sap.smp.client.odata.exception.ODataException;

public interface ODataOfflineStoreOpenListener {
    void offlineStoreStateChanged(ODataOfflineStore store, ODataOfflineStoreState state);

    void offlineStoreProgressUpdate(ODataOfflineStore store, ODataOfflineProgressStatus status);

    void offlineStoreOpenFailed(ODataOfflineStore store, ODataException exception);

    void offlineStoreOpenFinished(ODataOfflineStore store);

    void offlineStoreNotification(ODataOfflineStore store, ODataOfflineStoreNotification notification);
}
