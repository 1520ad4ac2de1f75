// Stand-in written from its callers in this app: receives the response of a conversation.
package com.sap.smp.client.httpc.listeners;

import com.sap.smp.client.httpc.events.IReceiveEvent;

import java.io.IOException;

public interface IResponseListener {
    void onResponseReceived(IReceiveEvent event) throws IOException;
}
