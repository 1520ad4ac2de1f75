// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/**
 * Gives console loggers by name. The level comes from the system property "odata.log.level"
 * (TRACE, DEBUG, INFO, WARN, ERROR; default WARN).
 */
public abstract class LoggerFactory {
    public static Logger getLogger(String name) {
        return new ConsoleLogger(name);
    }

    private static final class ConsoleLogger extends Logger {
        private final String name;
        private final int level;

        ConsoleLogger(String name) {
            this.name = name;
            String l = System.getProperty("odata.log.level", "WARN");
            int i = java.util.Arrays.asList("TRACE", "DEBUG", "INFO", "WARN", "ERROR").indexOf(l.toUpperCase(java.util.Locale.ROOT));
            level = i < 0 ? 3 : i;
        }

        private void log(int at, String tag, String message, RuntimeException cause, boolean trimError) {
            if (at < level) return;
            System.err.println(tag + " " + name + ": " + message + (cause == null ? "" : " " + ErrorFunction.toString(cause)));
        }

        public String getName() { return name; }
        public boolean isTraceEnabled() { return level <= 0; }
        public boolean isDebugEnabled() { return level <= 1; }
        public boolean isInfoEnabled() { return level <= 2; }
        public boolean isWarnEnabled() { return level <= 3; }
        public boolean isErrorEnabled() { return level <= 4; }
        public void trace(String m, RuntimeException c, boolean t) { log(0, "TRACE", m, c, t); }
        public void debug(String m, RuntimeException c, boolean t) { log(1, "DEBUG", m, c, t); }
        public void info(String m, RuntimeException c, boolean t) { log(2, "INFO", m, c, t); }
        public void warn(String m, RuntimeException c, boolean t) { log(3, "WARN", m, c, t); }
        public void error(String m, RuntimeException c, boolean t) { log(4, "ERROR", m, c, t); }
    }
}
