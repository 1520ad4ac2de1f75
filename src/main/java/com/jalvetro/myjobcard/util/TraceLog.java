/*
 * Wraps android.util.Log debug, error and info calls under one shared tag taken from
 * AppSettings.App_Name, so initialize() must run before logging for messages to carry the app tag.
 * Each wrapper catches any exception thrown while logging and reports its message through
 * DliteLogger at Error level instead of rethrowing it. scoped() returns a ScopedTraceLog that
 * prefixes debug messages with the caller's simple class name and a method name, then passes them
 * to the static d(String).
 */
package com.jalvetro.myjobcard.util;

import android.util.Log;

import com.jalvetro.myjobcard.AppSettings;

/*****************************************************************************************************
 *
 * Static methods to access Logging. It can be used as static properties or as scoped trace class
 * TraceLog.d("SomeMethod()");
 * TraceLog.d("SomeMethod()", null);
 * TraceLog.scoped(this).d("SomeMethod()", "Extrensive Debug trace details");
 *
 * *************************************************************************************************/
public class TraceLog {
    /**
     * Shared tag for every log call in this class; it stays null until initialize() is called.
     */
    private static String appName = null;
    /**
     * Initialise App Name
     */
    public static void initialize() {
        TraceLog.appName = AppSettings.App_Name;
    }

    public static void d(String msg) {
        try {
            Log.d(appName, msg);
        } catch (Exception ex) {
            DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public static void d(String msg, Throwable tr) {
        try {
            Log.d(appName, msg, tr);
        } catch (Exception ex) {
            DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public static void e(String msg) {
        try {
            Log.e(appName, msg);
        } catch (Exception ex) {
            DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public static void e(String msg, Throwable tr) {
        try {
            Log.e(appName, msg, tr);
        } catch (Exception ex) {
            DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public static void i(String msg) {
        try {
            Log.i(appName, msg);
        } catch (Exception ex) {
            DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public static void i(String msg, Throwable tr) {
        try {
            Log.i(appName, msg, tr);
        } catch (Exception ex) {
            DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Return TraceLog scoped to a Class
     * @param classContext
     * @return Scoped TraceLog object
     */
    public static ScopedTraceLog scoped(Object classContext) {
        ScopedTraceLog traceLog = null;
        try {
            traceLog = new ScopedTraceLog();
            // If this step throws, the instance built on the line above is still returned with
            // classContext left null; null is returned only when the constructor itself fails.
            traceLog.classContext = classContext.getClass().getSimpleName();
        } catch (Exception ex) {
            DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return traceLog;
    }
    /**
     * Scoped Trace Log to a specific Class & Method
     */
    public static class ScopedTraceLog {
        /**
         * Simple class name of the object given to scoped(), for example "Foo" for a Foo instance,
         * used as the prefix of every message.
         */
        private String classContext;
        public void d(String methodContext) {
            try {
                // Builds "Class::method()", so scoped(foo).d("load") on a Foo logs "Foo::load()".
                TraceLog.d(new StringBuilder(classContext).append("::").append(methodContext).append("()").toString());
            } catch (Exception ex) {
                DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
            }
        }
        public void d(String methodContext, String trace) {
            try {
                StringBuilder trackingStr = new StringBuilder(classContext).append("::").append(methodContext).append("()");
                // A null trace leaves only the prefix; otherwise d("load", "3 rows") on a Foo logs
                // "Foo::load() - 3 rows".
                if (trace != null) trackingStr.append(" - ").append(trace);
                TraceLog.d(trackingStr.toString());
            } catch (Exception ex) {
                DliteLogger.WriteLog(TraceLog.class, AppSettings.LogLevel.Error, ex.getMessage());
            }
        }
    }

}
