/*
 * Routes entity reads, saves, flushes, refreshes and error handling from callers to the offline
 * store through OfflineManager, and routes a smaller set of online reads and saves through
 * OnlineManager. Offline reads go through getEntities, which finds a store in TableConfigSet and
 * passes the resource path to executeRequest. executeRequest unwraps the payload into a list of
 * entities, a single entity or a raw string. Saves build or load an entity, let the BaseEntity
 * copy its fields into it, then write it with the entity's mode. The private RemoveUnRequired
 * routines build "ne" filters from valid-list sets and delete the rows those filters return, child
 * rows first, skipping rows marked as in error. One shared instance is reached through
 * getInstance, and each result comes back as a ResponseObject whose isError flag callers check
 * before reading Content.
 */
package com.jalvetro.myjobcard.data;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.services.OfflineManager;
import com.jalvetro.myjobcard.services.online.OnlineManager;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.ErrorObject;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ValidObject;
import com.jalvetro.myjobcard.types.WOConfirmation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent;
import com.jalvetro.myjobcard.types.attachment.UploadNotificationAttachmentContent;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.ChangeSet;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.Property;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataEntitySet;
import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.ODataRawValue;
import com.sap.smp.client.odata.store.ODataResponseSingle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataHelper {
    /**
     * Static, so every caller sees the same value whatever instance it holds; it starts as false
     * and this class never changes it.
     */
    public static boolean isBGFlushInProgress = false;
    /**
     * The single instance handed out by getInstance; it stays null until the first call.
     */
    private static DataHelper dataHelper;
    /**
     * Public static map of string flags shared across callers; it starts empty and this class
     * neither reads nor writes it.
     */
    public static HashMap<String, String> storeBGFlags=new HashMap<>();
    /**
     * Fetched once in the constructor and used for every offline read, write, flush, refresh and
     * error call below.
     */
    private OfflineManager offlineManager = null;
    /**
     * Fetched once in the constructor and used only by the online download and save methods near
     * the end of the class.
     */
    private OnlineManager onlineManager = null;


    /**
     * Package-private, so code outside this package can only get an instance through getInstance.
     * Both managers are taken from their own getInstance calls.
     */
    DataHelper() {

        this.offlineManager = OfflineManager.getInstance();
        this.onlineManager = OnlineManager.getInstance();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * both managers are bound once for the life of the process.
     */
    public static DataHelper getInstance() {
        if (dataHelper == null) {
            dataHelper = new DataHelper();
        }
        return dataHelper;

    }
    /**
     * Public entry for offline saves. Any response from saveToStore, error or not, is passed back
     * unchanged. A null result becomes a plain Error response. An exception is logged and its
     * message is returned inside an Error response.
     */
    public ResponseObject saveEntity(BaseEntity entityObj, String storeID, String entityType, String entityResourcePath) {
        ResponseObject response = null;
        try {
            response = saveToStore(entityObj, storeID, entityType, entityResourcePath);

            if (response != null) {
                return response;
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }

        return new ResponseObject(ConfigManager.Status.Error);
    }

    /**
     * Gets a base entity, lets the BaseEntity copy its fields into it, then hands the entity to
     * createUpdateEntity with the object's mode. Each step runs only if the previous one did not
     * fail, so the first failure's response is what is returned.
     */
    private ResponseObject saveToStore(BaseEntity entityObj, String storeID, String entityType, String entityResourcePath) {
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
        try {

            ODataEntity localEntity = null;
            // The store is looked up once by storeID. It is used for allocating a new entity and
            // for the final write, so both steps go to the same store.
            AppStoreSet storeSet = TableConfigSet.getStore(storeID);
            // Create asks the offline manager for a fresh entity with allocated properties. Update
            // and Delete instead read the existing row at entityResourcePath, and the cast below
            // expects a single entity, which executeRequest returns for an Entity payload.
            if (entityObj.getMode() == AppSettings.EntityMode.Create) {
                response = offlineManager.getEntityWithAllocatedProperties(entityType, storeID, storeSet);
            } else {
                response = getEntities(storeID, entityResourcePath);
            }

            if (!response.isError()) {
                localEntity = (ODataEntity) response.Content();

                // Delete skips the field copy, so the row read from the store is passed to
                // createUpdateEntity unchanged.
                if (entityObj.getMode() != AppSettings.EntityMode.Delete) {
                    response = entityObj.toEntity(localEntity);

                    if (!response.isError()) {
                        localEntity = (ODataEntity) response.Content();
                        // The same path is given for both arguments, so the entity is written back
                        // under the exact path the caller passed in.
                        localEntity.setResourcePath(entityResourcePath, entityResourcePath);
                    }
                }

                // Runs only when every earlier step succeeded. The mode decides whether
                // createUpdateEntity creates, updates or deletes.
                if (!response.isError())
                    response = offlineManager.createUpdateEntity(localEntity, storeSet, entityResourcePath, entityObj.getMode());
            }
        } catch (Exception ex) {
            // An exception anywhere in the chain is logged and returned as an Error response
            // carrying the message, not rethrown.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }

        return response;
    }

    /**
     * Reads ValidWoListSet and builds a WoHeaderSet filter that excludes every listed work order
     * number. For each header that filter returns and that is not in error, it deletes the child
     * rows of several sets, then the header. Each child set has its own try block, so a failure in
     * one set is logged and the next set is still processed.
     */
    private ResponseObject RemoveUnRequiredWorkOrder() {
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);

        try {
            List<ODataEntity> entities = new ArrayList<>();
            // Starts as the bare set name. The filter and select clauses are appended to it below
            // to form the header query.
            String resourcePath = "WoHeaderSet";
            // The valid-list set name serves as both the store lookup name and the resource path,
            // so the whole set is read without a filter.
            response = getEntities("ValidWoListSet", "ValidWoListSet");
            if (response.isError()) {
                return response;
            }

            List<ODataEntity> validWOList = (List<ODataEntity>) response.Content();
            // Counts rows so the first one adds "?$filter=" and every row except the last adds "
            // and ". For valid numbers W1 and W2 the path becomes
            // "WoHeaderSet?$filter=WorkOrderNum ne 'W1' and WorkOrderNum ne 'W2'".
            int count = 0;
            for (ODataEntity localEntity : validWOList) {
                ValidObject valObj = new ValidObject(localEntity);
                ++count;
                if (count == 1) {
                    resourcePath += "?$filter=";
                }

                resourcePath += "WorkOrderNum ne '" + valObj.getWoNum() + "'";

                if (count < validWOList.size()) {
                    resourcePath += " and ";
                }
            }

            // With an empty valid list no filter was built, so nothing is deleted and the method
            // returns the successful read of the valid list.
            if (validWOList.size() > 0) {
                entities = new ArrayList<ODataEntity>();
                // The "&" joins correctly only because this branch requires at least one valid
                // row, so "?$filter=" is always present. Only the three properties used below are
                // selected.
                resourcePath += "&$select=WorkOrderNum,ObjectNumber,ErrorEntity";
                response = getEntities("WoHeaderSet", resourcePath);
                if (response.isError()) {
                    return response;
                }
                entities = (List<ODataEntity>) response.Content();

                for (ODataEntity wo : entities) {

                    // Reads the inErrorState annotation of the Offline vocabulary. A value of
                    // "yes", in any letter case, marks the row as failed in the store.
                    String value = wo.getAnnotation("com.sap.vocabularies.Offline.v1", "inErrorState");
                    String woNum = String.valueOf(wo.getProperties().get("WorkOrderNum").getValue());
                    String errorEntityText = String.valueOf(wo.getProperties().get("ErrorEntity").getValue());
                    // parseBoolean gives true only for the text "true" in any case. Any other text
                    // gives false.
                    boolean error = Boolean.parseBoolean(errorEntityText);

                    // Headers with no number, an error annotation or ErrorEntity true are skipped,
                    // and so are all their child rows.
                    if (woNum == null || woNum.isEmpty() || (value != null && value.equalsIgnoreCase("yes")) || error)// it is in error state
                    {
                        continue;
                    }


                    try {
                        // Reads the operations of this work order, keeping only the fields needed
                        // to find their WOPRTCollection rows and to rebuild their paths.
                        String str = "WOOperationCollection?$filter=WorkOrderNum eq '" + woNum + "'&$select=OperationNum,PlannofOpera,WorkOrderNum";
                        ResponseObject childResponse = getEntities("WOOperationCollection", str);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();
                            for (ODataEntity operation : list) {
                                String operationNum = String.valueOf(operation.getProperties().get("OperationNum").getValue());
                                String routingNum = String.valueOf(operation.getProperties().get("PlannofOpera").getValue());
                                // An operation's WOPRTCollection rows are matched by order and
                                // routing number, and they are deleted before the operation
                                // itself.
                                if (operationNum != null && !operationNum.isEmpty()) {
                                    String resourcePathForSubroutine = "WOPRTCollection?$filter=Order eq '" + woNum + "' and RoutingNum eq '" + routingNum + "'";
                                    ResponseObject subresponse = getEntities("WOPRTCollection", resourcePathForSubroutine);

                                    if (subresponse != null) {
                                        if (!subresponse.isError()) {
                                            List<ODataEntity> prtEntities = (List<ODataEntity>) subresponse.Content();
                                            for (ODataEntity prtEntity : prtEntities) {
                                                // The result of each WOPRTCollection delete is
                                                // dropped. A failure there does not stop the
                                                // operation delete below.
                                                offlineManager.createUpdateEntity(prtEntity, TableConfigSet.getStore("WOPRTCollection"), resourcePathForSubroutine, AppSettings.EntityMode.Delete);
                                            }
                                        }
                                    }

                                }

                                // Only operations that carry an etag get their resource path
                                // rebuilt from Operation's local path before the delete. The
                                // others keep the path they were read with.
                                if (operation.getEtag() != null) {
                                    Operation operationObj = new Operation(operation, AppSettings.FetchLevel.Header);
                                    String operationResourcePath = operationObj.getLocalEntityResourcePath();
                                    operation.setResourcePath(operationResourcePath, operationResourcePath);
                                }
                                // The operation is deleted after its WOPRTCollection rows, using
                                // the store configured for WOOperationCollection.
                                offlineManager.createUpdateEntity(operation, TableConfigSet.getStore("WOOperationCollection"), str, AppSettings.EntityMode.Delete);
                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // Components are matched by work order alone, so components of every
                        // operation of this order are deleted.
                        String str = "WoComponentSet?$filter=WorkOrderNum eq '" + woNum + "'&$select=WorkOrderNum,OperAct,Item";
                        ResponseObject childResponse = getEntities("WoComponentSet", str);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();
                            for (ODataEntity component : list) {
                                // Same etag rule as for operations: the path is rebuilt from
                                // Components only when the row has an etag.
                                if (component.getEtag() != null) {
                                    Components componentEntity = new Components(component, AppSettings.FetchLevel.Header);
                                    String componentResourcePath = componentEntity.getLocalEntityResourcePath();
                                    component.setResourcePath(componentResourcePath, componentResourcePath);
                                }

                                offlineManager.createUpdateEntity(component, TableConfigSet.getStore("WoComponentSet"), str, AppSettings.EntityMode.Delete);
                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {

                        // Object rows are deleted as read, with no path rebuild.
                        String str1 = "WoObjectSet?$filter=WorkOrderNum eq '" + woNum + "'";
                        ResponseObject childResponse = getEntities("WoObjectSet", str1);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();
                            for (ODataEntity woObject : list) {
                                offlineManager.createUpdateEntity(woObject, TableConfigSet.getStore("WoObjectSet"), str1, AppSettings.EntityMode.Delete);
                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // History rows are deleted as read, with no path rebuild.
                        String str = "WoHistorySet?$filter=WorkOrderNum eq '" + woNum + "'";
                        ResponseObject childResponse = getEntities("WoHistorySet", str);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();
                            for (ODataEntity history : list) {
                                offlineManager.createUpdateEntity(history, TableConfigSet.getStore("WoHistorySet"), str, AppSettings.EntityMode.Delete);
                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // Pending rows are deleted as read, with no path rebuild.
                        String str = "WoPendingSet?$filter=WorkOrderNum eq '" + woNum + "'";
                        ResponseObject childResponse = getEntities("WoPendingSet", str);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();
                            for (ODataEntity pending : list) {
                                offlineManager.createUpdateEntity(pending, TableConfigSet.getStore("WoPendingSet"), str, AppSettings.EntityMode.Delete);
                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // For each notification header of this work order, four child collections
                        // are deleted first, then the header.
                        String str = "WoNotificationHeaderSet?$filter=WorkOrderNum eq '" + woNum + "'";
                        ResponseObject childResponse = getEntities("WoNotificationHeaderSet", str);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();

                            for (ODataEntity notificationheader : list) {

                                // The four child deletes below run only when the header has a
                                // non-empty notification number. The header itself is deleted in
                                // either case.
                                String notificationNum = String.valueOf(notificationheader.getProperties().get("Notification").getValue());
                                if (notificationNum != null && !notificationNum.isEmpty()) {
                                    try {

                                        String subStr = "WONotificationItemCollection?$filter=Notification eq '" + notificationNum + "'";
                                        // The child queries resolve their store through the header
                                        // set's name. Only the deletes use each child collection's
                                        // own store entry.
                                        ResponseObject nestedresponse = getEntities("WoNotificationHeaderSet", subStr);
                                        if (nestedresponse != null) {
                                            if (!nestedresponse.isError()) {
                                                List<ODataEntity> childObjs = (List<ODataEntity>) nestedresponse.Content();
                                                // The inner try covers the delete loop, so a failing
                                                // delete stops the rest of that collection but not
                                                // the next collection.
                                                try {
                                                    for (ODataEntity notificationItem : childObjs) {

                                                        offlineManager.createUpdateEntity(notificationItem, TableConfigSet.getStore("WONotificationItemCollection"), subStr, AppSettings.EntityMode.Delete);


                                                    }
                                                } catch (Exception ex) {
                                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                    }

                                    try {

                                        String subStr = "WONotificationItemCausesCollection?$filter=Notification eq '" + notificationNum + "'";
                                        // Causes are matched by notification number only, so
                                        // causes under every item of the notification are removed.
                                        ResponseObject nestedresponse = getEntities("WoNotificationHeaderSet", subStr);
                                        if (nestedresponse != null) {
                                            if (!nestedresponse.isError()) {
                                                List<ODataEntity> childObjs = (List<ODataEntity>) nestedresponse.Content();
                                                try {
                                                    for (ODataEntity cause : childObjs) {

                                                        offlineManager.createUpdateEntity(cause, TableConfigSet.getStore("WONotificationItemCausesCollection"), subStr, AppSettings.EntityMode.Delete);


                                                    }
                                                } catch (Exception ex) {
                                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                    }


                                    try {

                                        String subStr = "WONotificationTaskCollection?$filter=Notification eq '" + notificationNum + "'";
                                        // Tasks are matched by notification number only and
                                        // deleted as read.
                                        ResponseObject nestedresponse = getEntities("WoNotificationHeaderSet", subStr);
                                        if (nestedresponse != null) {
                                            if (!nestedresponse.isError()) {
                                                List<ODataEntity> childObjs = (List<ODataEntity>) nestedresponse.Content();
                                                try {
                                                    for (ODataEntity task : childObjs) {

                                                        offlineManager.createUpdateEntity(task, TableConfigSet.getStore("WONotificationTaskCollection"), subStr, AppSettings.EntityMode.Delete);


                                                    }
                                                } catch (Exception ex) {
                                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                    }

                                    try {

                                        String subStr = "WONotificationActivityCollection?$filter=Notification eq '" + notificationNum + "'";
                                        // Activities are matched by notification number only and
                                        // deleted as read.
                                        ResponseObject nestedresponse = getEntities("WoNotificationHeaderSet", subStr);
                                        if (nestedresponse != null) {
                                            if (!nestedresponse.isError()) {
                                                List<ODataEntity> childObjs = (List<ODataEntity>) nestedresponse.Content();
                                                try {
                                                    for (ODataEntity activity : childObjs) {

                                                        offlineManager.createUpdateEntity(activity, TableConfigSet.getStore("WONotificationActivityCollection"), subStr, AppSettings.EntityMode.Delete);


                                                    }
                                                } catch (Exception ex) {
                                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                    }
                                }

                                // The header is deleted after its children, even if some child
                                // queries or deletes failed and were only logged.
                                offlineManager.createUpdateEntity(notificationheader, TableConfigSet.getStore("WoNotificationHeaderSet"), str, AppSettings.EntityMode.Delete);
                            }
                        }

                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // Confirmations of this work order are deleted next.
                        String childResource = "WOConfirmationSet?$filter=WorkOrderNum eq '" + woNum + "'";
                        ResponseObject childResponse = getEntities("WOConfirmationSet", childResource);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();
                            for (ODataEntity confirmation : list) {

                                // Unlike the etag-guarded cases, every confirmation gets its path
                                // rebuilt from WOConfirmation before the delete.
                                WOConfirmation woConfirmation = new WOConfirmation(confirmation);
                                String resoursePath = woConfirmation.getLocalEntityResourcePath();
                                confirmation.setResourcePath(resoursePath, resoursePath);

                                offlineManager.createUpdateEntity(confirmation, TableConfigSet.getStore("WOConfirmationSet"), childResource, AppSettings.EntityMode.Delete);


                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // Component issue rows are deleted as read, with no path rebuild.
                        String str = "WOComponentIssueSet?$filter=WorkOrderNum eq '" + woNum + "'";
                        ResponseObject childResponse = getEntities("WOComponentIssueSet", str);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();

                            for (ODataEntity issues : list) {
                                offlineManager.createUpdateEntity(issues, TableConfigSet.getStore("WOComponentIssueSet"), str, AppSettings.EntityMode.Delete);

                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // Measurement readings are not keyed by work order. They are found through
                        // the header's ObjectNumber matched against WOObjectNum.
                        String objectNumber = String.valueOf(wo.getProperties().get("ObjectNumber").getValue());
                        if (objectNumber != null && !objectNumber.isEmpty()) {
                            String childResourcePath = "MeasurementPointReadingSet?$filter=WOObjectNum eq '" + objectNumber + "'";
                            ResponseObject childResponse = getEntities("MeasurementPointReadingSet", childResourcePath);

                            if (childResponse != null && !childResponse.isError()) {
                                List<ODataEntity> readingPoints = (List<ODataEntity>) childResponse.Content();
                                for (ODataEntity measurementPoint : readingPoints) {
                                    offlineManager.createUpdateEntity(measurementPoint, TableConfigSet.getStore("MeasurementPointReadingSet"), childResourcePath, AppSettings.EntityMode.Delete);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }


                    // The header path is rebuilt from a WorkOrder built only from the number, and
                    // only when the header has an etag.
                    if (wo.getEtag() != null) {
                        WorkOrder workOrder = new WorkOrder(woNum);
                        String resoursePath = workOrder.getLocalEntityResourcePath();
                        wo.setResourcePath(resoursePath, resoursePath);
                    }
                    // Only the header delete is stored in response. The method's result therefore
                    // reflects the last header processed, not the child deletes.
                    response = offlineManager.createUpdateEntity(wo, TableConfigSet.getStore("WoHeaderSet"), "WoHeaderSet", AppSettings.EntityMode.Delete);

                }
            }
        } catch (Exception ex) {
            // Errors outside the per-set try blocks, such as a failed cast or filter build, abort
            // the whole pass and are returned as an Error response.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }

        return response;
    }

    /**
     * Same pattern as the work order pass, for notifications. It reads ValidNotifListSet, builds
     * an "ne" filter on NotificationHeaderSet and, for each header not in error, deletes items
     * with their causes, then tasks and activities, then the header.
     */
    private ResponseObject RemoveUnRequiredNotification() {
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);

        try {
            List<ODataEntity> ODobjects = new ArrayList<>();
            String resourcePath = "NotificationHeaderSet";
            response = getEntities("ValidNotifListSet", "ValidNotifListSet");
            if (response.isError()) {
                return response;
            }

            List<ODataEntity> validNotificationList = (List<ODataEntity>) response.Content();
            int count = 0;
            for (ODataEntity localEntity : validNotificationList) {
                // The notification number is read straight from the valid row's properties rather
                // than through a wrapper object.
                String notificationNum = String.valueOf(localEntity.getProperties().get("Notification").getValue());

                ++count;
                // First row opens the filter and every row except the last adds " and ". With N1
                // and N2 this gives "NotificationHeaderSet?$filter=Notification ne 'N1' and
                // Notification ne 'N2'".
                if (count == 1) {
                    resourcePath += "?$filter=";
                }

                resourcePath += "Notification ne '" + notificationNum + "'";

                if (count < validNotificationList.size()) {
                    resourcePath += " and ";
                }
            }

            // An empty valid list builds no filter, so nothing is deleted and the read of the
            // valid list is returned.
            if (validNotificationList.size() > 0) {
                ODobjects = new ArrayList<ODataEntity>();
                // Only the notification number and the error flag are selected, since the loop
                // needs nothing else.
                resourcePath += "&$select=Notification,ErrorEntity";
                response = getEntities("NotificationHeaderSet", resourcePath);
                if (response.isError()) {
                    return response;
                }
                ODobjects = (List<ODataEntity>) response.Content();

                for (ODataEntity localEntityObject : ODobjects) {
                    String value = localEntityObject.getAnnotation("com.sap.vocabularies.Offline.v1", "inErrorState");
                    String notificationNum = String.valueOf(localEntityObject.getProperties().get("Notification").getValue());
                    String errorEntityText = String.valueOf(localEntityObject.getProperties().get("ErrorEntity").getValue());
                    boolean error = Boolean.parseBoolean(errorEntityText);

                    // The skip rule matches the work order pass: no number, an error annotation of
                    // "yes", or ErrorEntity parsed as true.
                    if (notificationNum == null || notificationNum.isEmpty() || (value != null && value.equalsIgnoreCase("yes")) || error)// it is in error state
                    {
                        continue;
                    }

                    try {
                        // Items are read first because their causes are keyed by notification and
                        // item number together.
                        String path = "NotificationItemSet?$filter=Notification eq '" + notificationNum + "'&$select=Notification,Item";
                        ResponseObject childResponse = getEntities("NotificationItemSet", path);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) childResponse.Content();


                            for (ODataEntity notificationItem : list) {
                                String itemNum = String.valueOf(notificationItem.getProperties().get("Item").getValue());

                                // Items with an empty item number are neither searched for causes
                                // nor deleted.
                                if (itemNum != null && !itemNum.isEmpty()) {

                                    // For notification N1 and item 0001 this reads
                                    // "NotificationItemCauseSet?$filter=Notification eq 'N1' and
                                    // Item eq '0001'" with three selected fields.
                                    String subPath = "NotificationItemCauseSet?$filter=Notification eq '" + notificationNum + "' and Item eq '" + itemNum + "'&$select=Notification,Item,Cause";
                                    ResponseObject causesResponse = getEntities("NotificationItemCauseSet", subPath);
                                    if (causesResponse != null && !causesResponse.isError()) {
                                        List<ODataEntity> causeslist = (List<ODataEntity>) causesResponse.Content();
                                        for (ODataEntity causes : causeslist) {

                                            // Only causes that carry an etag get their path
                                            // rebuilt from NotificationItemCauses before the
                                            // delete.
                                            if (causes.getEtag() != null) {
                                                NotificationItemCauses notificationItemCauses = new NotificationItemCauses(causes, false);
                                                String notificationItemCausesResourcePath = notificationItemCauses.getLocalEntityResourcePath();
                                                causes.setResourcePath(notificationItemCausesResourcePath, notificationItemCausesResourcePath);
                                            }

                                            offlineManager.createUpdateEntity(causes, TableConfigSet.getStore("NotificationItemCauseSet"), subPath, AppSettings.EntityMode.Delete);

                                        }
                                    }

                                    // The item path is rebuilt from the notification and item
                                    // numbers rather than from the row, again only when an etag is
                                    // present.
                                    if (notificationItem.getEtag() != null) {
                                        NotificationItem notitemObj = new NotificationItem(notificationNum, itemNum, false);
                                        String notItemResourcePath = notitemObj.getLocalEntityResourcePath();
                                        notificationItem.setResourcePath(notItemResourcePath, notItemResourcePath);
                                    }
                                    // Each item is deleted after its causes.
                                    offlineManager.createUpdateEntity(notificationItem, TableConfigSet.getStore("NotificationItemSet"), path, AppSettings.EntityMode.Delete);

                                }
                            }
                        }

                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // Tasks of the notification are deleted as read, with no path rebuild.
                        String subPath1 = "NotificationTaskSet?$filter=Notification eq '" + notificationNum + "'&$select=Notification,Item,Task";
                        ResponseObject childResponse = getEntities("NotificationTaskSet", subPath1);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list1 = (List<ODataEntity>) childResponse.Content();

                            for (ODataEntity notificationTasks : list1) {
                                offlineManager.createUpdateEntity(notificationTasks, TableConfigSet.getStore("NotificationTaskSet"), subPath1, AppSettings.EntityMode.Delete);
                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        // Activities of the notification are deleted as read, with no path
                        // rebuild.
                        String subPath2 = "NotificationActivitySet?$filter=Notification eq '" + notificationNum + "'&$select=Notification,Item,Activity";
                        ResponseObject childResponse = getEntities("NotificationActivitySet", subPath2);
                        if (childResponse != null && !childResponse.isError()) {
                            List<ODataEntity> list2 = (List<ODataEntity>) childResponse.Content();

                            for (ODataEntity activities : list2) {

                                offlineManager.createUpdateEntity(activities, TableConfigSet.getStore("NotificationActivitySet"), subPath2, AppSettings.EntityMode.Delete);

                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    // Headers with an etag get their path rebuilt from Notification before the
                    // delete.
                    if (localEntityObject.getEtag() != null) {
                        Notification notificationObj = new Notification(localEntityObject, false, false);
                        String notificationResourcePath = notificationObj.getLocalEntityResourcePath();
                        localEntityObject.setResourcePath(notificationResourcePath, notificationResourcePath);
                    }
                    // Unlike the work order pass, the header delete passes the full filtered query
                    // path rather than the bare set name.
                    response = offlineManager.createUpdateEntity(localEntityObject, TableConfigSet.getStore("NotificationHeaderSet"), resourcePath, AppSettings.EntityMode.Delete);

                }
            }
        } catch (Exception ex) {
            // An exception outside the per-set try blocks ends the pass with an Error response
            // carrying its message.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }

        return response;

    }

    /**
     * Reads ValidWoOpListSet and deletes every WOOperationCollection row that matches none of its
     * (work order, routing, counter) triples, along with the components linked to that operation.
     */
    private ResponseObject RemoveUnRequiredOperations() {
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
        try {
            String resourcePath = "ValidWoOpListSet";
            String workOrderNumber;
            String operationNumber;
            String routingNumber;
            String counterValue;
            String entityName;
            List<ODataEntity> validWOList = new ArrayList<>();
            response = getEntities("ValidWoOpListSet", "ValidWoOpListSet");
            // If the valid list cannot be read, the list stays empty, so nothing is deleted and
            // the failed response is returned at the end.
            if (response == null || response.isError()) {
                entityName = "ValidWoOpListSet";
            } else {
                validWOList = (List<ODataEntity>) response.Content();
                int counter = 0;
                // Reset to empty so that the first valid row writes the full
                // "WOOperationCollection?$filter=" prefix.
                resourcePath = "";

                for (ODataEntity localEntity : validWOList) {
                    ++counter;
                    workOrderNumber = String.valueOf(localEntity.getProperties().get("WorkOrderNum").getValue());
                    routingNumber = String.valueOf(localEntity.getProperties().get("OpRoutingNum").getValue());
                    counterValue = String.valueOf(localEntity.getProperties().get("Counter").getValue());

                    if (counter == 1) {
                        resourcePath += "WOOperationCollection?$filter=";
                    }

                    // Each triple gives a clause that is true for any operation differing in at
                    // least one field. Joined with "and", the query keeps operations matching no
                    // triple. For (W1,R1,C1) it gives "(WorkOrderNum ne 'W1' or PlannofOpera ne
                    // 'R1' or Counter ne 'C1')".
                    resourcePath += "(WorkOrderNum ne '" + workOrderNumber + "' or PlannofOpera ne '" + routingNumber + "' or Counter ne '" + counterValue + "')";

                    if (counter < validWOList.size()) {
                        resourcePath += " and ";
                    }
                }

                entityName = "WOOperationCollection";
            }

            // Skipped when the valid list is empty or could not be read, so no unfiltered query of
            // all operations is ever run.
            if (validWOList.size() > 0) {
                validWOList = new ArrayList<>();
                resourcePath += "&$select=PlannofOpera,WorkOrderNum,OperationNum";
                response = getEntities(entityName, resourcePath);

                // A failed operation query is returned at once. The null check cannot trigger,
                // since getEntities always returns an object.
                if (response == null || response.isError()) {
                    return response;
                }

                validWOList = (List<ODataEntity>) response.Content();

                for (ODataEntity localEntityObject : validWOList) {

                    operationNumber = String.valueOf(localEntityObject.getProperties().get("OperationNum").getValue());
                    // Components are matched by work order and by OperAct equal to the operation
                    // number.
                    String componentPath = "WoComponentSet?$filter=WorkOrderNum eq '" + String.valueOf(localEntityObject.getProperties().get("WorkOrderNum").getValue()) + "' and OperAct eq '" + operationNumber + "'";
                    response = getEntities("WoComponentSet", componentPath);

                    if (!response.isError()) {
                        List<ODataEntity> dataObjects = (List<ODataEntity>) response.Content();

                        for (ODataEntity component : dataObjects) {
                            // Component deletes pass the operation store entry and the operation
                            // query path, not the component set's.
                            response = offlineManager.createUpdateEntity(component, TableConfigSet.getStore(entityName), resourcePath, AppSettings.EntityMode.Delete);
                        }
                    }

                    // The operation is deleted after its components, keeping its read path with no
                    // etag-based rebuild.
                    response = offlineManager.createUpdateEntity(localEntityObject, TableConfigSet.getStore(entityName), resourcePath, AppSettings.EntityMode.Delete);
                }
            }
        } catch (Exception ex) {
            // Exceptions are only logged. The returned value is whatever response held when the
            // failure happened.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return response;
    }

    /**
     * Deletes supervisor work order headers whose numbers are not in ValidSupWoListSet, first
     * removing each header's supervisor operations and components. The response starts as null and
     * is reused for every read and write.
     */
    private ResponseObject RemoveUnRequiredSupWorkOrders() {
        ResponseObject response = null;

        try {
            List<ODataEntity> ODobjects = new ArrayList<>();
            String resourcePath = "SupervisorWoHeaderSet";
            // A failed read leaves the list empty, so no deletes run and the failed response is
            // returned.
            response = getEntities("ValidSupWoListSet", "ValidSupWoListSet");
            if (!response.isError()) {
                ODobjects = (List<ODataEntity>) response.Content();
                int count = 0;
                for (ODataEntity localEntity : ODobjects) {
                    ValidObject valObj = new ValidObject(localEntity);

                    ++count;
                    if (count == 1) {
                        // Filter build matches the work order pass:
                        // "SupervisorWoHeaderSet?$filter=WorkOrderNum ne 'W1' and ..." with " and
                        // " only between terms.
                        resourcePath += "?$filter=";
                    }

                    resourcePath += "WorkOrderNum ne '" + valObj.getWoNum() + "'";

                    if (count < ODobjects.size()) {
                        resourcePath += " and ";
                    }
                }
            }

            if (ODobjects.size() > 0) {
                ODobjects = new ArrayList<ODataEntity>();
                // Safe to append with "&" because this branch needs at least one valid row, so the
                // filter part always exists.
                resourcePath += "&$select=WorkOrderNum,ObjectNumber,ErrorEntity";
                response = getEntities("SupervisorWoHeaderSet", resourcePath);
                if (response.isError()) {
                    return response;
                }
                ODobjects = (List<ODataEntity>) response.Content();

                for (ODataEntity localEntityObject : ODobjects) {

                    String value = localEntityObject.getAnnotation("com.sap.vocabularies.Offline.v1", "inErrorState");
                    String woNum = String.valueOf(localEntityObject.getProperties().get("WorkOrderNum").getValue());
                    String errorEntityText = String.valueOf(localEntityObject.getProperties().get("ErrorEntity").getValue());
                    boolean error = Boolean.parseBoolean(errorEntityText);

                    // Headers that are failed in the store, or that have no number, are left in
                    // place along with their children.
                    if (woNum == null || woNum.isEmpty() || (value != null && value.equalsIgnoreCase("yes")) || error)// it is in error state
                    {
                        continue;
                    }
                    try {

                        String str = "SupervisorWOOperationSet?$filter=WorkOrderNum eq '" + woNum + "'&$select=OperationNum,PlannofOpera,WorkOrderNum";
                        // The operation read overwrites response, so a failure here shows up in
                        // the result only if nothing later overwrites it.
                        response = getEntities("SupervisorWOOperationSet", str);
                        if (response != null && !response.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) response.Content();
                            for (ODataEntity operation : list) {

                                // Only operations with an etag get their path rebuilt through
                                // Operation before the delete.
                                if (operation.getEtag() != null) {
                                    Operation operationObj = new Operation(operation, AppSettings.FetchLevel.Header);
                                    String operationResourcePath = operationObj.getLocalEntityResourcePath();
                                    operation.setResourcePath(operationResourcePath, operationResourcePath);
                                }
                                response = offlineManager.createUpdateEntity(operation, TableConfigSet.getStore("SupervisorWOOperationSet"), str, AppSettings.EntityMode.Delete);

                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    try {
                        String str = "SupervisorComponentSet?$filter=WorkOrderNum eq '" + woNum + "'&$select=WorkOrderNum,OperAct,Item";
                        // Supervisor components are matched by work order only, so all components
                        // of the order are removed.
                        response = getEntities("SupervisorComponentSet", str);
                        if (response != null && !response.isError()) {
                            List<ODataEntity> list = (List<ODataEntity>) response.Content();
                            for (ODataEntity component : list) {

                                // Only components with an etag get their path rebuilt through
                                // Components before the delete.
                                if (component.getEtag() != null) {
                                    Components componentEntity = new Components(component, AppSettings.FetchLevel.Header);
                                    String componentResourcePath = componentEntity.getLocalEntityResourcePath();
                                    component.setResourcePath(componentResourcePath, componentResourcePath);
                                }
                                response = offlineManager.createUpdateEntity(component, TableConfigSet.getStore("SupervisorComponentSet"), str, AppSettings.EntityMode.Delete);

                            }
                        }
                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }

                    // The header path is rebuilt from a WorkOrder built from the number, for
                    // etag-bearing rows only, before the final delete.
                    if (localEntityObject.getEtag() != null) {
                        WorkOrder workOrder = new WorkOrder(woNum);
                        String resoursePath = workOrder.getLocalEntityResourcePath();
                        localEntityObject.setResourcePath(resoursePath, resoursePath);
                    }
                    response = offlineManager.createUpdateEntity(localEntityObject, TableConfigSet.getStore("SupervisorWoHeaderSet"), "SupervisorWoHeaderSet", AppSettings.EntityMode.Delete);

                }
            }

        } catch (Exception ex) {
            // Exceptions are only logged. The result is the last response set, or null if the
            // first read threw.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;

    }

    /**
     * Supervisor counterpart of the operation pass. It reads ValidSupOpListSet and deletes every
     * SupervisorWOOperationSet row outside its (work order, routing) pairs, together with that
     * operation's supervisor components.
     */
    private ResponseObject RemoveUnRequiredSupOperations() {
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
        try {
            String resourcePath = "ValidSupOpListSet";
            String workOrderNumber;
            String operationNumber;
            String routingNumber;
            String entityName;
            List<ODataEntity> validWOList = new ArrayList<>();
            response = getEntities("ValidSupOpListSet", "ValidSupOpListSet");
            // A failed or missing valid list leaves nothing to delete, and that response is
            // returned.
            if (response == null || response.isError()) {
                entityName = "ValidSupOpListSet";
            } else {
                validWOList = (List<ODataEntity>) response.Content();
                int counter = 0;
                // Cleared so the first valid pair writes the full
                // "SupervisorWOOperationSet?$filter=" prefix rather than appending to the set
                // name.
                resourcePath = "";

                for (ODataEntity localEntity : validWOList) {
                    ++counter;
                    workOrderNumber = String.valueOf(localEntity.getProperties().get("WorkOrderNum").getValue());
                    routingNumber = String.valueOf(localEntity.getProperties().get("OpRoutingNum").getValue());

                    if (counter == 1) {
                        resourcePath += "SupervisorWOOperationSet?$filter=";
                    }

                    // Each valid entry adds one bracketed clause, and the clauses are joined with
                    // "and", so only operations that match none of the listed (work order,
                    // routing) pairs are selected. For example, entries (W1, R1) and (W2, R2)
                    // give "(WorkOrderNum ne 'W1' or PlannofOpera ne 'R1') and (WorkOrderNum ne
                    // 'W2' or PlannofOpera ne 'R2')".
                    resourcePath += "(WorkOrderNum ne '" + workOrderNumber + "' or PlannofOpera ne '" + routingNumber + "')";

                    if (counter < validWOList.size()) {
                        resourcePath += " and ";
                    }
                }

                entityName = "SupervisorWOOperationSet";
            }

            // An empty valid list skips the query entirely, so the operations are not read without
            // a filter.
            if (validWOList.size() > 0) {
                validWOList = new ArrayList<>();
                resourcePath += "&$select=PlannofOpera,WorkOrderNum,OperationNum";
                response = getEntities(entityName, resourcePath);

                // A failed operation query is returned at once, before any delete.
                if (response == null || response.isError()) {
                    return response;
                }

                validWOList = (List<ODataEntity>) response.Content();

                for (ODataEntity localEntityObject : validWOList) {

                    operationNumber = String.valueOf(localEntityObject.getProperties().get("OperationNum").getValue());
                    // Components are found by work order and by OperAct equal to this operation's
                    // number.
                    String componentPath = "SupervisorComponentSet?$filter=WorkOrderNum eq '" + String.valueOf(localEntityObject.getProperties().get("WorkOrderNum").getValue()) + "' and OperAct eq '" + operationNumber + "'";
                    response = getEntities("SupervisorComponentSet", componentPath);


                    if (!response.isError()) {
                        List<ODataEntity> dataObjects = (List<ODataEntity>) response.Content();

                        for (ODataEntity component : dataObjects) {
                            // Supervisor components with an etag get their path rebuilt through
                            // Components, which the non-supervisor operation pass does not do.
                            if (component.getEtag() != null) {
                                Components componentEntity = new Components(component, AppSettings.FetchLevel.Header);
                                String componentResourcePath = componentEntity.getLocalEntityResourcePath();
                                component.setResourcePath(componentResourcePath, componentResourcePath);
                            }
                            // Component deletes pass the operation store entry and the operation
                            // query path.
                            response = offlineManager.createUpdateEntity(component, TableConfigSet.getStore(entityName), resourcePath, AppSettings.EntityMode.Delete);
                        }

                    }
                    // The operation path is rebuilt through Operation for etag-bearing rows only,
                    // and the operation is deleted after its components.
                    if (localEntityObject.getEtag() != null) {
                        Operation operationObj = new Operation(localEntityObject, AppSettings.FetchLevel.Header);
                        String operationResourcePath = operationObj.getLocalEntityResourcePath();
                        localEntityObject.setResourcePath(operationResourcePath, operationResourcePath);
                    }

                    response = offlineManager.createUpdateEntity(localEntityObject, TableConfigSet.getStore(entityName), resourcePath, AppSettings.EntityMode.Delete);
                }
            }
        } catch (Exception ex) {
            // Exceptions are only logged, so the caller sees the last response rather than an
            // error.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    /**
     * Finds upload content rows whose BINARY_FLG is not "N" and checks whether a matching
     * attachment already exists in an attachment set. When one does, the row is saved back in
     * Update mode with BINARY_FLG set to "N".
     */
    private ResponseObject RemoveUnRequiredUploadEntities() {
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);

        try {
            String resourcePath = "UploadWOAttachmentContentSet";
            // The filter keeps only rows not yet set to "N", so rows updated on an earlier pass
            // are not processed again.
            response = getEntities("UploadWOAttachmentContentSet", resourcePath + "?$filter=BINARY_FLG ne 'N'");
            if (!response.isError()) {
                List<ODataEntity> WOAttachmentContentSets = (List<ODataEntity>) response.Content();
                for (ODataEntity localEntity : WOAttachmentContentSets) {
                    // The flag and mode are set on the wrapper before the existence check. Nothing
                    // is written unless the check below finds a match.
                    UploadAttachmentContent uploadAttachmentContent = new UploadAttachmentContent(localEntity, AppSettings.FetchLevel.Header);
                    uploadAttachmentContent.setBINARY_FLG("N");
                    uploadAttachmentContent.setMode(AppSettings.EntityMode.Update);

                    // single quotes are doubled so that they stay inside the filter literals
                    response = getEntities("WoAttachmentSet", "WoAttachmentSet/$count?$filter=endswith(ObjectKey,'" + uploadAttachmentContent.getWorkOrderNum() + "') eq true and (tolower(Extension) eq 'url' or tolower(CompID) eq '" + uploadAttachmentContent.getFILE_NAME().toLowerCase().replace("'", "''") + "') and tolower(PropValue) eq '" + uploadAttachmentContent.getDescription().toLowerCase().replace("'", "''") + "'");

                    // A $count query returns a raw payload, which executeRequest returns as a
                    // string such as "2". An error or a count of zero skips the row. Text that is
                    // not a number throws, and the outer handler then stops the pass.
                    if (response.isError() || Integer.parseInt(String.valueOf(response.Content())) <= 0) {
                        continue;
                    }

                    // The save goes through saveToStore in Update mode, which reads the row at its
                    // resource path, copies the changed flag in and writes it back.
                    response = saveToStore(uploadAttachmentContent, uploadAttachmentContent.getEntitySetName(), uploadAttachmentContent.getEntityType(), uploadAttachmentContent.getEntityResourcePath());
                }
            }

            resourcePath = "UploadNOAttachmentContentSet";
            // The notification content set is processed with the same steps as the work order
            // content above.
            response = getEntities("UploadNOAttachmentContentSet", resourcePath + "?$filter=BINARY_FLG ne 'N'");
            if (!response.isError()) {
                List<ODataEntity> NONoAttachmentContentSets = (List<ODataEntity>) response.Content();
                for (ODataEntity localEntity : NONoAttachmentContentSets) {
                    UploadNotificationAttachmentContent uploadNotificationAttachmentContent = new UploadNotificationAttachmentContent(localEntity, AppSettings.FetchLevel.Header);
                    uploadNotificationAttachmentContent.setBINARY_FLG("N");
                    uploadNotificationAttachmentContent.setMode(AppSettings.EntityMode.Update);

                    response = getEntities("NOAttachmentSet", "NOAttachmentSet/$count?$filter=endswith(ObjectKey,'" + uploadNotificationAttachmentContent.getNotification() + "') eq true and (tolower(Extension) eq 'url' or tolower(CompID) eq '" + uploadNotificationAttachmentContent.getFILE_NAME().toLowerCase().replace("'", "''") + "') and tolower(PropValue) eq '" + uploadNotificationAttachmentContent.getDescription().toLowerCase().replace("'", "''") + "'");

                    if (response.isError() || Integer.parseInt(String.valueOf(response.Content())) <= 0) {
                        continue;
                    }
                    // A match in NOAttachmentSet saves the notification content row with its flag
                    // set to "N".
                    response = saveToStore(uploadNotificationAttachmentContent, uploadNotificationAttachmentContent.getEntitySetName(), uploadNotificationAttachmentContent.getEntityType(), uploadNotificationAttachmentContent.getEntityResourcePath());
                }

                // The same notification rows are checked a second time against WONOAttachmentSet.
                // A row matching either set is saved, and a row matching both is saved twice.
                for (ODataEntity localEntity : NONoAttachmentContentSets) {
                    UploadNotificationAttachmentContent uploadNotificationAttachmentContent = new UploadNotificationAttachmentContent(localEntity, AppSettings.FetchLevel.Header);
                    uploadNotificationAttachmentContent.setBINARY_FLG("N");
                    uploadNotificationAttachmentContent.setMode(AppSettings.EntityMode.Update);

                    response = getEntities("WONOAttachmentSet", "WONOAttachmentSet/$count?$filter=endswith(ObjectKey,'" + uploadNotificationAttachmentContent.getNotification() + "') eq true and (tolower(Extension) eq 'url' or tolower(CompID) eq '" + uploadNotificationAttachmentContent.getFILE_NAME().toLowerCase().replace("'", "''") + "') and tolower(PropValue) eq '" + uploadNotificationAttachmentContent.getDescription().toLowerCase().replace("'", "''") + "'");

                    if (response.isError() || Integer.parseInt(String.valueOf(response.Content())) <= 0) {
                        continue;
                    }
                    response = saveToStore(uploadNotificationAttachmentContent, uploadNotificationAttachmentContent.getEntitySetName(), uploadNotificationAttachmentContent.getEntityType(), uploadNotificationAttachmentContent.getEntityResourcePath());
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        // The result is the last read or save response, not a summary of all rows.
        return response;
    }

    /**
     * Passes the stores straight to the offline manager's Flush. An exception becomes an Error
     * response holding the message and the exception itself.
     */
    public ResponseObject Flush(ArrayList<AppStoreSet> storeSet) {
        ResponseObject response;
        try {
            response = this.offlineManager.Flush(storeSet);
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), ex);
        }
        return response;
    }

    /**
     * Flushes in the background the stores returned by getStoresForNormalTransmit, not a
     * caller-given list.
     */
    public ResponseObject FlushBG() {
        ResponseObject response;
        try {
            response = this.offlineManager.FlushBG(AppStoreSet.getStoresForNormalTransmit());
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), ex);
        }
        return response;
    }

    /**
     * Refreshes the given stores. If the refresh succeeds, it reads every store's error entities
     * and returns them as ErrorObjects.
     */
    public ResponseObject Refresh(ArrayList<AppStoreSet> storeSet) {
        ResponseObject response;
        try {
            response = this.offlineManager.Refresh(storeSet);
            if (response != null) {
                if (!response.isError()) {
                    // Collects errors from all stores, so the list returned at the end covers
                    // every store passed in.
                    ArrayList<ErrorObject> errors = new ArrayList<>();
                    for (AppStoreSet item : storeSet) {
                        // Here ReadErrors reports stored errors through isError(), with the error
                        // entities as its content. A non-error result means the store has no
                        // errors; a failed read is an error without content and is returned.
                        response = this.offlineManager.ReadErrors(item);
                        if (response != null) {
                            if (response.isError()) {
                                if (response.Content() == null) return response;
                                List<ODataEntity> errorEntities = (List<ODataEntity>) response.Content();
                                for (ODataEntity errorEntity : errorEntities) {
                                    // Each error entity is linked to the object it concerns, found
                                    // through that entity and the store it came from.
                                    BaseEntity affectedEntity = ErrorObject.getAffectedEntityObject(errorEntity, item);
                                    ErrorObject err = new ErrorObject(errorEntity);
                                    err.setObjectDetails(affectedEntity);
                                    errors.add(err);
                                }
                            }
                        }
                    }
                    // At this point response is the last store's ReadErrors result. With stores A
                    // and B, where A holds two errors and B none, B's response is turned into an
                    // Error carrying both ErrorObjects. With an empty list the refresh result is
                    // returned.
                    if (response != null)
                        if (errors.size() > 0) {
                            response.setContent(errors);
                            response.setStatus(ConfigManager.Status.Error);
                            response.setError(true);
                        }

                }
            }
        } catch (Exception ex) {
            // An exception during the refresh or the error reads replaces the result with an Error
            // response carrying the exception.
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), ex);
        }
        return response;
    }

    /**
     * Does the same error collection as Refresh without refreshing, and also tags each ErrorObject
     * with its store id. An empty store list returns null.
     */
    public ResponseObject getErrorLogs(ArrayList<AppStoreSet> storeSet) {
        ResponseObject response = null;
        try {
            ArrayList<ErrorObject> errors = new ArrayList<>();

            for (AppStoreSet item : storeSet) {
                response = this.offlineManager.ReadErrors(item);
                if (response != null) {
                    if (response.isError()) {
                        // A failed read, meaning an error with no content, is returned at once and
                        // drops any errors gathered from earlier stores.
                        if (response.Content() == null) return response;
                        List<ODataEntity> errorEntities = (List<ODataEntity>) response.Content();
                        for (ODataEntity errorEntity : errorEntities) {
                            BaseEntity affectedEntity = ErrorObject.getAffectedEntityObject(errorEntity, item);
                            ErrorObject err = new ErrorObject(errorEntity);
                            err.setObjectDetails(affectedEntity);
                            // The store id lets callers tell which store each error came from when
                            // several stores are read.
                            err.setAppStoreId(item.getAppStoreId());
                            errors.add(err);
                        }
                    }
                }
            }
            // Errors gathered from all stores replace the last store's response content and mark
            // it as an Error.
            if (response != null)
                if (errors.size() > 0) {
                    response.setContent(errors);
                    response.setStatus(ConfigManager.Status.Error);
                    response.setError(true);
                }
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), ex);
        }

        return response;
    }

    /**
     * Delegates to the offline manager. Unlike the other delegates, an exception is logged and
     * returned as a plain Error without its message.
     */
    public ResponseObject CheckErrorAfterChangePassword(AppStoreSet storeSet) {
        ResponseObject response;
        try {
            response = this.offlineManager.CheckErrorAfterChangePassword(storeSet);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            response = new ResponseObject(ConfigManager.Status.Error);
        }
        return response;
    }

    /**
     * Passes the stores straight to the offline manager's DeleteErrors and wraps any exception
     * into an Error response.
     */
    public ResponseObject DeleteErrors(ArrayList<AppStoreSet> storeSet) {
        ResponseObject response;

        try {
            response = this.offlineManager.DeleteErrors(storeSet);
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), ex);
        }

        return response;
    }

    /**
     * Reads the single entity at resourcePath from the store named by storeName, then asks the
     * offline manager to delete the stored error for that entity.
     */
    public ResponseObject DeleteErrorEntity(String storeName, String resourcePath) {
        try {
            AppStoreSet store = AppStoreSet.getAppStoreByID(storeName);
            ResponseObject response = getEntities(resourcePath, store);
            // A failed read is returned as is. The cast below expects an Entity payload, so the
            // path must address one row.
            if (response == null || response.isError()) {
                return response;
            }
            ODataEntity entity = (ODataEntity) response.Content();
            response = this.offlineManager.DeleteSingleError(store, resourcePath, entity);
            return response;
        } catch (Exception ex) {
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), ex);
        }
    }

    /**
     * Delegates the pending-request check across the given stores and wraps any exception into an
     * Error response.
     */
    public ResponseObject PendingRequestExists(ArrayList<AppStoreSet> storeSetList) {
        ResponseObject response;
        try {
            response = offlineManager.pendingRequestsExist(storeSetList);
        } catch (Exception ex) {
            response = new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), ex);
        }

        return response;
    }

    /**
     * Closes every store through the offline manager. An exception is logged and returned as an
     * Error carrying its message.
     */
    public ResponseObject CloseAllStores() {
        ResponseObject response;
        try {
            response = this.offlineManager.CloseAllStores();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }

        return response;
    }

    /**
     * Runs resourcePath against the given offline store and replaces the raw response in Content
     * with something callers can cast: a List for entity sets, an ODataEntity for a single entity,
     * or a String for raw values.
     */
    private ResponseObject executeRequest(String resourcePath, AppStoreSet storeSet) {
        ResponseObject response = null;

        try {
            // An empty path is turned into an Error before reaching the store. A null path throws
            // and is logged by the catch below.
            if (!resourcePath.isEmpty()) {
                response = this.offlineManager.exceuteRequest(resourcePath, storeSet);


                // On a failed request the manager's error response is returned untouched.
                if (!response.isError()) {
                    ODataResponseSingle r = (ODataResponseSingle) response.Content();

                    if (r.getPayloadType() == ODataPayload.Type.EntitySet) {
                        ODataEntitySet eSet = (ODataEntitySet) r.getPayload();
                        // Entity-set payloads are unwrapped to their entity list, which is the
                        // List the RemoveUnRequired routines cast to.
                        response.setContent(eSet.getEntities());

                    } else if (r.getPayloadType() == ODataPayload.Type.Raw) {
                        ODataRawValue rawValue = (ODataRawValue) r.getPayload();

                        // Raw payloads such as a $count result are returned as a new Success
                        // response holding the string. An empty or missing value becomes an Error
                        // naming the store.
                        if (rawValue != null && rawValue.getValue() != null && rawValue.getValue().length() > 0) {
                            String data = rawValue.getValue();

                            response = new ResponseObject(ConfigManager.Status.Success, "Success", data);

                        } else {
                            response = new ResponseObject(ConfigManager.Status.Error, "Invalid data received from the OfflineStore: " + storeSet.getAppStoreName(), null);
                        }
                    } else if (r.getPayloadType() == ODataPayload.Type.Entity) {
                        // Single-entity payloads are unwrapped to the entity itself. Any other
                        // payload type leaves the ODataResponseSingle as Content.
                        ODataEntity eSet = (ODataEntity) r.getPayload();
                        response.setContent(eSet);

                    }

                }
            } else {
                response = new ResponseObject(ConfigManager.Status.Error, "Resource path can't be empty!", null);
            }
        } catch (Exception ex) {
            // After an exception only a log entry is written, and null or a partly built response
            // is returned. The getEntities overloads turn null into a plain Error.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    /**
     * Chooses the store by entityName and runs resourcePath against it, so the two may differ. A
     * null or empty path gives a plain Error, and this method never returns null.
     */
    public ResponseObject getEntities(String entityName, String resourcePath) {
        ResponseObject response = null;

        try {
            if (resourcePath != null && !resourcePath.isEmpty()) {

                AppStoreSet store = TableConfigSet.getStore(entityName);

                response = executeRequest(resourcePath, store);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        if (response != null) {
            return response;
        }

        return new ResponseObject(ConfigManager.Status.Error);
    }

    /**
     * Same as the overload above, but the caller supplies the store directly rather than a name to
     * look up.
     */
    public ResponseObject getEntities(String resourcePath, AppStoreSet store) {
        ResponseObject response = null;

        try {
            if (resourcePath != null && !resourcePath.isEmpty()) {
                response = executeRequest(resourcePath, store);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        if (response != null) {
            return response;
        }

        return new ResponseObject(ConfigManager.Status.Error);
    }

    // download media
    public ResponseObject downloadMedia(String appStoreId, String resourcePath) {
        // Starts as an Error, so a failed lookup or download still returns a non-null result.
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
        try {
            // Looks up the store by appStoreId, then passes the store, the path and the id to the
            // online manager's media download.
            AppStoreSet storeSet = TableConfigSet.getStore(appStoreId);
            response = this.onlineManager.downloadMedia(storeSet, resourcePath, appStoreId);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return response;
    }

    // download entities from the online store
    public ResponseObject getEntitiesOnline(String resourcePath, String appStoreName, AppStoreSet storeset) {
        // A null or empty path returns this Error without contacting the online manager.
        // Exceptions are logged and also leave this Error in place.
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
        if (resourcePath != null && !resourcePath.isEmpty()) {
            try {
                // The store object is passed in by the caller. appStoreName is only forwarded and
                // is not used to look up a store here.
                response = this.onlineManager.downloadEntity(storeset, resourcePath, appStoreName);
            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

        return response;
    }

    // Online Communication
    private ResponseObject saveToOnlineStore(BaseEntity entityObj) {
        // Returned unchanged when getEntityValueFromObj yields null, for example after a failed
        // field copy.
        ResponseObject response = new ResponseObject(ConfigManager.Status.Error);
        try {
            // The store comes from the entity's own set name, so the entity object alone decides
            // where the write goes.
            AppStoreSet storeSet = TableConfigSet.getStore(entityObj.getEntitySetName());


            EntityValue localEntity = getEntityValueFromObj(entityObj);
            if (localEntity != null) {

                // When a navigation property and related items are both present, the parent and
                // its children are sent as one ChangeSet. Otherwise the single entity is saved,
                // updated or deleted according to its mode.
                if (entityObj.getNavigationPropertyName() != null && entityObj.navigationItems != null) {
                    ChangeSet changeSet = new ChangeSet();
                    changeSet.createEntity(localEntity);
                    // The navigation property is looked up on the parent's entity type, and each
                    // related item is linked to the parent through it.
                    Property navTestBObjects = localEntity.getEntityType().getProperty(entityObj.getNavigationPropertyName());

                    for (EntityValue entity : entityObj.navigationItems) {
                        changeSet.createRelatedEntity(entity, localEntity, navTestBObjects);
                    }

                    // The whole ChangeSet is applied in one call, so the parent and its related
                    // entities travel together.
                    response = onlineManager.applyChanges(changeSet, storeSet);

                } else {
                    response = onlineManager.saveUpdateDeleteEntity(localEntity, storeSet, entityObj.getMode());
                }
            }

            return response;

        } catch (Exception ex) {
            // Exceptions are logged and returned as an Error response carrying the message.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /**
     * Produces the EntityValue to send online. Create starts from a value with allocated
     * properties from the online manager, and any other mode starts from the object's own
     * EntityValue. Delete returns that value without copying fields.
     */
    public EntityValue getEntityValueFromObj(BaseEntity entityObj) {
        EntityValue localEntity = null;

        AppStoreSet storeSet = TableConfigSet.getStore(entityObj.getEntitySetName());

        ResponseObject response = null;
        if (entityObj.getMode() == AppSettings.EntityMode.Create) {
            // The entity type and set name come from the object itself, with the store resolved
            // from that set name.
            response = onlineManager.getEntityValueWithAllocatedProperties(entityObj.getEntityType(), entityObj.getEntitySetName(), storeSet);
        } else {
            // Non-create modes wrap the object's existing EntityValue in a Success response so
            // they pass through the same check below.
            response = new ResponseObject(ConfigManager.Status.Success, "", entityObj.getEntityValue());
        }

        if (!response.isError()) {
            localEntity = (EntityValue) response.Content();

            if (entityObj.getMode() != AppSettings.EntityMode.Delete) {
                response = entityObj.toEntityValue(localEntity);

                // If copying the fields fails, null is returned. If the first step fails, null is
                // returned.
                if (!response.isError()) {
                    localEntity = (EntityValue) response.Content();
                } else {
                    localEntity = null;
                }

            }
        }

        return localEntity;
    }

    /**
     * Public entry for online saves. It returns saveToOnlineStore's response, turns a null result
     * into a plain Error, and returns an exception's message inside an Error after logging it.
     */
    public ResponseObject saveOnlineEntity(BaseEntity entityObj) {
        ResponseObject response = null;
        try {
            response = saveToOnlineStore(entityObj);

            if (response != null) {
                return response;
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }

        return new ResponseObject(ConfigManager.Status.Error);
    }
}
