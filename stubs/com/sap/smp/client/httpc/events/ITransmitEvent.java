// Stand-in written from its callers in this app: the request body being written.
package com.sap.smp.client.httpc.events;

import java.io.OutputStream;

public interface ITransmitEvent {
    OutputStream getStream();
}
