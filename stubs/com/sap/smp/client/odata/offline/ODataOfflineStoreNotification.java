// Stand-in written from its callers in this app: events an open offline store reports.
package com.sap.smp.client.odata.offline;

public enum ODataOfflineStoreNotification {
    FlushStarted, FlushCompleted, RefreshStarted, RefreshCompleted
}
