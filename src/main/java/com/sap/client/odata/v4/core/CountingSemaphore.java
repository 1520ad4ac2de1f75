/*
 * Fair counting semaphore whose initial permit count must be positive. Blocking acquires turn
 * InterruptedException into RuntimeException; tryAcquire gives up after a timeout.
 */
package com.sap.client.odata.v4.core;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CountingSemaphore
{
    private Semaphore semaphore;

    public CountingSemaphore(int permits)
    {
        Assert.isTrue(
            permits > 0,
            "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/"
                + "NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-"
                + "darwinintel64_ent/src/main/xs/core/CountingSemaphore.xs:22:9");

        // The fairness flag makes waiting threads get permits in arrival order.
        semaphore = new Semaphore(permits, true);
    }

    public void acquire()
    {
        try
        {
            semaphore.acquire();
        }
        catch (InterruptedException exception)
        {
            throw new RuntimeException(exception);
        }
    }

    public void release()
    {
        semaphore.release();
    }

    /**
     * Waits up to the given milliseconds and returns false if no permit became free; 0 only takes
     * a permit that is free at once.
     */
    public boolean tryAcquire(int milliseconds)
    {
        try
        {
            return semaphore.tryAcquire(milliseconds, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException exception)
        {
            throw new RuntimeException(exception);
        }
    }
}
