// Stand-in written from its callers in this app: the answers to a batch, one per request in order.
package com.sap.smp.client.odata.store;

import java.util.List;

public interface ODataResponseBatch extends ODataResponse {
    List<ODataResponseSingle> getResponses();
}
