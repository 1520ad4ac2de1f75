// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Writes debug messages to the standard error stream. */
public abstract class DebugConsole {
    public static void log(String message) { System.err.println(message); }

    public static void warn(String message) { System.err.println("WARN: " + message); }

    public static void warn(String message, RuntimeException cause) {
        System.err.println("WARN: " + message + (cause == null ? "" : " " + ErrorFunction.toString(cause)));
    }

    public static void error(String message) { System.err.println("ERROR: " + message); }

    public static void error(String message, RuntimeException cause) { error(message, cause, false); }

    public static void error(String message, RuntimeException cause, boolean trimError) {
        System.err.println("ERROR: " + message + (cause == null ? "" : " " + ErrorFunction.toString(cause)));
    }

    public static void dumpStack() { new Throwable("Stack dump").printStackTrace(); }
}
