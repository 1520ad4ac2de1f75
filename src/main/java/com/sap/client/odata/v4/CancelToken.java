package com.sap.client.odata.v4;

/**
 * Lets an operation be cancelled from another thread. Registered listeners are told when cancel()
 * is called.
 */
public class CancelToken {

    /**
     * Registers a listener for event "cancel".
     * @param listener An object derived from CancellationListener.
     */
    public void addListener(CancellationListener listener) {
        // The duplicate check and the add run under the same lock as cancel(), so a listener is
        // never registered twice.
        synchronized (this) {
            if (!_listeners.includes(listener)) _listeners.add(listener);
        }
    }

    /**
     * Marks this token as cancelled and invokes all registered cancellation listeners.
     */
    public void cancel() {
        // Listeners run while this token's lock is held. Another thread calling addListener waits
        // until every listener has returned. Nothing stops a second cancel() call, and each call
        // notifies all listeners again.
        synchronized (this) {
            set_cancelled(true);
            for (CancellationListener listener : _listeners) listener.onCancel(this);
        }
    }

    private CancellationListenerList _listeners = new CancellationListenerList();

    /**
     * Volatile so that isCancelled() sees the flag without taking the lock.
     */
    private volatile boolean _cancelled_ = false;
    private boolean get_cancelled() { return _cancelled_; };

    /**
     * @return Whether the cancel event has already been triggered.
     */
    public boolean isCancelled() { return get_cancelled(); }

    private void set_cancelled(boolean value) { _cancelled_ = value; }
}
