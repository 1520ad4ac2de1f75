// Stand-in written from its callers in this app: sees and may change each request before it is sent.
package com.sap.smp.client.httpc.filters;

import com.sap.smp.client.httpc.events.ISendEvent;

import java.io.IOException;

public interface IRequestFilter {
    /** Returns chain.filter() to go on; any other non-null result cancels the conversation. */
    Object filter(ISendEvent event, IRequestFilterChain chain) throws IOException;

    Object getDescriptor();
}
