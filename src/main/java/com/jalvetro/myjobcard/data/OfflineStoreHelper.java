/*
 * Prepares, opens, clears and deletes from the app's offline OData stores through one shared
 * helper. initAllStores drives start-up: it builds the defining requests, opens the app settings
 * store, loads the store list, table details, configuration and role features, copies form assets,
 * closes the settings store and then opens each other store, skipping the supervisor store for
 * non-supervisors. Other methods reuse initStore and clearStore for one store, for all stores on
 * an AsyncTask, or before removing the user's push subscription. The static context set in
 * initAllStores is read by initStore, recreateUserStore and clearStoreInBackground, so
 * initAllStores must run before them.
 */
package com.jalvetro.myjobcard.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.logs.ClientLogManager;
import com.jalvetro.myjobcard.services.OfflineManager;
import com.jalvetro.myjobcard.services.online.OnlineManager;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.core.AndroidSystem;
import com.sap.smp.client.odata.ODataEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OfflineStoreHelper {
    /**
     * Cached OfflineManager; initAllStores and initStore reassign it from
     * OfflineManager.getInstance(), while the clear and close paths fetch it only when it is still
     * null.
     */
    private OfflineManager offlineManager = null;
    private static OfflineStoreHelper offlineStoreHelper;
    /**
     * Set only by initAllStores from AndroidSystem.getContext(); until then it is null, and
     * initStore, recreateUserStore and clearStoreInBackground pass that null on.
     */
    private static Context context;

    /**
     * Creates the helper lazily on the first call and returns the same object afterwards; if
     * construction throws, the error is logged and null is returned.
     */
    public static OfflineStoreHelper getInstance() {

        try {
            if (offlineStoreHelper == null) {
                offlineStoreHelper = new OfflineStoreHelper();
            }
            return offlineStoreHelper;

        } catch (Exception ex) {
            DliteLogger.WriteLog(OfflineStoreHelper.class, AppSettings.LogLevel.Error, ex.getMessage());
            return null;
        }
    }

    private ResponseObject checkUserAuth(String username) {
        // Starts as AuthorizationFailed, so a download error, an exception or a result with no
        // matching row all return that status.
        ResponseObject response = new ResponseObject(ConfigManager.Status.AuthorizationFailed);
        try {
            //Get the user table entries for the current user from the server
            //Quotes are doubled so the user name cannot alter the filter
            String filterUser = username == null ? null : username.replace("'", "''");
            // The doubling turns O'Neil into O''Neil, which stays one literal inside the filter; a
            // null user name becomes the text null in the filter.
            ResponseObject userResponse = OnlineManager.getInstance().downloadEntity(TableConfigSet.getStore("AppUserTableSet"), "AppUserTableSet?$filter=(EnteredBy eq '" + filterUser + "')", "AppUserTableSet");
            if (!userResponse.isError()) {
                for (EntityValue entityValue : (EntityValueList) userResponse.Content()) {
                    // SettingName holds the role; String.valueOf turns a null value into the text
                    // null, which matches neither role. The first row matching the supervisor or
                    // technician role, ignoring case, sets Success and ends the loop.
                    String authRole = String.valueOf(entityValue.getEntityType().getProperty("SettingName").getValue(entityValue));
                    //Match Role is Supervisor or Technician
                    if (authRole.equalsIgnoreCase(ConfigManager.USER_ROLE_SUPERVISOR) || authRole.equalsIgnoreCase(ConfigManager.USER_ROLE_TECHNICIAN)) {
                        response.setStatus(ConfigManager.Status.Success);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(OfflineStoreHelper.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        return response;
    }

    /**
     * Runs the start-up steps in a fixed order, since each step reads what an earlier one loaded.
     * An exception from any step before the store loop stops the rest and returns an Error
     * response carrying its message, while a failure on one store inside the loop is only logged,
     * so Success means the loop finished, not that each store opened.
     */
    public ResponseObject initAllStores(boolean runInBackground, String userName) {
        ResponseObject response;

        try {
            // Must be set before initStore below, which opens stores with this static context.
            context = AndroidSystem.getContext();

            // A default-constructed AppStoreSet has the same name that
            // initAppSettingsDefiningRequests uses as its key, so the settings store opens with
            // the list built just below; it is opened here and closed again before the store loop.
            AppStoreSet applStoreSetting = new AppStoreSet();
            //1. Init AppSetting Store defining request Static
            StoreSettings.initAppSettingsDefiningRequests();

            if (AppSettings.IsDemoModeEnabled) {
                //1.1 Copy Stores from RAW to SDCARD
                copyRAWtoSDCard(context);
            }

            //1.2 Init the AppSettings Store
            initStore(applStoreSetting);


            //Load all App Stores
            AppStoreSet.getAppOfflineStores(true, false);
            //2. Query Tables from AppSettings Store
            TableConfigSet.getTableDetails();

            //3. Query Application Key Value pair settings from the store
            ConfigManager.setAppConfigurations();
            //5. Create Defining Requests for the stores from the Table Details loaded above
            // (before step 4, whose role lookup opens the user store with its defining requests)
            StoreSettings.initDefiningReq(userName);

            //4. Set the Application Features for the user role
            AppFeature.setUserRoleFeatures();

            //Copy Assets to SDCARD
            copyAssetsToSDCard(context);

            offlineManager = OfflineManager.getInstance();
            // The settings store is closed once its data is loaded; the loop below skips it by
            // name so it is not opened again.
            closeStore(applStoreSetting);

            // Iterates a copy because the supervisor branch removes an entry from the store list
            // while the loop is running.
            for (AppStoreSet appStoreSet : new ArrayList<>(AppStoreSet.getAllStores())) {
                try {
                    if (appStoreSet.getAppStoreName().equalsIgnoreCase("SUPERVISORSTORE")) {
                        if (!UserTable.isSupervisor()) {
                            // For a non-supervisor the supervisor store's entry, keyed by store
                            // id, is removed from the store list and the store is not opened.
                            AppStoreSet.getStoreList().remove(appStoreSet.getAppStoreId());
                            continue;
                        }
                    }

                    //5.1 Skip the App settings Store
                    //5.2 Init the pending stores
                    if (!appStoreSet.getAppStoreName().equalsIgnoreCase(applStoreSetting.getAppStoreName())) {
                        initStore(appStoreSet);
                        // After the user store opens, user details are read from it and the
                        // defining requests are built again; initDefiningReq overwrites each
                        // store's list by name, so the later stores in this loop open with the
                        // rebuilt lists.
                        if (appStoreSet.getAppStoreName().equalsIgnoreCase(ConfigManager.USER_STORE_NAME)) {
                            //5.3 Init the User Details
                            UserTable.getUserDetails();
                            //5.4 Re-Init the defning request for user store
                            StoreSettings.initDefiningReq(userName);
                        }
                    }

                } catch (Exception ex) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                }
            }

            response = new ResponseObject(ConfigManager.Status.Success);
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    /**
     * Opens one store with the static context; on success the response carries the store name, on
     * any exception an Error response with the message. Success is set whenever openOfflineStore
     * returns without throwing.
     */
    public ResponseObject initStore(AppStoreSet appStoreSet) {
        ResponseObject response;
        try {
            offlineManager = OfflineManager.getInstance();
            offlineManager.openOfflineStore(context, appStoreSet);
            response = new ResponseObject(ConfigManager.Status.Success, appStoreSet.getAppStoreName(), null);
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    /**
     * Clears the user store and then opens it again whatever the clear returned; a failed clear's
     * Error response is returned, otherwise the open's response. Relies on the static context set
     * by initAllStores.
     */
    public ResponseObject recreateUserStore() {

        ResponseObject responseObject = new ResponseObject(ConfigManager.Status.Error);
        AppStoreSet appStoreSet = AppStoreSet.getStoreByName(ConfigManager.USER_STORE_NAME);

        //Clear the user store and open it again
        ResponseObject clearResponse = clearStore(context, appStoreSet);
        ResponseObject initResponse = initStore(appStoreSet);
        responseObject = clearResponse.isError() ? clearResponse : initResponse;

        return responseObject;
    }

    /**
     * Copies the bundled demo store files from raw resources into <external
     * storage>/<App_Name>/logs/stores with a .udb extension, then renames the request files. Any
     * failure is logged and returns false, and files copied before it stay in place.
     */
    public boolean copyRAWtoSDCard(Context context) throws IOException {
        boolean successful = true;
        InputStream in;
        FileOutputStream out;
        try {

            int[] res_id_array;
            String folderPath;
            String logPath;
            String storeExtension;
            String rqExtension;
            String[] fileName;

            //Raw store resources, in the same order as the file names below
            res_id_array = new int[]{
                    R.raw.apllicationstore,
                    R.raw.apllicationstore_rq,
                    R.raw.formenginestore,
                    R.raw.formenginestore_rq,
                    R.raw.highvolumestore,
                    R.raw.highvolumestore_rq,
                    R.raw.lowvolumestore,
                    R.raw.lowvolumestore_rq,
                    R.raw.qmstore,
                    R.raw.qmstore_rq,
                    R.raw.supervisorstore,
                    R.raw.supervisorstore_rq,
                    R.raw.userstore,
                    R.raw.userstore_rq,
                    R.raw.wmstore,
                    R.raw.wmstore_rq
            };

            //Set Paths
            String SD_CARD_PATH = Environment.getExternalStorageDirectory() + File.separator + AppSettings.App_Name;
            logPath = (SD_CARD_PATH + File.separator + "logs");
            // mkdir below creates only the stores folder, so logs must already exist; otherwise
            // opening the first output stream throws and the method returns false.
            folderPath = logPath + File.separator + "stores";
            storeExtension = ".udb";
            rqExtension = ".rq";
            fileName = new String[]{
                    "apllicationstore",
                    "apllicationstore_rq",
                    "formenginestore",
                    "formenginestore_rq",
                    "highvolumestore",
                    "highvolumestore_rq",
                    "lowvolumestore",
                    "lowvolumestore_rq",
                    "qmstore",
                    "qmstore_rq",
                    "supervisorstore",
                    "supervisorstore_rq",
                    "userstore",
                    "userstore_rq",
                    "wmstore",
                    "wmstore_rq"
            };

            //Copying Folder Structure
            File localFile = new File(logPath, "stores");

            //Check for folder availability
            if (!localFile.exists()) {
                //If not create the folder
                localFile.mkdir();
            }

            // Both arrays are read with the same index, so they must keep the same length and
            // order; index 1 writes R.raw.apllicationstore_rq to apllicationstore_rq.udb.
            for (int index = 0; index < res_id_array.length; index++) {
                in = context.getResources().openRawResource(res_id_array[index]);
                String dstPath = folderPath + File.separator + fileName[index] + storeExtension;

                // If the destination file cannot be created, the open input is closed before the
                // exception reaches the outer catch.
                try {
                    out = new FileOutputStream(dstPath);
                } catch (IOException e) {
                    in.close();
                    throw e;
                }
                byte[] buff = new byte[1024];

                int read;
                try {
                    // Copies in 1 KB chunks until read returns -1 at end of stream; the finally
                    // closes both streams even when a write fails.
                    while ((read = in.read(buff)) > 0) {
                        out.write(buff, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }

            //Rename the "_rq" part of the file names to ".rq"
            for (File file : new File(folderPath).listFiles()) {
                String toFileName;
                String replacedString;

                // Every file in the folder is renamed, not only those just copied:
                // apllicationstore_rq.udb becomes apllicationstore.rq.udb, and a name without _rq
                // is renamed to itself.
                toFileName = file.getName();
                replacedString = toFileName.replace("_rq", rqExtension);

                String destPath = folderPath + File.separator + replacedString;
                file.renameTo(new File(destPath));
            }


        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            successful = false;
        }
        return successful;
    }

    /**
     * Copies the form engine's JavaScript and CSS assets into <external
     * storage>/<App_Name>/forms/js and forms/css, overwriting files already there. Any failure is
     * logged and returns false, leaving earlier copies in place.
     */
    public boolean copyAssetsToSDCard(Context context) {

        String src;
        String[] css, js;
        String cssFolderPath, jsFolderPath;
        boolean isCopied = true;
        InputStream in;
        FileOutputStream out;

        try {
            //Set Paths
            String SD_CARD_PATH = Environment.getExternalStorageDirectory() + File.separator + AppSettings.App_Name;
            String mFolderPath = (SD_CARD_PATH + File.separator + "forms");
            // The forms path is published to AppSettings before any copying, so it is set even
            // when a copy then fails.
            AppSettings.HTML_FOMRS_PATH = mFolderPath;
            jsFolderPath = mFolderPath + File.separator + "js";
            cssFolderPath = mFolderPath + File.separator + "css";

            //List of assets files
            js = new String[]{"enketo-bundle.js", "enketo-bundle-original.js", "jquery.min.js"};
            css = new String[]{"formhub.css", "grid.css"};

            //Copying Folder Structure
            File localFile = new File(SD_CARD_PATH, "forms");

            //Check for folder availability
            if (!localFile.exists()) {
                //If not create the folder
                localFile.mkdir();
            }
            File file;
            String[] folders = {jsFolderPath, cssFolderPath};
            //Check for folder availability

            for (int i = 0; i < 2; i++) {

                // js and css are created only after forms exists, since mkdir makes a single
                // level.
                file = new File(folders[i]);

                if (!file.exists()) {
                    //If not create the folder
                    file.mkdir();
                }

            }

            //Copy CSS files
            for (int index = 0; index < 2; index++) {

                // The loop bounds 2 and 3 match the lengths of css and js; asset paths are
                // relative to the assets root, so grid.css is read from css/grid.css.
                src = "css/" + css[index];

                in = context.getResources().getAssets().open(src);
                String dstPath = cssFolderPath + File.separator + css[index];

                out = new FileOutputStream(dstPath);
                byte[] buff = new byte[1024];

                int read = 0;
                try {
                    while ((read = in.read(buff)) > 0) {
                        out.write(buff, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }

            //Copy JS files
            for (int index = 0; index < 3; index++) {

                src = "js/" + js[index];

                in = context.getResources().getAssets().open(src);
                String dstPath = jsFolderPath + File.separator + js[index];

                out = new FileOutputStream(dstPath);
                byte[] buff = new byte[1024];

                int read = 0;
                try {
                    while ((read = in.read(buff)) > 0) {
                        out.write(buff, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            isCopied = false;
        }

        return isCopied;
    }

    /**
     * Clears one store through OfflineManager; a false result gives a bare Error response, an
     * exception an Error response with its message, and success a response carrying the store
     * name.
     */
    private ResponseObject clearStore(Context context, AppStoreSet appStoreSet) {
        ResponseObject response;
        try {
            if (offlineManager == null) {
                offlineManager = OfflineManager.getInstance();
            }
            if (offlineManager.clearOfflineStore(context, appStoreSet)) {
                response = new ResponseObject(ConfigManager.Status.Success, appStoreSet.getAppStoreName(), null);
            } else {
                response = new ResponseObject(ConfigManager.Status.Error);
            }
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    /**
     * Closes one store; the response carries the store name on success or the exception message on
     * failure.
     */
    private ResponseObject closeStore(AppStoreSet appStoreSet) {
        ResponseObject response;
        try {
            if (offlineManager == null) {
                offlineManager = OfflineManager.getInstance();
            }
            offlineManager.CloseStore(appStoreSet);
            response = new ResponseObject(ConfigManager.Status.Success, appStoreSet.getAppStoreName(), null);
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    /**
     * Opens stores on an AsyncTask worker thread and returns at once; onPostExecute is empty, so
     * nothing signals completion. The flag reaches doInBackground as params[0] and the two null
     * arguments are not read. When the flag is false the store named SUPERVISORSTORE is skipped,
     * and a failure on one store is logged without stopping the rest.
     */
    public void openStoreInBackground(final boolean withSupervisorStore) {

        AsyncTask<Boolean, Void, String> mAsyncTask = new AsyncTask<Boolean, Void, String>() {

            @Override
            protected String doInBackground(Boolean... params) {
                Boolean IsSuperVisor = params[0];
                for (AppStoreSet store : AppStoreSet.getAllStores()) {
                    try {
                        if (IsSuperVisor) {
                            if (!store.equals(StoreSettings.Stores.Tx) && !store.equals(StoreSettings.Stores.AppSettings)) {
                                initStore(store);
                            }
                        } else {
                            if (!store.equals(StoreSettings.Stores.Tx) && !store.equals(StoreSettings.Stores.AppSettings)
                                    && !store.getAppStoreName().equalsIgnoreCase("SUPERVISORSTORE")) {
                                initStore(store);
                            }
                        }

                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
            }
        };
        mAsyncTask.execute(withSupervisorStore, null, null);
    }

    /**
     * Clears each store from getAllStores on an AsyncTask worker thread with the static context;
     * the caller gets no result or completion signal.
     */
    public void clearStoreInBackground() {

        AsyncTask<Boolean, Boolean, String> mAsyncTask = new AsyncTask<Boolean, Boolean, String>() {

            @Override
            protected String doInBackground(Boolean... params) {
                for (AppStoreSet store : AppStoreSet.getAllStores()) {
                    try {
                        clearStore(context, store);
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
            }
        };
        mAsyncTask.execute(null, null, null);
    }

    /**
     * Rebuilds the defining requests and hands OfflineManager the caller's context before clearing
     * each store from getAllStores. clearStore reports failures in its response instead of
     * throwing, so Success here means the loop completed, not that each store was cleared.
     */
    public ResponseObject clearAllStores(Context context, String username) {
        ResponseObject response;
        try {

            StoreSettings.initAppSettingsDefiningRequests();
            StoreSettings.initDefiningReq(username);

            if (offlineManager == null) {
                offlineManager = OfflineManager.getInstance();
            }
            offlineManager.setCtxMain(context);

            validateUserPlant(context, username);
            validateUserWorkCenter(context, username);

            for (AppStoreSet store : AppStoreSet.getAllStores()) {
                try {
                    clearStore(context, store);
                } catch (Exception ex) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                }
            }
            response = new ResponseObject(ConfigManager.Status.Success);
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    /**
     * Finds the user's push subscription in the store that TableConfigSet maps to
     * SubscriptionCollection, deletes it and flushes that store. The user is compared in lower
     * case, so Ann gives tolower(user) eq 'ann'. The response starts as Error, so a store that
     * fails to open returns Error, and a null user name throws and returns an Error response with
     * the message.
     */
    public ResponseObject deleteSubscription(Context ctxMain, String username) {
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
        try {

            StoreSettings.initAppSettingsDefiningRequests();
            StoreSettings.initDefiningReq(username);

            if (offlineManager == null) {
                offlineManager = OfflineManager.getInstance();
            }
            offlineManager.setCtxMain(ctxMain);

            AppStoreSet appStoreSet = TableConfigSet.getStore("SubscriptionCollection");
            if (offlineManager.openOfflineStore(ctxMain, appStoreSet)) {
                //Quotes are doubled so the user name cannot alter the filter
                String filter = "SubscriptionCollection?$filter=tolower(user) eq '" + username.toLowerCase().replace("'", "''") + "'";
                response = DataHelper.getInstance().getEntities("SubscriptionCollection", filter);

                if (response != null && !response.isError()) {

                    // Only the first matching entity is deleted; an empty result list throws here
                    // and becomes an Error response.
                    ODataEntity entity = (ODataEntity) ((List) response.Content()).get(0);
                    response = offlineManager.createUpdateEntity(entity, appStoreSet, entity.getEditResourcePath(), AppSettings.EntityMode.Delete);

                    if (response != null && !response.isError()) {
                        ClientLogManager.writeLogDebug("Push subscription for user " + username + " is deleted");
                        offlineManager.Flush(appStoreSet);
                    }
                }
            }

        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    /**
     * Returns true only when the USER_PLANT value saved in the ServerDetails_SP preferences is
     * non-empty and equals the responsible person's plant ignoring case; saved p1 and plant P1
     * give true. Any exception gives false.
     */
    private boolean validateUserPlant(Context ctxMain, String username) {
        boolean isvalid = false;

        try {
            PersonResponsible personResponsible = (PersonResponsible) PersonResponsible.getLabour("", username).Content();
            SharedPreferences settings = ctxMain.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
            String userPlant = settings.getString("USER_PLANT", "");

            if (!userPlant.isEmpty() && userPlant.equalsIgnoreCase(personResponsible.getPlant()))
                isvalid = true;

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            isvalid = false;
        }
        return isvalid;
    }

    /**
     * Returns true only when the saved USER_WORKCENTER value is non-empty and equals the
     * responsible person's work center ignoring case; an empty saved value or any exception gives
     * false.
     */
    private boolean validateUserWorkCenter(Context ctxMain, String username) {
        boolean isvalid = false;

        try {
            PersonResponsible personResponsible = (PersonResponsible) PersonResponsible.getLabour("", username).Content();
            SharedPreferences settings = ctxMain.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
            String userWorkCenter = settings.getString("USER_WORKCENTER", "");

            if (!userWorkCenter.isEmpty() && userWorkCenter.equalsIgnoreCase(personResponsible.getWorkCenter()))
                isvalid = true;

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            isvalid = false;
        }
        return isvalid;
    }
}
