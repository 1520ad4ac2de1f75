// Stand-in written from its callers in this app: why a conversation was cancelled.
package com.sap.smp.client.httpc.events;

public interface ICancellationEvent {
    String getReason();
}
