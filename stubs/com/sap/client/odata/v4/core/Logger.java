// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** A named logger; subclasses write the messages. The shorter forms pass a null cause and trimError false. */
public abstract class Logger {
    public abstract String getName();

    public abstract boolean isTraceEnabled();
    public abstract boolean isDebugEnabled();
    public abstract boolean isInfoEnabled();
    public abstract boolean isWarnEnabled();
    public abstract boolean isErrorEnabled();

    public abstract void trace(String message, RuntimeException cause, boolean trimError);
    public abstract void debug(String message, RuntimeException cause, boolean trimError);
    public abstract void info(String message, RuntimeException cause, boolean trimError);
    public abstract void warn(String message, RuntimeException cause, boolean trimError);
    public abstract void error(String message, RuntimeException cause, boolean trimError);

    public void trace(String message) { trace(message, null, false); }
    public void trace(String message, RuntimeException cause) { trace(message, cause, false); }
    public void debug(String message) { debug(message, null, false); }
    public void debug(String message, RuntimeException cause) { debug(message, cause, false); }
    public void info(String message) { info(message, null, false); }
    public void info(String message, RuntimeException cause) { info(message, cause, false); }
    public void warn(String message) { warn(message, null, false); }
    public void warn(String message, RuntimeException cause) { warn(message, cause, false); }
    public void error(String message) { error(message, null, false); }
    public void error(String message, RuntimeException cause) { error(message, cause, false); }
}
