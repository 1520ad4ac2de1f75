// Stand-in written from its callers in this app: an open listener that ignores what it is not given.
package com.sap.smp.client.odata.offline;

import com.sap.smp.client.odata.exception.ODataException;

public abstract class AbstractODataOfflineStoreOpenListener implements ODataOfflineStoreOpenListener {
    @Override
    public void offlineStoreStateChanged(ODataOfflineStore store, ODataOfflineStoreState state) {
    }

    @Override
    public void offlineStoreProgressUpdate(ODataOfflineStore store, ODataOfflineProgressStatus status) {
    }

    @Override
    public void offlineStoreOpenFailed(ODataOfflineStore store, ODataException exception) {
    }

    @Override
    public void offlineStoreOpenFinished(ODataOfflineStore store) {
    }

    @Override
    public void offlineStoreNotification(ODataOfflineStore store, ODataOfflineStoreNotification notification) {
    }
}
