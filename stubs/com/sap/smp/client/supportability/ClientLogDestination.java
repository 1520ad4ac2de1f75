// Stand-in written from its callers in this app: where a logger writes.
package com.sap.smp.client.supportability;

public enum ClientLogDestination {
    CONSOLE, FILESYSTEM
}
