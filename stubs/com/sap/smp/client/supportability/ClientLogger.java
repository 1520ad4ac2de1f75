// Stand-in written from its callers in this app: a named logger; its level and destinations come from the manager.
package com.sap.smp.client.supportability;

import android.util.Log;

public class ClientLogger {
    private final ClientLogManager manager;
    private final String id;

    ClientLogger(ClientLogManager manager, String id) {
        this.manager = manager;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public ClientLogLevel getLogLevel() {
        return manager.getLogLevel(id);
    }

    public void log(ClientLogLevel level, String message) {
        if (!level.isEnabled(getLogLevel())) {
            return;
        }
        if (manager.getLogDestination(id).contains(ClientLogDestination.CONSOLE)) {
            int priority = level == ClientLogLevel.FATAL || level == ClientLogLevel.ERROR ? Log.ERROR
                    : level == ClientLogLevel.WARNING ? Log.WARN : level == ClientLogLevel.INFO ? Log.INFO : Log.DEBUG;
            Log.println(priority, id, String.valueOf(message));
        }
        if (manager.getLogDestination(id).contains(ClientLogDestination.FILESYSTEM)) {
            manager.write(id, level, message);
        }
    }

    private void log(ClientLogLevel level, String message, Throwable t) {
        log(level, t == null ? message : message + ": " + t + "\n" + Log.getStackTraceString(t));
    }

    public void logDebug(String message) {
        log(ClientLogLevel.DEBUG, message);
    }

    public void logDebug(String message, Throwable t) {
        log(ClientLogLevel.DEBUG, message, t);
    }

    public void logInfo(String message) {
        log(ClientLogLevel.INFO, message);
    }

    public void logWarning(String message) {
        log(ClientLogLevel.WARNING, message);
    }

    public void logError(String message) {
        log(ClientLogLevel.ERROR, message);
    }

    public void logError(String message, Throwable t) {
        log(ClientLogLevel.ERROR, message, t);
    }
}
