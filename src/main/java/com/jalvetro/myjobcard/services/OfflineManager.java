/*
 * Keeps one lazily created manager over a shared map of OData offline stores, keyed by application
 * store name, and runs all opening, reading, writing, syncing and closing of those stores through
 * it. getInstance must run first, because it creates the store map and the batch holder that every
 * other method uses. openOfflineStore fills the map, and the read methods call it again, so a
 * store that is not open yet is opened with the context kept from the last open or from
 * setCtxMain. Writes, change-set batches, flush, refresh and error-archive handling look the store
 * up in the same map and report their outcome mostly as ResponseObject status rather than by
 * throwing. Closing puts null back under the name, and the open, flush, refresh and pending checks
 * treat a null entry as a store that is not open.
 */
package com.jalvetro.myjobcard.services;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.LoginActivity;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.StoreSettings;
import com.jalvetro.myjobcard.logs.ClientLogManager;
import com.jalvetro.myjobcard.types.Entity.OprEntity;
import com.jalvetro.myjobcard.types.Entity.WOEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.util.BackgroundSyncResult;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataEntitySet;
import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.impl.ODataEntityDefaultImpl;
import com.sap.smp.client.odata.impl.ODataErrorDefaultImpl;
import com.sap.smp.client.odata.offline.AbstractODataOfflineStoreOpenListener;
import com.sap.smp.client.odata.offline.ODataOfflineProgressStatus;
import com.sap.smp.client.odata.offline.ODataOfflineStore;
import com.sap.smp.client.odata.offline.ODataOfflineStoreNotification;
import com.sap.smp.client.odata.offline.ODataOfflineStoreOptions;
import com.sap.smp.client.odata.offline.ODataOfflineStoreRequestErrorListener;
import com.sap.smp.client.odata.offline.ODataOfflineStoreState;
import com.sap.smp.client.odata.store.ODataRequestChangeSet;
import com.sap.smp.client.odata.store.ODataRequestExecution;
import com.sap.smp.client.odata.store.ODataRequestParamBatch;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;
import com.sap.smp.client.odata.store.ODataResponse;
import com.sap.smp.client.odata.store.ODataResponseSingle;
import com.sap.smp.client.odata.store.ODataStore;
import com.sap.smp.client.odata.store.impl.ODataRequestChangeSetDefaultImpl;
import com.sap.smp.client.odata.store.impl.ODataRequestParamBatchDefaultImpl;
import com.sap.smp.client.odata.store.impl.ODataRequestParamSingleDefaultImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All operations including create,update,read,delete or any other customized operations over service which are performed using OfflineManager class
 * So open store and all other operations should be performed via this class only.
 */
public class OfflineManager extends AbstractODataOfflineStoreOpenListener implements ODataOfflineStoreRequestErrorListener {

    /**
     * Android log tag for the debug lines written when a store is opened or removed.
     */
    public static final String TAG = OfflineManager.class.getSimpleName();
    /**
     * Stores keyed by the app store name exactly as AppStoreSet returns it. A key mapped to null
     * means the store was closed or failed to open, and openOfflineStore reopens it. The map is
     * null until getInstance has created it.
     */
    private static HashMap<String, ODataOfflineStore> offlineStores;
    private final static String HTTP_HEADER_SMP_APPCID = "X-SMP-APPCID";
    /**
     * Context kept for later reopening by exceuteRequest and executeReadEntitySet and for the
     * string resources in pendingRequestsExist. It is overwritten on every open attempt and by
     * setCtxMain.
     */
    private static Context ctxMain = null;
    /**
     * Holds the single instance handed out by getInstance.
     */
    private static OfflineManager offlineManager = null;
    /**
     * Batch holder that ExecuteBatchRequest replaces with a fresh object on each non-empty call.
     */
    private static ODataRequestParamBatch batchReq = null;

    /**
     * Returns the live map itself, so entries a caller adds or removes are seen by every method of
     * this class.
     */
    public static HashMap<String, ODataOfflineStore> getOfflineStores() {
        return offlineStores;
    }

    /**
     * Swaps in a whole new map. Stores held only in the old map are not closed here, and this
     * class no longer reaches them.
     */
    public static void setOfflineStores(HashMap<String, ODataOfflineStore> offlineStores) {
        OfflineManager.offlineStores = offlineStores;
    }

    /**
     * Only one instance of the class should be created
     * So getInstance method is created
     *
     * @return OfflineManager
     */
    public static OfflineManager getInstance() {
        try {
            // The store map and batch holder are created only together with the first instance, so
            // later calls keep every store opened so far.
            if (offlineManager == null) {
                offlineManager = new OfflineManager();
                offlineStores = new HashMap<String, ODataOfflineStore>();
                batchReq = new ODataRequestParamBatchDefaultImpl();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(OfflineManager.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return offlineManager;
    }

    /**
     * Builds connection options from the host, port and HTTPS flag in AppSettings. If anything
     * throws, null is returned, and callers then fail when they set storeName and end up in their
     * own catch blocks.
     */
    private ODataOfflineStoreOptions initOptions(Context ctxMain) {
        ODataOfflineStoreOptions options = null;
        try {
            //in demo mode the offline store is not initialised globally and no conversation manager is used
            if (AppSettings.IsDemoModeEnabled) {
                options = new ODataOfflineStoreOptions();
                options.host = AppSettings.App_IP;
                options.port = String.valueOf(AppSettings.App_Port);
                options.enableHTTPS = AppSettings.isHttps;
            } else {
                //Init Offline Store Global
                ODataOfflineStore.globalInit();

                // Outside demo mode the library's global init runs first, and the options get the
                // same host, port and HTTPS values plus a conversation manager.
                options = new ODataOfflineStoreOptions();
                options.host = AppSettings.App_IP;
                options.port = String.valueOf(AppSettings.App_Port);
                options.enableHTTPS = AppSettings.isHttps;
                // Uses whatever conversation manager LoginActivity holds in its static field at
                // this moment, so the login flow must set it before a non-demo open.
                options.conversationManager = LoginActivity.conversationManager;
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return options;
    }


    //Opens the offline store of the given store set
    public boolean openOfflineStore(Context ctx, AppStoreSet storeName) throws GenericException {

        // Stays false. It is used only to record a failed open in store_statesData.
        Boolean isOfflineStoreOpen = false;
        // A null store set returns false without logging anything.
        if (storeName == null) return false;
        // A non-null entry counts as open without asking the store for its state. A null entry
        // falls through, and the store is opened again.
        if (offlineStores.containsKey(storeName.getAppStoreName())) {
            //check store is open or not
            if (offlineStores.get(storeName.getAppStoreName()) != null) {        //check offline store is open or not
                return true;
            }
        }

        try { //offline is closed so we open it
            // Remembered so that later reads can reopen a store without being given a context.
            ctxMain = ctx;
            ODataOfflineStoreOptions options;
            options = initOptions(ctxMain);
            // The on-device store name is lowercased, while map keys, state flags and logs keep
            // the original case. clearOfflineStore lowercases the same way, so it removes the same
            // store.
            options.storeName = storeName.getAppStoreName().toLowerCase();
            options.serviceRoot = storeName.getServiceName();
            // Sends the device language in upper case. For example, a default locale of English
            // sends "EN".
            options.customHeaders.put("Accept-Language", Locale.getDefault().getLanguage().toUpperCase());

            //get the stores path
            if (AppSettings.IsDemoModeEnabled) {
                // Only demo mode sets an explicit store path, under the app's logs folder on
                // external storage. Otherwise the library's default location is used.
                String storesPath = Environment.getExternalStorageDirectory() + File.separator + AppSettings.App_Name + File.separator + "logs" + File.separator + "stores";
                options.storePath = storesPath;
            }

            // Defining requests are named request1, request2, and so on, in the iteration order of
            // this store's list in StoreSettings. A store with no list there throws a
            // NullPointerException, which is handled below as a failed open.
            int reqCount = 1;
            Iterator it = StoreSettings.storeDefiningRequests.get(storeName.getAppStoreName()).iterator();
            while (it.hasNext()) {
                String req = it.next().toString();
                options.addDefiningRequest("request" + String.valueOf(reqCount), req, false);

                reqCount++;
            }

            //START - open store and set error listener to handle errors

            ODataOfflineStore store = new ODataOfflineStore(ctx);
            //set error listener for store to handle opening offline store errors
            store.setRequestErrorListener(this);
            Log.d(TAG, "opening_OfflineStore_" + storeName.getAppStoreName() + ": library version" + ODataOfflineStore.libraryVersion());
            ClientLogManager.writeLogDebug("Opening Store: " + storeName.getAppStoreName());
            //open the store
            store.openStoreWithListener(options, this);
            // The store goes into the map as soon as openStoreWithListener returns. The open
            // callbacks further down only log, and they do not change this entry.
            offlineStores.put(storeName.getAppStoreName(), store);
            //END - open store and set error listener to handle errors

            AppSettings.store_statesData.put(storeName.getAppStoreName(), true);
            //logging after opening store
            Log.d(TAG, "openOfflineStore_" + storeName.getAppStoreName() + ": library version" + ODataOfflineStore.libraryVersion());
            //written store opened log in client log with success message
            ClientLogManager.writeLogDebug(storeName.getAppStoreName() + " store opened");
            // A successful open also sets true under the name in AppSettings.store_statesData.
            return true;
        }//Exception
        catch (ODataException e) {
            // On failure the name maps to null here and to false in store_statesData, so the next
            // open attempt starts again with a new store object.
            DliteLogger.WriteLog(OfflineManager.class, AppSettings.LogLevel.Error, e.getMessage());
            AppSettings.store_statesData.put(storeName.getAppStoreName(), isOfflineStoreOpen);
            offlineStores.put(storeName.getAppStoreName(), null);
            //written store failed to open message in client log
            ClientLogManager.writeLogError(storeName.getAppStoreName() + " store opening failed", e);
        } catch (Exception ex) {
            // Other exceptions, such as a null options object from initOptions or a missing
            // defining-request list, are recorded the same way.
            DliteLogger.WriteLog(OfflineManager.class, AppSettings.LogLevel.Error, ex.getMessage());
            AppSettings.store_statesData.put(storeName.getAppStoreName(), isOfflineStoreOpen);
            offlineStores.put(storeName.getAppStoreName(), null);
            //written store failed to open message in client log
            ClientLogManager.writeLogError(storeName.getAppStoreName() + " store opening failed", ex);
        }
        // Reached only after one of the two catch blocks above.
        return false;
    }

    /**
     * Closes the offline store if it is open and removes it from the device
     *
     * @param ctx
     * @param storeName
     * @return
     */
    public boolean clearOfflineStore(Context ctx, AppStoreSet storeName) throws GenericException {
        try {

            // The options serve only to name the store for removeStore, using the same lowercased
            // name as openOfflineStore.
            ODataOfflineStoreOptions options = initOptions(ctx);
            options.storeName = storeName.getAppStoreName().toLowerCase();

            if (offlineStores.get(storeName.getAppStoreName()) != null) {
                try {
                    // A failure to close is only printed, so the entry is still cleared and the
                    // removal below still runs.
                    offlineStores.get(storeName.getAppStoreName()).closeStore();
                } catch (ODataException ex) {
                    ex.printStackTrace();
                }
                // The null entry makes the next openOfflineStore create a fresh store instead of
                // reusing the closed one.
                offlineStores.put(storeName.getAppStoreName(), null);
            }

            // Removal runs even when the store was never opened in this process, so stored data
            // can be cleared before a first open.
            ODataOfflineStore.removeStore(ctx, options);

            Log.d(TAG, "closeOfflineStore: library version" + ODataOfflineStore.libraryVersion());
            return true;
        } catch (ODataException ex) {
            // Only ODataException is caught here. Runtime exceptions thrown in this method reach
            // the caller.
            DliteLogger.WriteLog(OfflineManager.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return false;
    }

    //------------------  OFFLINE STORE STATE CHANGE LISTENER EVENTS --------------------------//
    /*
    * OfflineStoreOpenListener
    */
    @Override
    public void offlineStoreStateChanged(ODataOfflineStore offlineStore, ODataOfflineStoreState state) {
        //offline store state change event occurred
        //pass notification to client log file
        ClientLogManager.writeLogDebug(((offlineStore.getMetadata() == null) ? offlineStore.toString() : offlineStore.getMetadata().getResourcePath()) + " store: state changed to " + state.name());
    }

    /**
     * Progress updates are logged with the same "state changed to" wording as state changes, but
     * carry the progress state name.
     */
    @Override
    public void offlineStoreProgressUpdate(ODataOfflineStore offlineStore, ODataOfflineProgressStatus progressStatus) {
        //offline store progress update event occurred
        //pass notification to client log file
        ClientLogManager.writeLogDebug(((offlineStore.getMetadata() == null) ? offlineStore.toString() : offlineStore.getMetadata().getResourcePath()) + " store: state changed to " + progressStatus.getProgressState().name());
    }

    /**
     * Open failures are written to both loggers. The map entry that openOfflineStore stored is not
     * touched here.
     */
    @Override
    public void offlineStoreOpenFailed(ODataOfflineStore offlineStore, ODataException exception) {
        //offline store opening failed event occurred
        //pass notification to client log file
        DliteLogger.WriteLog(OfflineManager.class, AppSettings.LogLevel.Error, exception.getMessage());
        ClientLogManager.writeLogError(((offlineStore.getMetadata() == null) ? offlineStore.toString() : offlineStore.getMetadata().getResourcePath()) + " store: opening failed", exception);
    }

    /**
     * Only logs. The store was already put in the map by openOfflineStore.
     */
    @Override
    public void offlineStoreOpenFinished(ODataOfflineStore offlineStore) {
        //offline store open finished event occurred
        //pass notification to client log file
        ClientLogManager.writeLogDebug(((offlineStore.getMetadata() == null) ? offlineStore.toString() : offlineStore.getMetadata().getResourcePath()) + " store: opening finished");
    }

    /**
     * Store notifications are logged by name, using the resource path from metadata when present
     * and the store's text form otherwise.
     */
    @Override
    public void offlineStoreNotification(ODataOfflineStore offlineStore, ODataOfflineStoreNotification notification) {
        //offline store notification arrived
        //pass notification to client log file
        ClientLogManager.writeLogDebug(((offlineStore.getMetadata() == null) ? offlineStore.toString() : offlineStore.getMetadata().getResourcePath()) + " store: notification " + notification.name());
    }

    /*
    * ODataOfflineStoreRequestErrorListener
    */
    @Override
    public void offlineStoreRequestFailed(ODataOfflineStore offlineStore, ODataRequestExecution requestExecution, ODataException exception) {
        //request failed event occurred
        DliteLogger.WriteLog(OfflineManager.class, AppSettings.LogLevel.Error, exception.getMessage());
        //pass notification to client log file
        ClientLogManager.writeLogError(((offlineStore.getMetadata() == null) ? offlineStore.toString() : offlineStore.getMetadata().getResourcePath())
                + " store: request failed due to " + exception.getMessage(), exception);
    }

    /**
     * Builds an OData query string from resourcePath and passes it to the two-argument overload.
     * For example, "WoHeaderSet" with one filter map {a:"X eq '1'", b:"Y eq '2'"} and one expand
     * list [Opr, Prt] becomes "WoHeaderSet?$filter=X eq '1' and Y eq '2'&$expand=Opr,Prt".
     */
    public ResponseObject exceuteRequest(String resourcePath, AppStoreSet storeName, Map<String, String>[] filters, ArrayList<String>[] expands) {
        ResponseObject res = null;
        // build the expand string if needed
        try {
            StringBuilder predicate = new StringBuilder();
            predicate.append(resourcePath);
            if (filters != null && filters.length > 0) {
                predicate.append("?");
                predicate.append("$filter=");
                for (int c = 0; c < filters.length; c++) {
                    // Map keys are ignored, and only the values are used. Every condition, inside
                    // one map or across maps, is joined with " and ". Within one map the order
                    // follows HashMap iteration.
                    if (c > 0) predicate.append(" and ");
                    predicate.append(TextUtils.join(" and ", filters[c].values()));
                }
            }
            if (expands != null && expands.length > 0) {
                // "&" is used when a filter already added "?". Otherwise this expand starts the
                // query.
                predicate.append(predicate.indexOf("?") >= 0 ? "&" : "?");
                predicate.append("$expand=");
                for (int c = 0; c < expands.length; c++) {
                    if (c > 0) predicate.append(",");
                    predicate.append(TextUtils.join(",", expands[c]));
                }
            }

            // Any exception while building the string is logged, and null is returned instead of a
            // ResponseObject.
            res = exceuteRequest(predicate.toString(), storeName);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return res;
    }

    /**
     * Runs a single read request on the path. The store is opened first if needed, and the result
     * comes back as a Success response or an Error status.
     */
    public ResponseObject exceuteRequest(String resourcePath, AppStoreSet storeName) {
        ResponseObject res = null;
        try {

            // For a store already in the map, this returns at once. Otherwise it opens the store
            // with the context kept in ctxMain.
            boolean isStoreOpenSuccess = openOfflineStore(ctxMain, storeName);
            if (isStoreOpenSuccess) {

                ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();

                request.setMode(ODataRequestParamSingle.Mode.Read);
                request.setResourcePath(resourcePath);
                // The store's result is cast to a single response, because a Read request produces
                // one payload.
                ODataResponseSingle response = (ODataResponseSingle) offlineStores.get(storeName.getAppStoreName()).executeRequest(request);

                if (response.getPayloadType() == ODataPayload.Type.Error) { //error
                    // error occurred during execution of the request
                    ODataErrorDefaultImpl error = (ODataErrorDefaultImpl) response.getPayload();
                    // An error result carries the request object as its content, while
                    // executeReadEntitySet puts null there.
                    res = new ResponseObject(ConfigManager.Status.Error, error.getMessage(), request);
                } else // success
                {
                    // On success the raw response is the content, and callers read its payload.
                    res = new ResponseObject(ConfigManager.Status.Success, "Success", response);
                }
            } else
                res = new ResponseObject(ConfigManager.Status.Error, "Offline Store " + storeName.getAppStoreName() + " Not open", null);
        } catch (Exception ex) {
            res = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return res;
    }

    /**
     * Reads a whole entity set through the store's own helper, opening the store first if needed.
     * ReadErrors uses it on the error archive.
     */
    public ResponseObject executeReadEntitySet(String resourcePath, AppStoreSet storeName) {
        ResponseObject res = null;
        try {
            boolean isStoreOpenSuccess = openOfflineStore(ctxMain, storeName);
            if (isStoreOpenSuccess) {

                // The null second argument passes no extra options to the entity-set read.
                ODataResponseSingle response = offlineStores.get(storeName.getAppStoreName()).executeReadEntitySet(resourcePath, null);
                if (response.getPayloadType() == ODataPayload.Type.Error) { //error
                    // error occurred during execution of the request
                    ODataErrorDefaultImpl error = (ODataErrorDefaultImpl) response.getPayload();
                    // The message comes from the error payload, and the content stays null.
                    res = new ResponseObject(ConfigManager.Status.Error, error.getMessage(), null);
                } else // success
                {
                    res = new ResponseObject(ConfigManager.Status.Success, "Success", response);
                }
            } else
                res = new ResponseObject(ConfigManager.Status.Error, "Offline Store" + storeName.getAppStoreName() + " Not open", null);
        } catch (Exception ex) {
            res = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return res;
    }

    /**
     * Sends the given entity as a PATCH to the partner address it identifies. It is wrapped in a
     * one-item change set inside a new batch.
     */
    public ResponseObject UpdateAddress(ResponseObject response, AppStoreSet storeName) {
        ResponseObject res = null;

        try {
            // The response content must be an ODataEntity. Anything else throws, and the outer
            // catch turns that into an Error result.
            ODataEntity payload = (ODataEntity) response.Content();
            //allocate the navigation properties to get the navigate entries
            offlineStores.get(storeName.getAppStoreName()).allocateProperties(payload, ODataStore.PropMode.All);
            offlineStores.get(storeName.getAppStoreName()).allocateNavigationProperties(payload);

            try {
                // start building change set
                ODataRequestChangeSet changeSet = new ODataRequestChangeSetDefaultImpl();

                ODataRequestParamBatch batchRequest = new ODataRequestParamBatchDefaultImpl();

                ODataRequestParamSingleDefaultImpl requestAddressItem = new ODataRequestParamSingleDefaultImpl();


                requestAddressItem.setMode(ODataRequestParamSingle.Mode.Patch);

                //get the key fields
                String key1 = (String) payload.getProperties().get("ObjectNum").getValue();
                String key2 = (String) payload.getProperties().get("Counter").getValue();
                // For example, ObjectNum "100" and Counter "1" give
                // ETPartnerAddressSet(ObjectNum='100',Counter='1').
                requestAddressItem.setResourcePath("ETPartnerAddressSet(ObjectNum='" + key1 + "',Counter='" + key2 + "')");


                requestAddressItem.setPayload(payload);
                changeSet.add(requestAddressItem);


                batchRequest.add(changeSet);

                // The batch response is not read, so Success means only that executeRequest
                // returned without throwing.
                offlineStores.get(storeName.getAppStoreName()).executeRequest(batchRequest);

                res = new ResponseObject(ConfigManager.Status.Success, null, null);

            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    /**
     * Wraps a change set built by the caller in a new batch and runs it. An empty change set sends
     * nothing, and the method returns null.
     */
    public ResponseObject ExecuteBatchRequest(ResponseObject response, AppStoreSet storeName) {
        ResponseObject res = null;

        try {

            ODataRequestChangeSet changeSet = (ODataRequestChangeSet) response.Content();
            if (changeSet.size() > 0) {
                batchReq = new ODataRequestParamBatchDefaultImpl();
                // add change set to batch
                batchReq.add(changeSet);
                //execute batch request
                ODataResponse batchResponse = offlineStores.get(storeName.getAppStoreName()).executeRequest(batchReq);
                // Success carries the raw batch response. Results of the single requests inside it
                // are left for the caller to inspect.
                res = new ResponseObject(ConfigManager.Status.Success, "Success", batchResponse);

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    /**
     * Flushes and then refreshes each named store in list order. The first exception stops the
     * loop and is reported with the name of the store being processed.
     */
    public ResponseObject Transmit(ArrayList<AppStoreSet> storeNames) {
        ResponseObject res;
        // Gives the catch block a store object to name even if the failure happens before the
        // first store has been assigned.
        AppStoreSet storeName = new AppStoreSet();
        try {
            for (AppStoreSet stName : storeNames) {
                storeName = stName;
                // Queued local requests are sent before refresh pulls the back-end data for the
                // same store.
                offlineStores.get(stName.getAppStoreName()).flushQueuedRequests();
                offlineStores.get(stName.getAppStoreName()).refresh();
                ClientLogManager.writeLogInfo(stName.getAppStoreName() + " store flushed / refreshed successfully");
            }
            res = new ResponseObject(ConfigManager.Status.Success, "", null);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
            ClientLogManager.writeLogError(storeName.getAppStoreName() + " store flush / refresh failed", e);
        }
        return res;
    }

    /**
     * Flushes one store and then reads its error archive. The result becomes Error only when an
     * archived entry's RequestURL contains "userset" in any case. For example, "/UserSet('A1')"
     * lowercases to "/userset('a1')" and matches.
     */
    public ResponseObject CheckErrorAfterChangePassword(AppStoreSet storeName) {
        ResponseObject res = null;
        try {
            ArrayList<AppStoreSet> storeNames = new ArrayList<>();
            storeNames.add(storeName);

            // A failed flush is returned as it is, and the archive is not read.
            res = Flush(storeNames);
            if (res != null) {
                if (!res.isError()) {
                    // ReadErrors reports a non-empty archive as Error, with the archived entities
                    // as its content. That is why Error here leads into the entity check.
                    res = ReadErrors(storeName);
                    if (res != null) {
                        //check whether any archived error belongs to a user request
                        if (res.isError()) {
                            List<ODataEntity> errorArchives = (List<ODataEntity>) res.Content();
                            // The result starts as Success, so archive entries unrelated to users
                            // do not fail the check.
                            res = new ResponseObject(ConfigManager.Status.Success);
                            for (ODataEntity entity : errorArchives) {
                                // RequestURL is turned into text with String.valueOf, so a missing
                                // value becomes "null" and does not match.
                                if (String.valueOf(entity.getProperties().get("RequestURL").getValue()).toLowerCase().contains("UserSet".toLowerCase())) {
                                    res.setError(true);
                                    res.setStatus(ConfigManager.Status.Error);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return res;
    }

    /**
     * Runs flushBG for each store in order and returns at the first one whose result is an error
     * or whose sync result reports a failed flush.
     */
    public ResponseObject FlushBG(ArrayList<AppStoreSet> storeNames) {
        // With an empty list, this Error result is returned with a new, empty sync result as its
        // content.
        ResponseObject res = new ResponseObject(ConfigManager.Status.Error);
        BackgroundSyncResult sync = new BackgroundSyncResult();
        try {
            for (AppStoreSet storeName : storeNames) {
                res = flushBG(storeName);
                if (res.Content() != null) {
                    sync = (BackgroundSyncResult) res.Content();
                    // A failed flush marks the result as an error even if its status was Success.
                    if (sync.isStoreFlushFail) {
                        res.setError(true);
                    }
                }
                if (res.isError()) {
                    //pass error to destination
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, res.getMessage());
                    // The early return keeps the failing store's own sync result as the content.
                    return res;
                }
            }//end of for each

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());

            ClientLogManager.writeLogError("background sync of store failed", e);
            sync.setStoreFlushFail(true);
            res.setMessage(e.getMessage());
        }
        // After the loop finishes, the content is the sync result of the last store processed.
        res.setContent(sync);
        return res;
    }

    /**
     * Runs a guarded background flush for one store. DataHelper.storeBGFlags holds "x" while a
     * sync of that store is running, so an overlapping call does not flush the same store twice.
     */
    public ResponseObject flushBG(AppStoreSet storeName) {
        ResponseObject res = new ResponseObject(ConfigManager.Status.Error);
        BackgroundSyncResult sync = new BackgroundSyncResult();
        try {
            //check flag
            if (!DataHelper.storeBGFlags.containsKey(storeName.getAppStoreName())) {
                DataHelper.storeBGFlags.put(storeName.getAppStoreName(), "");
            }
            if (!DataHelper.storeBGFlags.get(storeName.getAppStoreName()).equalsIgnoreCase("x")) {
                // The flag is set before the flush and cleared after the refresh steps finish.
                DataHelper.storeBGFlags.put(storeName.getAppStoreName(), "x");
                // When Flush fails, its Error result is kept, and refresh and the archive read are
                // skipped.
                res = Flush(storeName);
                if (!res.isError()) {
                    //refresh store
                    if (storeName.transactionalDataRefresh()) {
                        // Runs only for stores flagged for transactional refresh. A failed
                        // refresh is returned as it is; otherwise the status comes from
                        // ReadErrors. Either error marks the sync as a flush failure.
                        res = Refresh(storeName);
                        if (!res.isError()) res = ReadErrors(storeName);
                        if (res.isError()) {
                            sync.setStoreFlushFail(true);
                        }
                    }
                }
                //change flag
                DataHelper.storeBGFlags.put(storeName.getAppStoreName(), "");
            } else {
                // A busy store returns Success status, while the sync result reports the worker as
                // failed with its message.
                res = new ResponseObject(ConfigManager.Status.Success);
                sync.setWorkerFailed(true);
                sync.setWorkerFailedMsg("Worker goes to fail");
                res.setMessage("Worker goes to fail");
                res.setContent(sync);
            }//end of if
        } catch (Exception e) {
            // Exceptions are logged to both loggers and reported as a failed flush.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, storeName.getAppStoreName() + " store flush failed. Error: " + e.getMessage());
            //write error to client logger
            ClientLogManager.writeLogError("Background sync of " + storeName.getAppStoreName() + " store failed", e);
            sync.setStoreFlushFail(true);
            res.setContent(sync);
            res.setMessage(e.getMessage());
        }
        // On every path the content ends up as this method's sync result, replacing any content
        // set by Flush, Refresh or ReadErrors. For example, an archive entity list returned by
        // ReadErrors is replaced by a sync result with the flush-failed flag set.
        res.setContent(sync);
        return res;
    }

    /**
     * Flushes the stores in order and stops at the first error. It returns the last store's
     * result, or null for an empty list.
     */
    public ResponseObject Flush(ArrayList<AppStoreSet> storeNames) {
        ResponseObject res = null;
        try {
            for (AppStoreSet storeName : storeNames) {
                res = Flush(storeName);
                if (res.isError()) {
                    //stop further processing
                    break;
                }
            }
            //write success to client logger
            ClientLogManager.writeLogInfo("Stores flush completed");
        } catch (Exception e) {
            // An exception here becomes a bare Error result without a sync result.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            //pass error to destination
            res = new ResponseObject(ConfigManager.Status.Error);
            //write error to client logger
            ClientLogManager.writeLogError("stores flush failed", e);
        }
        return res;
    }

    /**
     * Sends queued requests of one store, only when the store is open and its request queue is not
     * empty. A store that is missing, closed or has nothing queued still counts as Success.
     */
    public ResponseObject Flush(AppStoreSet storeName) {

        ResponseObject res;
        BackgroundSyncResult sync = new BackgroundSyncResult();
        try {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Checking pending requests for " + storeName.getAppStoreName() + " store before flushing");
            // The null check comes first, so a closed store is never asked for its queue state.
            if (offlineStores.get(storeName.getAppStoreName()) != null
                    && !offlineStores.get(storeName.getAppStoreName()).getRequestQueueIsEmpty()) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Pending requests found for " + storeName.getAppStoreName() + " store. Starting flush");
                offlineStores.get(storeName.getAppStoreName()).flushQueuedRequests();
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Flushing " + storeName.getAppStoreName() + " store completed");
                //write success to client logger

                ClientLogManager.writeLogInfo("flushing " + storeName.getAppStoreName() + " store completed");
            } else {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "No pending requests found for " + storeName.getAppStoreName() + " store");
            }
            // Success carries no content. Only a failure sets a sync result.
            res = new ResponseObject(ConfigManager.Status.Success);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, storeName.getAppStoreName() + " store flush failed. Error: " + e.getMessage());
            //pass error to destination
            res = new ResponseObject(ConfigManager.Status.Error);
            // On failure the content is a sync result with the flush-failed flag, which flushBG
            // and FlushBG read.
            sync.setStoreFlushFail(true);
            res.setContent(sync);
            //write error to client logger
            ClientLogManager.writeLogError("store flush failed", e);
        }
        return res;
    }

    /**
     * Refreshes stores in list order. Each store's outcome goes to that store's own logs, and the
     * returned object reports Success once the loop completes.
     */
    public ResponseObject Refresh(ArrayList<AppStoreSet> storeNames) {
        ResponseObject res;
        try {
            for (AppStoreSet storeName : storeNames) {
                res = Refresh(storeName);
            }

            //write success to client logger
            ClientLogManager.writeLogInfo("Stores refreshing Completed");
            res = new ResponseObject(ConfigManager.Status.Success, "", null);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
            //write error to client logger
            ClientLogManager.writeLogError("stores refresh failed", e);
        }
        return res;
    }

    /**
     * Refreshes one store when it is open. A missing or closed store is only logged and still
     * reported as Success.
     */
    public ResponseObject Refresh(AppStoreSet storeName) {
        ResponseObject res;
        BackgroundSyncResult sync = new BackgroundSyncResult();
        try {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Checking " + storeName.getAppStoreName() + " store available or not");

            if (offlineStores.get(storeName.getAppStoreName()) != null) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Store " + storeName.getAppStoreName() + " available. Starting refresh");
                offlineStores.get(storeName.getAppStoreName()).refresh();

                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Refreshing " + storeName.getAppStoreName() + " store completed");

                //write success to client logger
                ClientLogManager.writeLogInfo(storeName.getAppStoreName() + " store refreshed successfully");
            } else {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Debug, "Store " + storeName.getAppStoreName() + " not available");
            }
            res = new ResponseObject(ConfigManager.Status.Success, "", null);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, storeName.getAppStoreName() + " store refresh failed. Error: " + e.getMessage());
            //pass error to destination
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
            // On failure the content is a sync result carrying the refresh-failed flag and the
            // exception text.
            sync.setStoreRefreshFail(true);
            sync.setWorkerFailedMsg(e.getMessage());
            res.setContent(sync);
            //write error to client logger
            ClientLogManager.writeLogError(storeName.getAppStoreName() + " store refresh failed", e);

        }
        return res;
    }

    /**
     * Reads the ErrorArchive entity set. A non-empty archive is reported as Error with the message
     * "Error Data in Archive" and the list of entities as content, and an empty archive as
     * Success. Callers use this Error status to find entries to inspect or delete.
     */
    public ResponseObject ReadErrors(AppStoreSet storeName) {
        ResponseObject res = null;
        try {
            res = executeReadEntitySet("ErrorArchive", storeName);
            // A failed read is returned as it is, with null content, before any archive data is
            // looked at.
            if (res.isError()) {
                return res;
            }
            if (!res.isError() && res.Content() != null) {
                ODataResponseSingle result = (ODataResponseSingle) res.Content();
                // Only an entity-set payload is inspected. Any other successful payload falls
                // through to Success.
                if (result.getPayloadType() == ODataPayload.Type.EntitySet) {
                    ODataEntitySet entitySet = (ODataEntitySet) result.getPayload();
                    if (entitySet.getEntities().size() > 0) {
                        // The read's response object is reused, and its status is switched to
                        // Error so it can carry the entity list.
                        res.setStatus(ConfigManager.Status.Error);
                        res.setMessage("Error Data in Archive");
                        res.setContent(entitySet.getEntities());
                        return res;
                    }
                }
            }
            res = new ResponseObject(ConfigManager.Status.Success, "", null);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            // If the read already produced a result, that result is kept rather than replaced by
            // the exception.
            if (res == null) {
                res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
            }
        }
        return res;
    }

    /**
     * For each store, deletes every archived error entity through createUpdateEntity in Delete
     * mode. The result of each single delete is not checked.
     */
    public ResponseObject DeleteErrors(ArrayList<AppStoreSet> storeNames) {
        ResponseObject res = null;
        try {
            for (AppStoreSet storeName : storeNames) {
                res = ReadErrors(storeName);
                if (res.isError()) {
                    List<ODataEntity> errArchives = (List<ODataEntity>) res.Content();
                    for (ODataEntity entity : errArchives) {
                        createUpdateEntity(entity, storeName, "ErrorArchive", AppSettings.EntityMode.Delete);
                    }
                }
            }
            // After the loop the last result is reset to Success with no content.
            res.setStatus(ConfigManager.Status.Success);
            res.setError(false);
            res.setContent(null);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    /**
     * Deletes the archived error entities whose resource path equals url. The errorEntity argument
     * is not used.
     */
    public ResponseObject DeleteSingleError(AppStoreSet storeName, String url, ODataEntity errorEntity) {
        ResponseObject res = null;
        try {
            res = ReadErrors(storeName);
            if (res.isError()) {
                List<ODataEntity> errArchives = (List<ODataEntity>) res.Content();
                for (ODataEntity entity : errArchives) {
                    // Every matching entry is deleted, and the result of the last delete is kept.
                    if (entity.getResourcePath().equals(url)) {
                        res = createUpdateEntity(entity, storeName, url, AppSettings.EntityMode.Delete);
                    }
                }
            }
            // When nothing matched, the ReadErrors result is returned as it is: Error status with
            // the archive list as content.
            if (!res.isError()) {
                res.setStatus(ConfigManager.Status.Success);
                res.setError(false);
                res.setContent(null);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    /**
     * Refreshes the services listed in Collections.REFRESH_SERVICES on one store, only when
     * refreshFirst is true. Otherwise it returns Success with "Nothing to Refresh".
     */
    public ResponseObject Refresh(AppStoreSet storeName, boolean refreshFirst) {
        ResponseObject res = null;
        try {
            if (!refreshFirst) {
                res = new ResponseObject(ConfigManager.Status.Success, "Nothing to Refresh", null);
                return res;
            }
            if (Collections.REFRESH_SERVICES.size() > 0) {
                for (String service : Collections.REFRESH_SERVICES.values()) {
                    // A failed service refresh is logged and recorded as Error, and the loop goes
                    // on to the remaining services, so the last failure is the one returned.
                    try {
                        // Each map value is passed to refresh(String), and the map keys are not
                        // used.
                        offlineStores.get(storeName.getAppStoreName()).refresh(service);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
                    }
                }
            }
            if (res == null) {
                res = new ResponseObject(ConfigManager.Status.Success, "", null);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    /**
     * Reports Warning if any open store still has queued requests and Success if none has. Closed
     * or missing stores are skipped.
     */
    public ResponseObject pendingRequestsExist(ArrayList<AppStoreSet> storeNames) {
        ResponseObject res;
        try {
            boolean pending = false;
            for (AppStoreSet storeName : storeNames) {

                if (offlineStores.get(storeName.getAppStoreName()) == null) {
                    continue;
                }
                pending = !offlineStores.get(storeName.getAppStoreName()).getRequestQueueIsEmpty();
                if (pending) {
                    // Checking stops at the first store with pending requests.
                    break;
                }
            }

            if (pending) {
                //pending data is available
                res = new ResponseObject(ConfigManager.Status.Warning, ctxMain.getString(R.string.pendingRequestServer_text), null);

            } else {
                //pending data is not available
                res = new ResponseObject(ConfigManager.Status.Success, ctxMain.getString(R.string.no_pendingRequestServer_text), null);
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            // The error message also comes from ctxMain, so a context must have been set before
            // this call.
            res = new ResponseObject(ConfigManager.Status.Error, ctxMain.getString(R.string.errorServer_text), null);
        }
        return res;
    }

    /**
     * Runs a create, update or delete of one entity on the named store. entitySetName is used only
     * by create, while update and delete address the entity itself.
     */
    public ResponseObject createUpdateEntity(ODataEntity entity, AppStoreSet storeName, String entitySetName, AppSettings.EntityMode entityMode) {
        ResponseObject res = null;
        try {
            ODataResponseSingle response = null;

            if (entityMode == AppSettings.EntityMode.Create) {
                response = offlineStores.get(storeName.getAppStoreName()).executeCreateEntity(entity, entitySetName, null);
            } else if (entityMode == AppSettings.EntityMode.Update) {
                response = offlineStores.get(storeName.getAppStoreName()).executeUpdateEntity(entity, null);
            } else if (entityMode == AppSettings.EntityMode.Delete) {
                response = offlineStores.get(storeName.getAppStoreName()).executeDeleteEntity(entity, null);
            }

            // Success needs a response whose payload is not an error. The content stays null in
            // both outcomes.
            if (response != null && response.getPayloadType() != ODataPayload.Type.Error) {
                // request executed successfully
                res = new ResponseObject(ConfigManager.Status.Success, "Success", null);
            } else {
                // error occurred during execution of the request
                ODataErrorDefaultImpl err = (ODataErrorDefaultImpl) response.getPayload();
                // For example, a store error "Entity not found" gives "Unable to perform requested
                // action as Entity not found".
                res = new ResponseObject(ConfigManager.Status.Error, "Unable to perform requested action as " + err.getMessage(), null);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    /**
     * Closes one store and marks it closed. A store missing from the map throws, and that becomes
     * an Error result.
     */
    public ResponseObject CloseStore(AppStoreSet storeName) {
        ResponseObject res;
        try {
            //close the store
            offlineStores.get(storeName.getAppStoreName()).closeStore();
            // The null entry lets openOfflineStore reopen the store later.
            offlineStores.put(storeName.getAppStoreName(), null);
            res = new ResponseObject(ConfigManager.Status.Success, "", null);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    /**
     * Closes every open store from AppStoreSet.getAllStores. The first close that throws stops the
     * remaining closes and returns Error.
     */
    public ResponseObject CloseAllStores() {
        ResponseObject res;
        try {
            for (AppStoreSet allStores : AppStoreSet.getAllStores()) {
                // Closed or never-opened entries are skipped.
                if (offlineStores.get(allStores.getAppStoreName()) != null) {
                    //close the store
                    offlineStores.get(allStores.getAppStoreName()).closeStore();
                    offlineStores.put(allStores.getAppStoreName(), null);
                }
            }
            res = new ResponseObject(ConfigManager.Status.Success, "", null);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    //------------------------------Mutable statements--------------------//

    //create update using batch request
    public ResponseObject BatchWOCreateUpdate(ResponseObject response, AppStoreSet storeName) {
        ResponseObject res = null;
        ODataRequestParamBatch batchRequest = null;
        ODataRequestChangeSet changeSet = null;
        try {
            ODataRequestParamSingleDefaultImpl requestWOItem = null;
            ODataRequestParamSingleDefaultImpl requestOPRItem = null;
            // The counter goes up once per request added, so each request in the change set gets
            // its own content ID.
            int contentId = 1;

            if (!response.isError()) {
                WOEntity wo = (WOEntity) response.Content();

                ODataEntity payload = wo.getEntityWO();
                batchRequest = new ODataRequestParamBatchDefaultImpl();
                changeSet = new ODataRequestChangeSetDefaultImpl();

                //START - WO Header
                requestWOItem = new ODataRequestParamSingleDefaultImpl();
                // getMode sends a header whose key starts with ConfigManager.LOCAL_ID as Create
                // and any other header as Update.
                requestWOItem.setMode(getMode((String) payload.getProperties().get(ConfigManager.WO_KEY_FIELD).getValue()));
                requestWOItem.setResourcePath("WoHeaderSet");
                requestWOItem.setPayload(payload);
                requestWOItem.setContentID(String.valueOf(contentId++));

                changeSet.add(requestWOItem);

                //START - WO Opr
                List<OprEntity> oprs = wo.getEntityOprs();
                // A null operation list is treated as empty, so a header alone can be sent.
                if (oprs == null) {
                    oprs = new ArrayList<OprEntity>();
                }
                for (OprEntity opr : oprs) {
                    ODataEntity oprPayLoad = opr.getEntityOpr();

                    // Properties are allocated on the operation entity before RoutingNum and
                    // Counter are read from it.
                    offlineStores.get(storeName.getAppStoreName()).allocateProperties(oprPayLoad, ODataStore.PropMode.All);
                    String routingNum = (String) oprPayLoad.getProperties().get("RoutingNum").getValue();
                    String counter = (String) oprPayLoad.getProperties().get("Counter").getValue();

                    requestOPRItem = new ODataRequestParamSingleDefaultImpl();
                    requestOPRItem.setMode(getMode((String) oprPayLoad.getProperties().get(ConfigManager.OPR_KEY_FIELD1).getValue()));
                    // For example, RoutingNum "10" and Counter "2" give
                    // WOOperationSet(RoutingNum='10', Counter='2').
                    requestOPRItem.setResourcePath("WOOperationSet(RoutingNum='" + routingNum + "', Counter='" + counter + "')");
                    requestOPRItem.setPayload(oprPayLoad);
                    requestOPRItem.setContentID(String.valueOf(contentId++));

                    changeSet.add(requestOPRItem);

                    //START - WO Opr PRT
                    List<ODataEntity> prts = opr.getEntityPRTs();
                    for (ODataEntity prt : prts) {
                        offlineStores.get(storeName.getAppStoreName()).allocateProperties(prt, ODataStore.PropMode.All);
                        String prtRoutingNum = (String) prt.getProperties().get("RoutingNum").getValue();
                        String prtItem = (String) prt.getProperties().get("Item").getValue();

                        ODataRequestParamSingleDefaultImpl requestPRTItem = new ODataRequestParamSingleDefaultImpl();
                        // PRT items are sent as Create, whatever their key values are.
                        requestPRTItem.setMode(ODataRequestParamSingle.Mode.Create);
                        requestPRTItem.setResourcePath("WOOperationSet(RoutingNum='" + prtRoutingNum + "', Item='" + prtItem + "')");
                        requestPRTItem.setPayload(prt);
                        requestPRTItem.setContentID(String.valueOf(contentId++));

                        changeSet.add(requestPRTItem);
                    }
                    //END - WO Opr PRT
                }
                //END - WO Opr
            }

            // Only a non-empty change set is sent. The batch response is not read, so Success
            // means only that executeRequest returned without throwing.
            if (changeSet.size() > 0) {
                batchRequest.add(changeSet);
                offlineStores.get(storeName.getAppStoreName()).executeRequest(batchRequest);
                res = new ResponseObject(ConfigManager.Status.Success, null, null);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            res = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return res;
    }

    /**
     * Chooses the request mode from a key value. A key beginning with ConfigManager.LOCAL_ID gives
     * Create, and any other key gives Update. A null key is logged, and null is returned.
     */
    private ODataRequestParamSingle.Mode getMode(String keyValue) {
        ODataRequestParamSingle.Mode res = null;
        try {
            if (keyValue.startsWith(ConfigManager.LOCAL_ID)) {
                res = ODataRequestParamSingle.Mode.Create;
            } else {
                res = ODataRequestParamSingle.Mode.Update;
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return res;
    }

    /**
     * Creates an empty entity of the given type, with resoucePath used for both path arguments,
     * and allocates all of its properties and navigation properties through the named store. It is
     * returned as Success content.
     */
    public ResponseObject getEntityWithAllocatedProperties(String entityName, String resoucePath, AppStoreSet storeName) {
        ResponseObject response;
        ODataEntityDefaultImpl newEntity = new ODataEntityDefaultImpl(entityName);
        newEntity.setResourcePath(resoucePath, resoucePath);
        try {
            offlineStores.get(storeName.getAppStoreName()).allocateProperties(newEntity, ODataStore.PropMode.All);
            offlineStores.get(storeName.getAppStoreName()).allocateNavigationProperties(newEntity);
            response = new ResponseObject(ConfigManager.Status.Success, null, newEntity);
        } catch (ODataException e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            response = new ResponseObject(ConfigManager.Status.Error, e.getMessage(), null);
        }
        return response;
    }

    /**
     * Sets the shared static context through an instance method. This affects every later reopen
     * and message lookup.
     */
    public void setCtxMain(Context ctxMain) {
        OfflineManager.ctxMain = ctxMain;
    }
}
