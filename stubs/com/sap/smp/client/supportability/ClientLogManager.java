// Stand-in written from its callers in this app: levels, destinations and kept entries of all loggers.
package com.sap.smp.client.supportability;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ClientLogManager {
    private static final int MAX_ENTRIES = 2000;
    private final Map<String, ClientLogger> loggers = new HashMap<>();
    private final Map<String, ClientLogLevel> levels = new HashMap<>();
    private final Map<String, EnumSet<ClientLogDestination>> destinations = new HashMap<>();
    private final LinkedList<ClientLogEntry> entries = new LinkedList<>();
    private ClientLogLevel defaultLevel = ClientLogLevel.WARNING;

    ClientLogManager() {
    }

    public synchronized ClientLogger getLogger(String id) {
        ClientLogger logger = loggers.get(id);
        if (logger == null) {
            logger = new ClientLogger(this, id);
            loggers.put(id, logger);
        }
        return logger;
    }

    /** The level of every logger that has none of its own. */
    public synchronized void setLogLevel(ClientLogLevel level) {
        defaultLevel = level;
    }

    public synchronized void setLogLevel(ClientLogLevel level, String loggerId) {
        levels.put(loggerId, level);
    }

    synchronized ClientLogLevel getLogLevel(String loggerId) {
        ClientLogLevel level = levels.get(loggerId);
        return level == null ? defaultLevel : level;
    }

    public synchronized void setLogDestination(EnumSet<ClientLogDestination> destination, String loggerId) {
        destinations.put(loggerId, EnumSet.copyOf(destination));
    }

    synchronized EnumSet<ClientLogDestination> getLogDestination(String loggerId) {
        EnumSet<ClientLogDestination> d = destinations.get(loggerId);
        return d == null ? EnumSet.of(ClientLogDestination.CONSOLE) : d;
    }

    synchronized void write(String loggerId, ClientLogLevel level, String message) {
        entries.add(new ClientLogEntry(new Date(), loggerId, level, message));
        if (entries.size() > MAX_ENTRIES) {
            entries.removeFirst();
        }
    }

    /** The kept (FILESYSTEM) entries of the logger whose level is enabled at the given level. */
    public synchronized List<ClientLogEntry> getLogEntriesForLogger(String loggerId, ClientLogLevel level) {
        List<ClientLogEntry> result = new ArrayList<>();
        for (ClientLogEntry e : entries) {
            if (e.getLoggerId().equals(loggerId) && e.getLevel().isEnabled(level)) {
                result.add(e);
            }
        }
        return result;
    }

    /** Uploads all kept entries, one per line. */
    public void uploadClientLogs(SupportabilityUploader uploader, UploadListener listener) {
        StringBuilder sb = new StringBuilder();
        synchronized (this) {
            for (ClientLogEntry e : entries) {
                sb.append(e.getDate()).append(' ').append(e.getLevel()).append(' ').append(e.getLoggerId())
                        .append(": ").append(e.getMessage()).append('\n');
            }
        }
        uploader.upload(sb.toString(), listener);
    }
}
