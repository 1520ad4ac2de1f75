package com.jalvetro.myjobcard;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Session state of the app (server, user, demo mode) and the fixed lists of the app: log levels,
 * entity modes, statuses, tabs, tab actions, menu actions and features. Resource ids are looked up
 * by name, so a screen whose drawable or menu is absent gets 0 rather than failing.
 */
public class AppSettings {

    public static String App_Connection_ID = "";
    public static String App_FCM_Token = "";
    public static String App_ID = "";
    public static String App_IP = "";
    public static int App_Port = 0;
    public static boolean isHttps = false;
    public static String App_Name = "MyJobCard";
    public static String HTML_FOMRS_PATH = "";
    public static boolean IsDemoModeEnabled = false;
    public static boolean isLoggedIn = false;
    public static int Log_Level = 0;
    public static HashMap<String, Boolean> store_statesData = new HashMap<>();
    public static String strUser = "";
    public static String strPswd = "";
    public static String strPrimaryUser = "";
    public static String userFirstName = "";
    public static String userLastName = "";
    public static String resopr = "";

    static int res(String type, String name) {
        try {
            return Class.forName(AppSettings.class.getPackage().getName() + ".R$" + type).getField(name).getInt(null);
        } catch (Exception ex) {
            // A missing drawable shows the placeholder icon.
            return type.equals("drawable") && !name.equals("placeholder_icon") ? res(type, "placeholder_icon") : 0;
        }
    }

    public enum LogLevel {
        Trace(0), Debug(1), Info(2), Warning(3), Error(4);
        private final int value;
        LogLevel(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum EntityMode { Create, Update, Delete }

    public enum FetchLevel { All, Header, List, ListMap, ListSpinner, ListWithStatusAllowed, Single }

    public enum Hierarchy { All, HeaderOnly }

    public enum AppFeature {
        AddComponent, AddTimeSheet, AppLevelCreateJob, AssetHierarchyTile, AssetMapTile, CreateJobFromDashboard,
        CreateListNotification, CreateWorkOrderFromDashboard, DisableInstallEquipment, EditNotificationActivity,
        EditNotificationItem, EditNotificationItemCause, EditNotificationTask, IssueComponent, NotificationItemCauses,
        WOListCreateWorkOrder, None
    }

    public enum AssignmentType {
        WorkOrderLevel("1"), OperationLevel("2"), WorkCenterWorkOrderLevel("3"), WorkCenterOperationLevel("4");
        private final String text;
        AssignmentType(String text) { this.text = text; }
        public String getAssignmentTypeText() { return text; }
    }

    public enum NotificationAssignmentType { PersonelNumber, WorkCenter }

    public enum FormAssignmentType {
        Equipment("1"), FuncLoc("2");
        public final String Value;
        FormAssignmentType(String value) { Value = value; }

        public static FormAssignmentType getFormAssignmentType(String value) {
            for (FormAssignmentType type : values()) {
                if (type.Value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) return type;
            }
            return null;
        }
    }

    public enum Features {
        ATTACHMENT("ATTACHMENT"), COMPONENT("COMPONENT"), INSPECTIONLOT("INSPECTIONLOT"), OPERATION("OPERATION"),
        RECORDPOINTS("RECORDPOINTS"), SIGNATURESCREEN("SIGNATURESCREEN");
        private final String value;
        Features(String value) { this.value = value; }
        public String getFeatureValue() { return value; }
    }

    public enum InspectionCharType {
        MIC("MIC"), Qualitative("QUAL");
        public final String charType;
        InspectionCharType(String charType) { this.charType = charType; }
    }

    public enum MobileStatus {
        NotSet("", "Not set", "ic_status_notset", false, ""),
        RECEIVED("RECEIVED", "Received", "ic_status_received", true, "received"),
        ACCEPT("ACCEPT", "Accepted", "ic_status_accept", true, "accept"),
        ASSIGNED("ASSIGNED", "Assigned", "ic_status_assigned", true, "assigned"),
        ENROUTE("ENROUTE", "En route", "ic_status_enroute", true, "en route"),
        ARRIVED("ARRIVED", "Arrived", "ic_status_arrived", true, "arrived"),
        START("START", "Started", "ic_status_start", true, "start"),
        HOLD("HOLD", "On hold", "ic_status_hold", true, "hold"),
        SUSPEND("SUSPEND", "Suspended", "ic_status_suspend", true, "suspend"),
        TRANSFER("TRANSFER", "Transferred", "ic_status_transfer", true, "transfer"),
        REJECT("REJECT", "Rejected", "ic_status_reject", true, "reject"),
        COMPLETE("COMPLETE", "Completed", "ic_status_complete", true, "complete"),
        CREATED("CREATED", "Created", "ic_status_created", true, "created"),
        ASSOCIATEDTOEQUIPMENT("ASSOCIATEDTOEQUIPMENT", "Associated to equipment", "ic_status_notset", false, ""),
        EQUIPMENTAVAILABLE("EQUIPMENTAVAILABLE", "Equipment available", "ic_status_notset", false, ""),
        INSTALLED("INSTALLED", "Installed", "ic_status_notset", false, "");

        private final String code, desc, drawable, voice;
        private final boolean showOnChart;
        MobileStatus(String code, String desc, String drawable, boolean showOnChart, String voice) {
            this.code = code; this.desc = desc; this.drawable = drawable; this.showOnChart = showOnChart; this.voice = voice;
        }
        public String getMobileStatusCode() { return code; }
        public String getMobileStatusDesc() { return desc; }
        public int getDrawableResId() { return res("drawable", drawable); }
        public boolean isShowOnChart() { return showOnChart; }
        public String getVoiceActionDesc() { return voice; }
    }

    public enum NotificationUserStatus {
        CREATED("CREATED", "Created", "ic_status_created"), ACCEPTED("ACCEPTED", "Accepted", "ic_status_accept"),
        INPROGRESS("INPROGRESS", "In progress", "ic_status_start"), COMPLETED("COMPLETED", "Completed", "ic_status_complete"),
        REJECTED("REJECTED", "Rejected", "ic_status_reject");
        private final String code, desc, drawable;
        NotificationUserStatus(String code, String desc, String drawable) { this.code = code; this.desc = desc; this.drawable = drawable; }
        public String getMobileStatusCode() { return code; }
        public String getMobileStatusDesc() { return desc; }
        public int getDrawableResId() { return res("drawable", drawable); }
        public boolean isShowOnChart() { return true; }
    }

    public enum Priorities {
        VeryHigh("1", "Very high", "round_red_bg_20dp", "#D32F2F"), High("2", "High", "round_amber_bg_20dp", "#FFA000"),
        Medium("3", "Medium", "round_blue_bg_20dp", "#1976D2"), Low("4", "Low", "round_blue_bg_20dp", "#388E3C");
        private final String value, description, drawable, colorCode;
        Priorities(String value, String description, String drawable, String colorCode) {
            this.value = value; this.description = description; this.drawable = drawable; this.colorCode = colorCode;
        }
        public String getValue() { return value; }
        public String getDescription() { return description; }
        public int getDrawableResId() { return res("drawable", drawable); }
        public String getColorCode() { return colorCode; }
    }

    public enum ReasonCodeTypes { HOLD, REJECT, TRANSFER }

    public enum RecordPointMandatoryFlag {
        None("0"), Single("1"), All("2");
        private final String id;
        RecordPointMandatoryFlag(String id) { this.id = id; }
        public String getId() { return id; }
    }

    public enum ObjectCategory {
        WO("WO"), NO("NO"), EQUI("EQUI"), FUNCLOC("FUNCLOC");
        private final String category;
        ObjectCategory(String category) { this.category = category; }
        public String getObjCategory() { return category; }
    }

    public enum Screens { WorkOrder, Notification, Equipment, FunctionalLocation, SupervisorView, Team }

    /** A tab of a detail screen: its title string, its icon, whether it shows, and its position. */
    public enum TabList {
        Overview("menu_nav_overview", "wo"), Operations("menu_nav_operations", "ic_work_blue"),
        Parts("menu_nav_components", "components"), Attachments("menu_nav_attachments", "document"),
        Forms("menu_nav_forms", "notes"), MeasurementPoints("menu_nav_record_points", "ic_access_time"),
        InspectionLot("menu_nav_inspection", "placeholder_icon"), NotifOverview("menu_nav_overview", "notification"),
        OnlineNotifOverview("menu_nav_overview", "notification"), NotifAttachments("menu_nav_attachments", "document"),
        Items("menu_nav_items", "placeholder_icon"), Activities("menu_nav_activities", "placeholder_icon"),
        Tasks("menu_nav_tasks", "placeholder_icon"), Causes("menu_nav_item_cause", "placeholder_icon"),
        EquipmentOverview("menu_nav_overview", "placeholder_icon"), FLOverview("menu_nav_overview", "placeholder_icon"),
        AssetOverview("menu_nav_overview", "ic_asset_map"), Objects("menu_nav_objects", "placeholder_icon"),
        History("menu_nav_history", "placeholder_icon"), Pending("menu_nav_pending", "placeholder_icon"),
        InstalledEquipment("menu_nav_install_equipment", "placeholder_icon"),
        Classifications("menu_nav_classification", "placeholder_icon"), BreakDown("menu_nav_breakdown", "placeholder_icon"),
        TeamOverview("menu_nav_overview", "placeholder_icon"), TimeSheet("menu_nav_timesheet", "ic_access_time");
        private final String name, icon;
        private int visibility = View.VISIBLE;
        private int position;
        TabList(String name, String icon) { this.name = name; this.icon = icon; }
        public int Name() { return res("string", name); }
        public int ActiveIcon() { return res("drawable", icon); }
        public int Visibility() { return visibility; }
        public int Position() { return position; }
        void setVisibility(int visibility) { this.visibility = visibility; }
        void setPosition(int position) { this.position = position; }

        /** Numbers the tabs of one screen in their order and shows them. */
        public static ArrayList<TabList> arrange(TabList... tabs) {
            ArrayList<TabList> list = new ArrayList<>();
            for (TabList tab : tabs) {
                tab.setPosition(list.size());
                tab.setVisibility(View.VISIBLE);
                list.add(tab);
            }
            return list;
        }
    }

    /** An action icon in a tab's action bar. */
    public enum TabActions {
        ActivityEdit("ic_edit"), ActivityNotes("ic_notes"), AttachmentBrowseFile("ic_insert_file"),
        AttachmentBrowseImage("ic_photo_library"), AttachmentCaptureImage("ic_camera"), AttachmentCaptureVideo("ic_videocam"),
        AttachmentURL("url_link"), CauseEdit("ic_edit"), CauseNotes("ic_notes"), CreateWO("wo"), InstallEq("ic_install"),
        InstallEqToFunctionalLocation("ic_install"), ItemActivities("ic_activities"), ItemCauses("ic_causes"),
        ItemEdit("ic_edit"), ItemNotes("ic_notes"), ItemTasks("ic_tasks"), NOAttachmentBrowseFile("ic_insert_file"),
        NOAttachmentBrowseImage("ic_photo_library"), NOAttachmentBrowseURL("url_link"), NOAttachmentCaptureImage("ic_camera"),
        NOAttachmentCaptureVideo("ic_videocam"), NotifAddNotes("ic_notes"), NotifEdit("ic_edit"), NotifTransfer("ic_transfer"),
        OnlineCreateWO("wo"), OnlineNotifAddNotes("ic_notes"), OnlineNotifEdit("ic_edit"), OnlineTransferNo("ic_transfer"),
        OperationAdd("ic_add"), OperationAddNotes("ic_notes"), OperationComplete("ic_complete"),
        OperationCompleteAll("ic_complete_all"), OperationCreateFollowUpWo("ic_follow_up"), OperationEdit("ic_edit"),
        OperationInComplete("ic_incomplete"), OverViewCreateFollowUpWo("ic_follow_up"), OverviewAddNotes("ic_notes"),
        OverviewCreateNotification("notification"), OverviewEdit("ic_edit"), PartEdit("ic_edit"), PartsAddNotes("ic_notes"),
        PartsIssue("components"), PartsIssueAll("components"), TaskEdit("ic_edit"), TaskNotes("ic_notes"),
        ClassificationAssetHierarchy("ic_classification"), InstallEqFromAssetHierarchy("ic_install"),
        ReplaceEqFromAssetHierarchy("ic_replace"), UninstallEqFromAssetHierarchy("ic_uninstall");
        private final String icon;
        TabActions(String icon) { this.icon = icon; }
        public int ActiveIcon() { return res("drawable", icon); }
    }

    /** The options-menu items of the work order detail screen. */
    public enum WorkOrderMenuActions {
        AddOperation("action_add_opr"), EditOperation("action_edit_opr"), AddComponent("action_add_component"),
        IssueAllComponents("action_issueall_component"), AttachCamera("action_attach_camera"),
        AttachVideo("action_attach_videocam"), AttachPhoto("action_attach_photo_library"),
        AttachFile("action_attach_insert_file"), AttachUrl("action_attach_url"),
        OperationCreateFollowUpWo("action_followup_wo_opr");
        private final String id;
        WorkOrderMenuActions(String id) { this.id = id; }
        public int getActionId() { return res("id", id); }
    }

    /** The options-menu items of the notification detail screen. */
    public enum NotificationMenuActions {
        CreateWO("action_create_wo"), EditNotification("action_edit_notification"), Assignment("action_assignment"),
        AddItems("action_add_items"), AddTasks("action_add_tasks"), AddActivities("action_add_activities"),
        AttachCamera("action_noattach_camera"), AttachVideo("action_noattach_videocam"),
        AttachPhoto("action_noattach_photo_library"), AttachFile("action_noattach_insert_file"), AttachUrl("action_noattach_url");
        private final String id;
        NotificationMenuActions(String id) { this.id = id; }
        public int getActionId() { return res("id", id); }
    }

    public enum VoiceActions {
        NONE(""), YES("yes"), SEARCH("search"), NAVIGATE("navigate"), STATUSCHANGE("change status to");
        private final String desc;
        VoiceActions(String desc) { this.desc = desc; }
        public String getVoiceActionDesc() { return desc; }
    }

    public enum WorkFlowActionType {
        Screen("SCREEN"), Action("ACTION"), Form("FORM"), Navigation("NAVIGATION");
        private final String type;
        WorkFlowActionType(String type) { this.type = type; }
        public String getType() { return type; }
    }

    public enum WorkFlowActionKey {
        WOCompleteScreen("WOCOMPLETESCREEN"), WOHoldScreen("WOHOLDSCREEN"), WORejectScreen("WOREJECTSCREEN"),
        WOSuspendScreen("WOSUSPENDSCREEN"), WOTransferScreen("WOTRANSFERSCREEN");
        private final String key;
        WorkFlowActionKey(String key) { this.key = key; }
        public String getActionKey() { return key; }
    }

    /** The feature that governs a menu item; None when the item is not tied to a feature. */
    public static AppFeature getFeatureByMenuAction(int menuItemId) {
        if (menuItemId != 0 && menuItemId == res("id", "action_add_component")) return AppFeature.AddComponent;
        if (menuItemId != 0 && menuItemId == res("id", "action_issueall_component")) return AppFeature.IssueComponent;
        if (menuItemId != 0 && menuItemId == res("id", "action_create_wo")) return AppFeature.WOListCreateWorkOrder;
        if (menuItemId != 0 && menuItemId == res("id", "action_add_items")) return AppFeature.EditNotificationItem;
        if (menuItemId != 0 && menuItemId == res("id", "action_add_tasks")) return AppFeature.EditNotificationTask;
        if (menuItemId != 0 && menuItemId == res("id", "action_add_activities")) return AppFeature.EditNotificationActivity;
        return AppFeature.None;
    }

    /** The feature that governs a tab action; None when the action is not tied to a feature. */
    public static AppFeature getFeatureByTabAction(TabActions action) {
        switch (action) {
            case PartEdit: return AppFeature.AddComponent;
            case PartsIssue:
            case PartsIssueAll: return AppFeature.IssueComponent;
            case CreateWO:
            case OnlineCreateWO: return AppFeature.WOListCreateWorkOrder;
            case OverviewCreateNotification: return AppFeature.CreateListNotification;
            case ItemEdit: return AppFeature.EditNotificationItem;
            case ItemCauses: return AppFeature.NotificationItemCauses;
            case CauseEdit: return AppFeature.EditNotificationItemCause;
            case TaskEdit:
            case ItemTasks: return AppFeature.EditNotificationTask;
            case ActivityEdit:
            case ItemActivities: return AppFeature.EditNotificationActivity;
            case InstallEq:
            case InstallEqToFunctionalLocation:
            case InstallEqFromAssetHierarchy: return AppFeature.DisableInstallEquipment;
            default: return AppFeature.None;
        }
    }

    /** The work order menu actions shown on a tab; null (a tab without actions) gives an empty list. */
    public static ArrayList<WorkOrderMenuActions> getMenuActionsBySelectedNavItem(TabList tab) {
        ArrayList<WorkOrderMenuActions> list = new ArrayList<>();
        if (tab == null) return list;
        switch (tab) {
            case Overview:
                break;
            case Operations:
                list.add(WorkOrderMenuActions.AddOperation);
                list.add(WorkOrderMenuActions.EditOperation);
                list.add(WorkOrderMenuActions.OperationCreateFollowUpWo);
                break;
            case Parts:
                list.add(WorkOrderMenuActions.AddComponent);
                list.add(WorkOrderMenuActions.IssueAllComponents);
                break;
            case Attachments:
                list.add(WorkOrderMenuActions.AttachCamera);
                list.add(WorkOrderMenuActions.AttachVideo);
                list.add(WorkOrderMenuActions.AttachPhoto);
                list.add(WorkOrderMenuActions.AttachFile);
                list.add(WorkOrderMenuActions.AttachUrl);
                break;
            default:
                break;
        }
        return list;
    }

    /** The notification menu actions shown on a tab; null gives an empty list. */
    public static ArrayList<NotificationMenuActions> getMenuActionsforNotifications(TabList tab) {
        ArrayList<NotificationMenuActions> list = new ArrayList<>();
        if (tab == null) return list;
        switch (tab) {
            case Overview:
            case NotifOverview:
                list.add(NotificationMenuActions.CreateWO);
                list.add(NotificationMenuActions.EditNotification);
                list.add(NotificationMenuActions.Assignment);
                break;
            case Items:
                list.add(NotificationMenuActions.AddItems);
                break;
            case Tasks:
                list.add(NotificationMenuActions.AddTasks);
                break;
            case Activities:
                list.add(NotificationMenuActions.AddActivities);
                break;
            case Attachments:
            case NotifAttachments:
                list.add(NotificationMenuActions.AttachCamera);
                list.add(NotificationMenuActions.AttachVideo);
                list.add(NotificationMenuActions.AttachPhoto);
                list.add(NotificationMenuActions.AttachFile);
                list.add(NotificationMenuActions.AttachUrl);
                break;
            default:
                break;
        }
        return list;
    }
}
