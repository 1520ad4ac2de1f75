// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.util.concurrent.locks.ReentrantLock;

/** A reentrant lock; its mutex field gives conditions. */
public class ReentrantMutex {
    public final ReentrantLock mutex = new ReentrantLock();

    public void lock() {
        mutex.lock();
    }

    public void unlock() {
        mutex.unlock();
    }
}
