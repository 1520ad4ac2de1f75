/*
 * Condition variable bound to a ReentrantMutex; await and signal forward to a Condition made from
 * the mutex's inner lock.
 */
package com.sap.client.odata.v4.core;

import java.util.concurrent.locks.Condition;

public class ConditionVariable
{

    private ReentrantMutex mutex_;

    private Condition condition;

    /**
     * The mutex must be non-null, because its inner lock is read at once to create the condition.
     */
    public ConditionVariable(ReentrantMutex mutex)
    {
        setMutex(mutex);
        condition = mutex.mutex.newCondition();
    }

    /**
     * Waits through thread interrupts and returns only when signalled.
     */
    public void await()
    {
        condition.awaitUninterruptibly();
    }

    private ReentrantMutex getMutex()
    {
        return (ReentrantMutex)CheckProperty.isDefined(this, "mutex", mutex_);
    }

    private void setMutex(ReentrantMutex value)
    {
        mutex_ = value;
    }

    public void signal()
    {
        condition.signal();
    }
}
