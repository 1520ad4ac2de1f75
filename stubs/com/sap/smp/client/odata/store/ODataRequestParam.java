// Stand-in written from its callers in this app: a request, single or batch.
package com.sap.smp.client.odata.store;

public interface ODataRequestParam {
}
