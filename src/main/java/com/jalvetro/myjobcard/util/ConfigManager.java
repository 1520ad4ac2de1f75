/*
 * Holds the app's settings as public static fields with working defaults, and lets the
 * application-settings store overwrite them when setAppConfigurations runs. setAppConfigurations
 * passes each stored name/value pair to setValue. setValue finds the public static field with that
 * exact name by reflection and converts the text to the field's type, so a new field can be driven
 * from the store without extra code. Service ids are mapped to service-name fields through a fixed
 * table. getTabs and getTabActionBarIcons build the ordered tab and action lists for detail
 * screens. getTabs reads OPERATION_LEVEL_ASSIGNMENT_ENABLED, so its result depends on whether the
 * store was applied first.
 */
package com.jalvetro.myjobcard.util;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.sap.smp.client.odata.ODataEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Application configuration. Every setting has a working default so the app runs before log-on;
 * setAppConfigurations() then overwrites the settings named in the application-settings store
 * (ApplicationConfigSet: SettingName/SettingValue, ServiceConfigSet: ServiceId/ServiceName).
 */
public class ConfigManager {

    public enum Status { Success, Error, Warning, AuthorizationFailed }

    public enum Fetch_Object_Type {
        WorkOrder, Operation, Components, Notification, NotificationItems, NotificationItemCauses,
        NotificationActivity, NotificationTasks, NotificationHistoryPending, WOHistoryPending, WONotification,
        WONotificationItems, WONotificationItemCauses, WONotificationActivity, WONotificationTasks
    }

    // services (ServiceConfigSet)
    public static String APP_SETTINGS_SERVICE_NAME = "ODS_SAP_APPSETTINGS_SRV";
    /**
     * Any ApplicationConfigSet entry named exactly like one of these fields can also set it,
     * because setValue accepts any public static field name; USER_STORE_NAME has no
     * ServiceConfigSet id, so only that route changes it.
     */
    public static String TX_SERVICE_NAME = "ODS_SAP_WM_DLITE_SRV";
    public static String LOW_VOLUME_MD_SERVICE_NAME = "ODS_SAP_MD_LV_SRV";
    public static String HIGH_VOLUME_MD_SERVICE_NAME = "ODS_SAP_MD_HV_SRV";
    public static String FORMS_ENGINE_SERVICE_NAME = "ODS_SAP_FORMENGINE_SRV";
    public static String SUPERVISOR_SERVICE_NAME = "ODS_SAP_SUPERVISOR_SRV";
    public static String USER_STORE_NAME = "USERSTORE";

    // assignment
    public static boolean OPERATION_LEVEL_ASSIGNMENT_ENABLED = false;
    /**
     * Enum settings like this one take the constant whose name matches the stored text ignoring
     * case, e.g. "workorderlevel" selects WorkOrderLevel; text that matches no constant leaves the
     * current value without a log entry.
     */
    public static AppSettings.AssignmentType ASSIGNMENT_TYPE = AppSettings.AssignmentType.WorkOrderLevel;
    /**
     * Assignment codes here and in FORM_ASSIGNMENT_TYPE are strings, so a stored value is kept as
     * trimmed text and not checked against any list of codes.
     */
    public static String DEFAULT_ASSIGNMENT_TYPE = "1";
    public static AppSettings.NotificationAssignmentType NOTIFICATION_ASSIGNMENT_TYPE = AppSettings.NotificationAssignmentType.PersonelNumber;
    public static String FORM_ASSIGNMENT_TYPE = "1";

    // log-on and session
    public static boolean ENABLE_WORKCENTER_GROUP_ID_LOGIN = false;
    public static boolean ENABLE_AUTO_BG_SYNC = true;
    /**
     * MasterDataRefreshWorker checks this at the start of each run; when false the run ends
     * without scheduling another, so the refresh chain stops until something enqueues it again.
     */
    public static boolean MasterData_BG_Refresh_Enable = true;
    /**
     * Picks the interval in MasterDataRefreshWorker.scheduleNext: true gives 2 hours between runs,
     * false gives 2 days.
     */
    public static boolean MasterData_BG_Refresh_Unit_In_Hours = false;
    /**
     * Not a date but the SharedPreferences key under which the worker saves the next refresh time,
     * in epoch milliseconds, in the "LastSync" file.
     */
    public static String MasterDataRefresh_TargetDate = "MasterDataRefreshTargetDate";
    /**
     * The worker uses this both as its work tag and as its unique work name, so changing it does
     * not replace a run already queued under the old name.
     */
    public static String MASTER_DATA_REFRESH_TAG = "MasterDataRefresh";
    public static int MAX_PUSH_TOKEN_GENERATION_ATTEMPTS = 3;
    /**
     * A class name kept as text; setValue stores the trimmed stored text as it is.
     */
    public static String USER_LANDING_SCREEN_CLASSNAME = "DashboardActivity";
    /**
     * Integer settings accept only whole decimal text after trimming: " 5 " gives 5, while "5.0"
     * or "five" makes Integer.parseInt throw, and setValue logs a warning and keeps this value.
     */
    public static int User_ID_MinLength = 3;
    public static int User_PSWD_MinLength = 4;
    public static String USER_ROLE_SUPERVISOR = "SUPERVISOR";
    public static String USER_ROLE_TECHNICIAN = "TECHNICIAN";

    // logging
    public static int Device_Log_Auto_Deletion_Days = 7;
    public static boolean isLogLevelSelect = false;
    public static int SELECTED_LOG_LEVEL = 2;

    // maps
    public static String DEFAULT_ASSET_MAP = "";
    public static String ESRI_ASSET_MAP = "ESRI";
    public static String LATLONGO_ASSET_MAP = "LATLONG";
    public static boolean GOOGLE_MAP_API_CALL_ENABLED = false;

    // formats, ids and limits
    public static int TEXT_MAX_LENGTH_MEDIUM = 40;
    public static String DATE_FORMAT = "dd-MM-yyyy";
    public static String TIME_FORMAT = "HH:mm";
    public static String LOCAL_ID = "L";
    public static String WONUM_VALUE_PREFIX = "L";
    public static String STATUS_SET_FLAG = "X";
    public static String DEFAULT_STATUS_TO_SEND = "CREATED";
    public static String WO_KEY_FIELD = "WorkOrderNum";
    public static String OPR_KEY_FIELD1 = "OperationNum";
    public static String AttachmentsFolder = "/MyJobCard";
    /**
     * Parsed with Float.parseFloat, so "2.5" is accepted here, while an int field would reject it.
     */
    public static float OFFLINE_UPLOAD_MAX_FILE_SIZE = 5;
    public static int MAX_RECORDS_LOAD_COUNT = 50;
    public static int MATERIALSTOCK_TOP = 100;
    public static float ALPHA_VAL_UNSELECTED_TAB = 0.7f;
    public static int ONLINE_CHECK_NOTIFICATION_DATE_SPAN = 30;
    public static int ONLINE_CHECK_WORKORDER_DATE_SPAN = 30;
    public static int TIMESHEET_FETCH_INTERVAL = 7;
    /**
     * Kept as a string so leading zeros survive: "0800" stays "0800", whereas an int field would
     * read it as 800.
     */
    public static String ATT_TYPE_HOURS_OF_COSTING = "0800";
    public static String RECORDS_POINT_MANDATORY_FLAG = "0";

    // feature switches
    public static boolean ENABLE_CAPTURE_DURATION = true;
    /**
     * Boolean switches become true only for "true" or "X" in any case, or "1"; any other stored
     * text, such as "false", "0" or "yes", sets them to false rather than leaving the default.
     */
    public static boolean ENABLE_CAPTURE_TEAM_TIMESHEET = false;
    public static boolean ENABLE_HYBRID_FORM = false;
    public static boolean ENABLE_LOCAL_NO_TO_WO = true;
    public static boolean ENABLE_LOCAL_STATUS_CHANGE = true;
    public static boolean ENABLE_OPERATION_MEASUREMENTPOINT_READINGS = true;
    public static boolean ENABLE_POST_DEVICE_LOCATION_NOTES = false;
    public static boolean ENABLE_SIGNATURE_CAPTURE_ON_COMPLETION = false;
    public static boolean CREATE_WORKORDER_WITH_OPERATION = false;
    public static boolean PARTIAL_COMPONENT_ISSUE_ALLOWED = true;
    public static boolean POST_CATS_TIMESHEET = false;
    public static boolean POST_CONFIRMATIONS = false;
    public static boolean SHOW_FORM_NOTIFICATION = false;
    public static boolean SHOW_STATUS_CHANGE_ALERT = true;

    /**
     * Reads ApplicationConfigSet and ServiceConfigSet from the application-settings store and sets
     * the settings of the same name. Unknown names and unreadable values are skipped.
     */
    public static void setAppConfigurations() {
        // One store handle serves both reads below.
        AppStoreSet appStore = new AppStoreSet();
        try {
            // When the response reports an error, this set is skipped and every field keeps its
            // current value.
            ResponseObject response = DataHelper.getInstance().getEntities("ApplicationConfigSet", appStore);
            if (!response.isError()) {
                // Any exception while reading an entity goes to the outer catch, so the remaining
                // entities and the ServiceConfigSet read are skipped, while settings already
                // applied stay applied.
                for (ODataEntity entity : (List<ODataEntity>) response.Content()) {
                    // A null SettingName becomes the text "null", which names no field, so
                    // setValue only logs a warning.
                    setValue(String.valueOf(entity.getProperties().get("SettingName").getValue()),
                            entity.getProperties().get("SettingValue").getValue());
                }
            }
            // Read after the application settings, so when both sets name the same service field,
            // the ServiceConfigSet value wins.
            response = DataHelper.getInstance().getEntities("ServiceConfigSet", appStore);
            if (!response.isError()) {
                for (ODataEntity entity : (List<ODataEntity>) response.Content()) {
                    String id = String.valueOf(entity.getProperties().get("ServiceId").getValue());
                    Object name = entity.getProperties().get("ServiceName").getValue();
                    // Ids compare ignoring case ("tx" matches TX); an id outside this table is
                    // ignored without logging.
                    if (id.equalsIgnoreCase("APPSETTINGS")) setValue("APP_SETTINGS_SERVICE_NAME", name);
                    else if (id.equalsIgnoreCase("TX")) setValue("TX_SERVICE_NAME", name);
                    else if (id.equalsIgnoreCase("MDLV")) setValue("LOW_VOLUME_MD_SERVICE_NAME", name);
                    else if (id.equalsIgnoreCase("MDHV")) setValue("HIGH_VOLUME_MD_SERVICE_NAME", name);
                    else if (id.equalsIgnoreCase("FENG")) setValue("FORMS_ENGINE_SERVICE_NAME", name);
                    else if (id.equalsIgnoreCase("SUP")) setValue("SUPERVISOR_SERVICE_NAME", name);
                }
            }
        } catch (Exception ex) {
            // Logged at Error level; defaults and any values already applied remain in effect.
            DliteLogger.WriteLog(ConfigManager.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Sets the public static field named name from value's trimmed text, for String, boolean, int,
     * float and enum fields; fields of other types are left alone, and any failure (no such field,
     * unparsable number) is logged as a warning naming the setting, with the field unchanged.
     */
    private static void setValue(String name, Object value) {
        try {
            // getField matches public fields only and is case-sensitive, so "tx_service_name"
            // throws NoSuchFieldException and ends up as a warning.
            Field field = ConfigManager.class.getField(name);
            // A null value returns silently, with no log entry, unlike an unknown name.
            if (!Modifier.isStatic(field.getModifiers()) || value == null) return;
            // Trimming makes "  30 " read as "30" for every type below.
            String text = String.valueOf(value).trim();
            Class<?> type = field.getType();
            // Example: for MAX_RECORDS_LOAD_COUNT, "75" sets 75 and "75.0" throws and is logged;
            // for a boolean switch "x" sets true and "no" sets false.
            if (type == String.class) field.set(null, text);
            else if (type == boolean.class) field.setBoolean(null, text.equalsIgnoreCase("true") || text.equalsIgnoreCase("X") || text.equals("1"));
            else if (type == int.class) field.setInt(null, Integer.parseInt(text));
            else if (type == float.class) field.setFloat(null, Float.parseFloat(text));
            else if (type.isEnum()) {
                // Each constant name is compared ignoring case; when none matches the field keeps
                // its value.
                for (Object constant : type.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equalsIgnoreCase(text)) field.set(null, constant);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(ConfigManager.class, AppSettings.LogLevel.Warning, "Setting " + name + ": " + ex.getMessage());
        }
    }

    /** The tabs of a detail screen, in the order of its pages (at operation level an order's detail has no overview page). */
    public static ArrayList<AppSettings.TabList> getTabs(AppSettings.Screens screen) {
        // screen must not be null, because a switch on a null enum throws NullPointerException;
        // the returned order is the page order.
        switch (screen) {
            case WorkOrder:
                // At operation level the list has 8 tabs starting with Operations, otherwise 9
                // starting with Overview, so each later tab's page index differs by one between
                // the two modes.
                if (OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                    return AppSettings.TabList.arrange(AppSettings.TabList.Operations, AppSettings.TabList.Parts,
                            AppSettings.TabList.Attachments, AppSettings.TabList.Forms, AppSettings.TabList.MeasurementPoints,
                            AppSettings.TabList.Objects, AppSettings.TabList.History, AppSettings.TabList.InspectionLot);
                return AppSettings.TabList.arrange(AppSettings.TabList.Overview, AppSettings.TabList.Operations,
                        AppSettings.TabList.Parts, AppSettings.TabList.Attachments, AppSettings.TabList.Forms,
                        AppSettings.TabList.MeasurementPoints, AppSettings.TabList.Objects, AppSettings.TabList.History,
                        AppSettings.TabList.InspectionLot);
            case Notification:
                return AppSettings.TabList.arrange(AppSettings.TabList.NotifOverview, AppSettings.TabList.Items,
                        AppSettings.TabList.Activities, AppSettings.TabList.Tasks, AppSettings.TabList.NotifAttachments,
                        AppSettings.TabList.History, AppSettings.TabList.Pending);
            case Equipment:
                return AppSettings.TabList.arrange(AppSettings.TabList.EquipmentOverview, AppSettings.TabList.InstalledEquipment,
                        AppSettings.TabList.Classifications, AppSettings.TabList.Attachments, AppSettings.TabList.BreakDown,
                        AppSettings.TabList.MeasurementPoints);
            case FunctionalLocation:
                return AppSettings.TabList.arrange(AppSettings.TabList.FLOverview, AppSettings.TabList.InstalledEquipment,
                        AppSettings.TabList.Classifications, AppSettings.TabList.Attachments, AppSettings.TabList.BreakDown,
                        AppSettings.TabList.MeasurementPoints);
            case SupervisorView:
                return AppSettings.TabList.arrange(AppSettings.TabList.Overview, AppSettings.TabList.Operations,
                        AppSettings.TabList.Parts, AppSettings.TabList.MeasurementPoints);
            case Team:
                return AppSettings.TabList.arrange(AppSettings.TabList.TeamOverview, AppSettings.TabList.TimeSheet);
            // Screens without a case get a new empty list, meaning no tabs.
            default:
                return new ArrayList<>();
        }
    }

    /** The action icons shown in the action bar of a tab. */
    public static ArrayList<AppSettings.TabActions> getTabActionBarIcons(AppSettings.TabList tab) {
        // A new list on every call, so a caller may change it without affecting others.
        ArrayList<AppSettings.TabActions> list = new ArrayList<>();
        // A null tab returns the empty list instead of reaching the switch, which would throw.
        if (tab == null) return list;
        switch (tab) {
            // Icons appear in the list in the order they are passed to add.
            case Overview:
                add(list, AppSettings.TabActions.OverviewEdit, AppSettings.TabActions.OverviewAddNotes,
                        AppSettings.TabActions.OverviewCreateNotification, AppSettings.TabActions.OverViewCreateFollowUpWo);
                break;
            case Operations:
                add(list, AppSettings.TabActions.OperationAdd, AppSettings.TabActions.OperationEdit,
                        AppSettings.TabActions.OperationAddNotes, AppSettings.TabActions.OperationComplete,
                        AppSettings.TabActions.OperationInComplete, AppSettings.TabActions.OperationCompleteAll,
                        AppSettings.TabActions.OperationCreateFollowUpWo);
                break;
            case Parts:
                add(list, AppSettings.TabActions.PartEdit, AppSettings.TabActions.PartsAddNotes,
                        AppSettings.TabActions.PartsIssue, AppSettings.TabActions.PartsIssueAll);
                break;
            case Attachments:
                add(list, AppSettings.TabActions.AttachmentCaptureImage, AppSettings.TabActions.AttachmentCaptureVideo,
                        AppSettings.TabActions.AttachmentBrowseImage, AppSettings.TabActions.AttachmentBrowseFile,
                        AppSettings.TabActions.AttachmentURL);
                break;
            case NotifAttachments:
                add(list, AppSettings.TabActions.NOAttachmentCaptureImage, AppSettings.TabActions.NOAttachmentCaptureVideo,
                        AppSettings.TabActions.NOAttachmentBrowseImage, AppSettings.TabActions.NOAttachmentBrowseFile,
                        AppSettings.TabActions.NOAttachmentBrowseURL);
                break;
            case NotifOverview:
                add(list, AppSettings.TabActions.NotifEdit, AppSettings.TabActions.NotifAddNotes,
                        AppSettings.TabActions.NotifTransfer, AppSettings.TabActions.CreateWO);
                break;
            case OnlineNotifOverview:
                add(list, AppSettings.TabActions.OnlineNotifEdit, AppSettings.TabActions.OnlineNotifAddNotes,
                        AppSettings.TabActions.OnlineTransferNo, AppSettings.TabActions.OnlineCreateWO);
                break;
            case Items:
                add(list, AppSettings.TabActions.ItemEdit, AppSettings.TabActions.ItemNotes, AppSettings.TabActions.ItemCauses,
                        AppSettings.TabActions.ItemTasks, AppSettings.TabActions.ItemActivities);
                break;
            case Causes:
                add(list, AppSettings.TabActions.CauseEdit, AppSettings.TabActions.CauseNotes);
                break;
            case Tasks:
                add(list, AppSettings.TabActions.TaskEdit, AppSettings.TabActions.TaskNotes);
                break;
            case Activities:
                add(list, AppSettings.TabActions.ActivityEdit, AppSettings.TabActions.ActivityNotes);
                break;
            case EquipmentOverview:
                add(list, AppSettings.TabActions.InstallEq);
                break;
            case FLOverview:
                add(list, AppSettings.TabActions.InstallEqToFunctionalLocation);
                break;
            case AssetOverview:
                add(list, AppSettings.TabActions.ClassificationAssetHierarchy, AppSettings.TabActions.InstallEqFromAssetHierarchy,
                        AppSettings.TabActions.ReplaceEqFromAssetHierarchy, AppSettings.TabActions.UninstallEqFromAssetHierarchy);
                break;
            // Tabs without a case, such as Forms or History, get no action icons.
            default:
                break;
        }
        return list;
    }

    /**
     * Appends the actions in argument order; with no actions the list is unchanged.
     */
    private static void add(ArrayList<AppSettings.TabActions> list, AppSettings.TabActions... actions) {
        for (AppSettings.TabActions action : actions) list.add(action);
    }

    /** The "no date" value: 1 January 1900, midnight. */
    public static GregorianCalendar getDefaultCalendarVal() {
        // A new instance each call, so a caller that moves the date does not change later results;
        // it is built in the default time zone, so its instant depends on the device zone.
        GregorianCalendar calendar = new GregorianCalendar(1900, Calendar.JANUARY, 1, 0, 0, 0);
        // Milliseconds are fixed at zero, so two results from this method compare equal with
        // compareTo.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
