/*
 * Exposes a natively implemented offline OData store through a long handle held in Java. The
 * lifecycle methods close and fini check that handle before calling into native code, and fini
 * clears it afterwards. Every other method is either a direct native call or, in the case of
 * getPayloadTypeFromURL, a thin forwarder to one. Most operations take an LODataError argument
 * that is handed through to the native side along with their other inputs.
 */
package com.sap.smp.client.odata.offline.lodata;

public class Store {    
  /**
   * Zero makes close and fini skip their native calls; after construction, only fini ever sets it
   * to zero.
   */
  private long handle;

  /**
   * Package-private, so only classes in this package can wrap a handle in a Store; passing zero
   * makes close and fini no-ops from the start.
   */
  Store(long handle) {
      this.handle = handle;
  }

  /**
   * Leaves handle unchanged, so close can reach jniClose again on a later call, and fini still
   * runs afterwards.
   */
  public void close(LODataError error) {
      if(handle != 0)
          jniClose(error);
  }

  /**
   * The handle is cleared only after jniFini returns, so a second fini, or a close after it, skips
   * the native code entirely.
   */
  public void fini(LODataError error) {
      if(handle != 0) {
          jniFini(error);
          handle = 0;
      }
  }    

  /**
   * Method is reduced to its int value for the native call; a null method throws
   * NullPointerException here, before any native code runs.
   */
  public PayloadType getPayloadTypeFromURL(String url, Method method, LODataError error) {
      return jniPayloadTypeFromURL(url, method.getValue(), error);
  }    

  private native void jniClose(LODataError error);
  private native void jniFini(LODataError error);
  private native PayloadType jniPayloadTypeFromURL(String url, int method, LODataError error);

  public native void addDefiningQuery(String concurrencyMode, String requestSpecification, boolean refreshOnge, LODataError error);
  public native void cancelDownload(LODataError error);
  public native void cancelFlush(LODataError error);
  public native StreamWriter createStreamWriter(RequestSingle requestSingle, LODataError error);
  public native void flushQueuedRequests(String requestGroupId, OfflineODataAtomicBool cancelFlush, LODataError error, LODataSyncProgressListener progressListener, String[] returnRequestsIds);
  public native ComplexType getComplexTypeByName(String name, LODataError error);
  public native Edm getEdm();
  public native EntitySet getEntitySetFromURL(String url, LODataError error);
  public native String getEntitySetNameFromEntityType(String entityType, LODataError error);
  public native EntityType getEntityTypeByName(String name, LODataError error);
  public native boolean getHasPendingDownload(LODataError error);
  public native boolean getHasPendingUpload(LODataError error);
  public native boolean getRequestQueueIsEmpty(LODataError error);
  public native String getServiceRoot();
  public native long getTotalRowsDownloaded();
  public native void open(StoreInfo storeInfo, String rootCert, OfflineODataAtomicBool cancelOpen, LODataRequestErrorListener requestErrorListener, LODataStoreListener storeListener, LODataLogListener logListener, LODataStateChangeListener stateChangeListener, LODataError error);    
  public native void pingServer(LODataError error);
  public native String printDefiningRequests(LODataError error);
  public native String printRequestQueue(LODataError error);
  public native void refresh(String definingQueryName, String requestFilter, OfflineODataAtomicBool cancelRefresh, LODataError error, LODataSyncProgressListener progressListener);
  public native void registerStreamRequest(String requestId, String header, LODataError error);
  public native void sendStore(String sendEnumeratedOptions, LODataError error, LODataSendStoreProgressListener progressListener);
  public native void undoPendingChanges(String entitySet, LODataError error);
  public native void unregisterStreamRequest(String requestId, LODataError error);
  public native ResponseBatch executeBatchRequest(RequestBatch requestBatch);
  public native Response executeRequest(RequestSingle request);
}
