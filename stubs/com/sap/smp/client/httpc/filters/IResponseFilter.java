// Stand-in written from its callers in this app: sees each response before the response listener.
package com.sap.smp.client.httpc.filters;

import com.sap.smp.client.httpc.events.IReceiveEvent;

import java.io.IOException;

public interface IResponseFilter {
    /** Returns chain.filter() to go on; any other non-null result cancels the conversation. */
    Object filter(IReceiveEvent event, IResponseFilterChain chain) throws IOException;

    Object getDescriptor();
}
