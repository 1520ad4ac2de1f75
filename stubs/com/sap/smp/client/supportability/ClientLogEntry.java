// Stand-in written from its callers in this app: one logged message.
package com.sap.smp.client.supportability;

import java.util.Date;

public class ClientLogEntry {
    private final Date date;
    private final String loggerId;
    private final ClientLogLevel level;
    private final String message;

    public ClientLogEntry(Date date, String loggerId, ClientLogLevel level, String message) {
        this.date = date;
        this.loggerId = loggerId;
        this.level = level;
        this.message = message;
    }

    public Date getDate() {
        return date;
    }

    public String getLoggerId() {
        return loggerId;
    }

    public ClientLogLevel getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
