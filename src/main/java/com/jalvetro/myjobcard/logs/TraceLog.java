package com.jalvetro.myjobcard.logs;

import android.util.Log;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.formsEngine.application.Collect;

/**
 * Traces application messages to Android log output.
 */
public class TraceLog {

    /**
     * Tag for all Android log calls. It stays null until initialize runs.
     */
    private static String appName;

    /**
     * Run this before logging so that entries carry the app name as their tag.
     */
    public static void initialize(Collect context){
        appName = context.getString(R.string.app_name);
    }

    /** Sends a log message to Android log with DEBUG priority. */
    public static void d(final String message) {
        Log.d(appName, message);
    }

    /** Sends a log message to Android log with DEBUG priority. */
    public static void d(final String message, final Throwable cause) {
        Log.d(appName, message, cause);
    }

    /** Sends a message to Android log with ERROR priority. */
    public static void e(final String message) {
        Log.e(appName, message);
    }

    /** Sends a message to Android log with ERROR priority. */
    public static void e(final String message, final Throwable cause) {
        Log.e(appName, message, cause);
    }

    /** Sends a message to Android log with INFO priority. */
    public static void i(final String message) {
        Log.i(appName, message);
    }

    /** Sends a message to Android log with INFO priority. */
    public static void i(final String message, final Throwable throwable) {
        Log.i(appName, message, throwable);
    }

    /** Returns {@link ScopedTraceLog} that logs messages with context prefix calling object class name, e.g. LoginManager::method() */
    public static ScopedTraceLog scoped(final Object caller) {
        final ScopedTraceLog scoped = new ScopedTraceLog();
        scoped.classContext = caller.getClass().getSimpleName();
        return scoped;
    }

    public static class ScopedTraceLog {

        private String classContext;

        /** Sends a log message to Android log with DEBUG priority. */
        public void d(final String message) {
            // "()" is appended, so pass the method name without parentheses.
            TraceLog.d(new StringBuilder(classContext).append("::").append(message).append("()").toString());
        }

        /** Sends a log message to Android log with DEBUG priority. */
        public void d(final String message, final String details) {
            final StringBuilder messageBuilder = new StringBuilder(classContext)
                    .append("::")
                    .append(message)
                    .append("()");

            // With null details, the output is just "Class::method()". Otherwise " - details"
            // follows.
            if (details != null) {
                messageBuilder.append(" - ").append(details);
            }
            TraceLog.d(messageBuilder.toString());
        }
    }
}
