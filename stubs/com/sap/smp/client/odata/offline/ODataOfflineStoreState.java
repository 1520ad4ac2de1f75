// Stand-in written from its callers in this app: the states an offline store passes through.
package com.sap.smp.client.odata.offline;

public enum ODataOfflineStoreState {
    Opening, Initializing, Populating, Open, Closed
}
