/*
 * Holds one process-wide Android Context in a static field, and every accessor is synchronized on
 * the class.
 */
package com.sap.client.odata.v4.core;

import android.content.Context;

public class AndroidSystem
{
    public static synchronized
    void setContext(
        final Context context)
    {
        _context = context;
    }

    public static synchronized
    Context getContext()
    {
        return _context;
    }

    /**
     * Unlike getContext, this never returns null: it throws an AndroidSystemException naming
     * setContext when no context has been registered.
     */
    public static synchronized
    Context getRequiredContext()
    {
        if( null==_context )
        {
            throw AndroidSystemException.withMessage(
                "Android Context was not registered. Please register the context with "+AndroidSystem.class.getName()+".setContext(...)." );
        }
        return _context;
    }

    private static Context _context;
}
