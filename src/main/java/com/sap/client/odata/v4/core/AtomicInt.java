package com.sap.client.odata.v4.core;

/**
 * Same locking as AtomicBoolean: each method holds this instance's monitor, and the value starts
 * at 0. There is no increment, and get followed by set can lose updates, so increments need a
 * compareAndSet retry loop.
 */
public class AtomicInt
{
    /**
     * Compare the value of the atomic integer for the specified expected value
     * and update it to the update new value if it is the same.
     * @param expectedValue value to compare
     * @param newValue value to update with, if comparison succeeds
     * @return boolean value indicating whether the value of the atomic integer was set
     */
    public
    boolean compareAndSet(
        final int expectedValue,
        final int newValue)
    {
        AtomicInt self = this;
        synchronized(self)
        {
            // Example: with the value 3, compareAndSet(3,4) returns true, and a second
            // compareAndSet(3,5) then returns false.
            if(self.value==expectedValue)
            {
                self.value=newValue;
                return true;
            }
            return false;
        }
    }

    /**
     * Get the current value of the atomic integer.
     * @return the current value of the atomic integer
     */
    public
    int get()
    {
        AtomicInt self = this;
        synchronized(self)
        {
            return(self.value);
        }
    }

    /**
     * Set the current value of the atomic integer and return the previous value.
     * @param newValue new value of the atomic integer
     * @return the previous value of the atomic integer
     */
    public
    int getAndSet(
        final int newValue)
    {
        AtomicInt self = this;
        synchronized(self)
        {
            final int oldValue=self.value;
            self.value=newValue;
            return oldValue;
        }
    }

    /**
     * Set the current value of the atomic integer.
     * @param newValue new value of the atomic integer
     */
    public
    void set(
        final int newValue)
    {
        AtomicInt self = this;
        synchronized(self)
        {
            self.value=newValue;
        }
    }

    public String toString()
    {
        AtomicInt self = this;
        synchronized(self)
        {
            return(IntFunction.toString(self.value));
        }
    }

    private int value = 0;
}
