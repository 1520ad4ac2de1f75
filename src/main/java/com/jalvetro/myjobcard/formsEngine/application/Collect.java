package com.jalvetro.myjobcard.formsEngine.application;

import android.app.Application;

import com.jalvetro.myjobcard.formsEngine.database.ActivityLogger;
import com.jalvetro.myjobcard.formsEngine.external.ExternalDataManager;
import com.jalvetro.myjobcard.formsEngine.logic.FormController;
import com.jalvetro.myjobcard.logs.TraceLog;

import java.io.File;

/**
 * The application object: it holds the form being filled (FormController) and the forms engine's folders, and
 * starts the trace log. It must be the manifest's application class.
 */
public class Collect extends Application {

    /** Savepoints of forms being filled. */
    public static String CACHE_PATH;
    /** Filled form instances, one folder each. */
    public static String INSTANCES_PATH;
    /** Form definitions kept as files. */
    public static String FORMS_PATH;

    private static Collect singleton;

    private FormController formController;
    private final ActivityLogger activityLogger = new ActivityLogger();
    private final ExternalDataManager externalDataManager = new ExternalDataManager();

    public static Collect getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        CACHE_PATH = folder("forms_cache");
        INSTANCES_PATH = folder("instances");
        FORMS_PATH = folder("forms");
        TraceLog.initialize(this);
    }

    private String folder(String name) {
        File dir = new File(getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public FormController getFormController() {
        return formController;
    }

    public void setFormController(FormController controller) {
        formController = controller;
    }

    public ActivityLogger getActivityLogger() {
        return activityLogger;
    }

    public ExternalDataManager getExternalDataManager() {
        return externalDataManager;
    }
}
