package com.sap.client.odata.v4;

/**
 * Subclass this and register the instance with CancelToken.addListener. onCancel runs while the
 * token's lock is held.
 */
public abstract class CancellationListener {

    /**
     * Is called by the cancel operation of the CancelToken object.
     * @param sender The object on which the cancel function has been called.
     */
    public abstract void onCancel(CancelToken sender);
}
