// Stand-in written from its callers in this app: log levels, ordered from the quietest to the most verbose,
// so that a logger at level L logs X when L.compareTo(X) >= 0.
package com.sap.smp.client.supportability;

public enum ClientLogLevel {
    FATAL, ERROR, WARNING, INFO, DEBUG, ALL;

    /** Whether messages of this level are logged by a logger set to current. */
    public boolean isEnabled(ClientLogLevel current) {
        return current != null && current.compareTo(this) >= 0;
    }
}
