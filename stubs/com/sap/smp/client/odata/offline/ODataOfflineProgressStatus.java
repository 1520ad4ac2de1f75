// Stand-in written from its callers in this app: progress of a store open.
package com.sap.smp.client.odata.offline;

public class ODataOfflineProgressStatus {
    public enum ProgressState {Started, Downloading, Completed}

    private final ProgressState progressState;

    public ODataOfflineProgressStatus(ProgressState progressState) {
        this.progressState = progressState;
    }

    public ProgressState getProgressState() {
        return progressState;
    }
}
