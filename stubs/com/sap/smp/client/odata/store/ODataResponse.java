// Stand-in written from its callers in this app: what a request answers.
package com.sap.smp.client.odata.store;

public interface ODataResponse {
}
