// Stand-in written from its callers in this app: a listener type of the native store wrapper (Store).
package com.sap.smp.client.odata.offline.lodata;

public interface LODataRequestErrorListener {
}
