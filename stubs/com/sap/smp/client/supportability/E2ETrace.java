// Stand-in written from its callers in this app: end-to-end trace switch (callers only keep it).
package com.sap.smp.client.supportability;

public class E2ETrace {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
