package com.jalvetro.myjobcard.formsEngine.database;

import android.util.Log;

/**
 * Logs what the user does with a form instance.
 */
public class ActivityLogger {

    private static final String t = "ActivityLogger";

    public void logInstanceAction(Object caller, String action, String qualifier) {
        Log.i(t, caller.getClass().getSimpleName() + " " + action + " " + qualifier);
    }
}
