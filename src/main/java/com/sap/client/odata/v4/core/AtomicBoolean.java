package com.sap.client.odata.v4.core;

/**
 * Every method locks this instance's monitor, so code that synchronizes on the same object also
 * excludes them. The value starts false.
 */
public class AtomicBoolean
{
    /**
     * Compare the value of the atomic boolean for the specified expected value
     * and update it to the update new value if it is the same.
     * @param expectedValue value to compare
     * @param newValue value to update with, if comparison succeeds
     * @return boolean value indicating whether the value of the atomic boolean was set
     */
    public
    boolean compareAndSet(
        final boolean expectedValue,
        final boolean newValue)
    {
        AtomicBoolean self = this;
        synchronized(self)
        {
            // Compare and write happen under one lock, so no other call can change the value in
            // between.
            if(self.value==expectedValue)
            {
                self.value=newValue;
                return true;
            }
            return false;
        }
    }

    /**
     * Get the current value of the atomic boolean.
     * @return the current value of the atomic boolean
     */
    public
    boolean get()
    {
        AtomicBoolean self = this;
        synchronized(self)
        {
            return(self.value);
        }
    }

    /**
     * Set the current value of the atomic boolean and return the previous value.
     * @param newValue new value of the atomic boolean
     * @return the previous value of the atomic boolean
     */
    public
    boolean getAndSet(
        final boolean newValue)
    {
        AtomicBoolean self = this;
        synchronized(self)
        {
            // Read and write happen under one lock. Starting from false, two concurrent
            // getAndSet(true) calls return false to exactly one caller.
            final boolean oldValue=self.value;
            self.value=newValue;
            return oldValue;
        }
    }

    /**
     * Set the current value of the atomic boolean.
     * @param newValue new value of the atomic boolean
     */
    public
    void set(
        final boolean newValue)
    {
        AtomicBoolean self = this;
        synchronized(self)
        {
            self.value=newValue;
        }
    }

    public String toString()
    {
        AtomicBoolean self = this;
        synchronized(self)
        {
            return(BooleanFunction.toString(self.value));
        }
    }

    private boolean value = false;
}
