/*
 * Wraps another Logger, prefixes each message with the instance name in brackets and forwards it
 * at the same level. Each shorter overload calls the three-argument form with a null cause and
 * trimError false. That form checks the wrapped logger's level flag first, so the prefixed string
 * is built only when the message will be logged. Level checks and getName are answered by the
 * wrapped logger.
 */
package com.sap.client.odata.v4.core;

public class InstanceLogger extends Logger {

    private Logger logger_;

    private String instance = "";

    public InstanceLogger(final String instance, final Logger logger) {
        this.instance = instance;
        setLogger(logger);
    }

    private String addInstanceBefore(final String message) {
        // For instance "cache" and message "miss", the forwarded text is "[cache] miss".
        return CharBuffer.join4("[", instance, "] ", message);
    }

    public void debug(final String message) {
        debug(message, null, false);
    }

    public void debug(final String message, final RuntimeException cause) {
        debug(message, cause, false);
    }

    public void debug(final String message, final RuntimeException cause, final boolean trimError) {
        // Checking isDebugEnabled first skips the string join when debug is off; every level
        // repeats this check-then-forward order.
        if (isDebugEnabled()) {
            getLogger().debug(addInstanceBefore(message), cause, trimError);
        }
    }

    public void error(final String message) {
        error(message, null, false);
    }

    public void error(final String message, final RuntimeException cause) {
        error(message, cause, false);
    }

    public void error(final String message, final RuntimeException cause, final boolean trimError) {
        if (isErrorEnabled()) {
            getLogger().error(addInstanceBefore(message), cause, trimError);
        }
    }

    private Logger getLogger() {
        // Each call reads the logger through CheckProperty.isDefined, with the property name
        // "logger", before casting it.
        return (Logger)CheckProperty.isDefined(this, "logger", logger_);
    }

    public String getName() {
        return getLogger().getName();
    }

    public void info(final String message) {
        info(message, null, false);
    }

    public void info(final String message, final RuntimeException cause) {
        info(message, cause, false);
    }

    public void info(final String message, final RuntimeException cause, final boolean trimError) {
        if (isInfoEnabled()) {
            getLogger().info(addInstanceBefore(message), cause, trimError);
        }
    }

    public boolean isDebugEnabled() {
        return getLogger().isDebugEnabled();
    }

    public boolean isErrorEnabled() {
        return getLogger().isErrorEnabled();
    }

    public boolean isInfoEnabled() {
        return getLogger().isInfoEnabled();
    }

    public boolean isTraceEnabled() {
        return getLogger().isTraceEnabled();
    }

    public boolean isWarnEnabled() {
        return getLogger().isWarnEnabled();
    }

    private void setLogger(final Logger logger) {
        logger_ = logger;
    }

    public void trace(final String message) {
        trace(message, null, false);
    }

    public void trace(final String message, final RuntimeException cause) {
        trace(message, cause, false);
    }

    public void trace(final String message, final RuntimeException cause, final boolean trimError) {
        if (isTraceEnabled()) {
            getLogger().trace(addInstanceBefore(message), cause, trimError);
        }
    }

    public void warn(final String message) {
        warn(message, null, false);
    }

    public void warn(final String message, final RuntimeException cause) {
        warn(message, cause, false);
    }

    public void warn(final String message, final RuntimeException cause, final boolean trimError) {
        if (isWarnEnabled()) {
            getLogger().warn(addInstanceBefore(message), cause, trimError);
        }
    }
}
