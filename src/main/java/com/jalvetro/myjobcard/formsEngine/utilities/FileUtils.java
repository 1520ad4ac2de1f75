package com.jalvetro.myjobcard.formsEngine.utilities;

import android.util.Log;

import java.io.File;

/**
 * File helpers of the forms engine.
 */
public class FileUtils {

    private static final String t = "FileUtils";

    /** Deletes the file, logging whether that worked. */
    public static void deleteAndReport(File file) {
        if (file != null && file.exists()) {
            if (file.delete()) {
                Log.i(t, file.getAbsolutePath() + " has been deleted.");
            } else {
                Log.e(t, file.getAbsolutePath() + " will be deleted upon exit.");
                file.deleteOnExit();
            }
        }
    }
}
