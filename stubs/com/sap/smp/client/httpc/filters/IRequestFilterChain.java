// Stand-in written from its callers in this app: passes a request on to the next request filter.
package com.sap.smp.client.httpc.filters;

import java.io.IOException;

public interface IRequestFilterChain {
    Object filter() throws IOException;
}
