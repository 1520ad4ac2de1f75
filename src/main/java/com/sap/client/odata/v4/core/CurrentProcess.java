/*
 * Holds the process identity as "id@host" and splits it into a numeric id and a host name.
 */
package com.sap.client.odata.v4.core;

public abstract class CurrentProcess
{
    /**
     * Declared first so that id and host, initialized in textual order, read a non-null value.
     * With "0@host", id is 0 and host is "host".
     */
    public static final String idAtHost = initIdAtHost();
    public static final long id = SchemaFormat.toLong(StringFunction.beforeFirst(idAtHost, "@"));
    public static final String host = StringFunction.afterFirst(idAtHost, "@");

    private static String initIdAtHost()
    {
        return "0@host";
    }

}
