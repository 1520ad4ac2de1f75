// Stand-in written from its callers in this app: passes a response on to the next response filter.
package com.sap.smp.client.httpc.filters;

import java.io.IOException;

public interface IResponseFilterChain {
    Object filter() throws IOException;
}
