/*
 * Turns StatusCategorySet rows into entities, matches each row's StatusCode to a mobile status and
 * a notification status when it is built, and reads its "X" flags as booleans. getStatusDetails
 * queries the rows of one category and code and picks the one for a given order type, falling back
 * to a row with a blank order type. Errors are logged and leave null.
 */
package com.jalvetro.myjobcard.types.appsettings;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;

import java.util.List;

/**
 * One status of a status category (WorkOrder, Operation, Notification) for an order type, from
 * StatusCategorySet, with what a change to it does (capture or post time, time sheet, confirm,
 * pre-completion check). A blank OrderType applies to every order type.
 */
public class StatusCategory extends BaseEntity {

    private String StatusCategory;
    private String OrderType;
    private String StatusCode;
    private String StatusDescription;
    private String InProcess;
    private String CaptureTime;
    private String PostTime;
    private String ShowTimeSheet;
    private String ShowCnfPopup;
    private String PreCompletionCheck;
    private String ActivityType;
    private String Sequence;
    private String AllowWoCreate;

    /**
     * Null unless the row's code matches a status; with several matches the last in enum order
     * wins.
     */
    public AppSettings.MobileStatus woOprStatus;
    public AppSettings.NotificationUserStatus notificationStatus;

    public StatusCategory() {
    }

    public StatusCategory(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        create(entity, fetchLevel);
        // Statuses with an empty code are skipped, so a blank StatusCode can't match them.
        for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
            if (!status.getMobileStatusCode().isEmpty() && status.getMobileStatusCode().equalsIgnoreCase(StatusCode)) woOprStatus = status;
        }
        // Here empty codes are not skipped, so an empty StatusCode can match. A null one matches
        // nothing, since equalsIgnoreCase(null) is false.
        for (AppSettings.NotificationUserStatus status : AppSettings.NotificationUserStatus.values()) {
            if (status.getMobileStatusCode().equalsIgnoreCase(StatusCode)) notificationStatus = status;
        }
    }

    /** The status row of a code for an order type; a row for the order type wins over a blank one. */
    public static StatusCategory getStatusDetails(String statusCode, String orderType, ConfigManager.Fetch_Object_Type category) {
        StatusCategory result = null;
        try {
            // Single quotes in the code are doubled for the filter literal; a null code becomes
            // the text null.
            String path = "StatusCategorySet?$filter=StatusCategory eq '" + category.name() + "' and StatusCode eq '"
                    + String.valueOf(statusCode).replace("'", "''") + "'";
            ResponseObject response = DataHelper.getInstance().getEntities(path, new AppStoreSet());
            if (!response.isError()) {
                for (ODataEntity entity : (List<ODataEntity>) response.Content()) {
                    StatusCategory status = new StatusCategory(entity, AppSettings.FetchLevel.Single);
                    // Example with rows of order type "" and "PM01": orderType "pm01" returns the
                    // PM01 row at once, and "PM02" or null gives the blank row. Of several blank
                    // rows, the last one read wins.
                    String type = status.getOrderType() == null ? "" : status.getOrderType();
                    if (orderType != null && type.equalsIgnoreCase(orderType)) return status;
                    if (type.isEmpty()) result = status;
                }
            }
        } catch (Exception ex) {
            // A blank row found before the failure is still returned.
            DliteLogger.WriteLog(StatusCategory.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return result;
    }

    /**
     * Only "X", in either case, is true; null, blank and other values are false.
     */
    private static boolean flag(String value) {
        return value != null && value.equalsIgnoreCase("X");
    }

    public boolean captureTimeEnabled() {
        return flag(CaptureTime);
    }

    public boolean postTimeEnabled() {
        return flag(PostTime);
    }

    public boolean showTimeSheetScreen() {
        return flag(ShowTimeSheet);
    }

    public boolean showStatusChangeCnfPopup() {
        return flag(ShowCnfPopup);
    }

    public boolean preCompletionCheckEnabled() {
        return flag(PreCompletionCheck);
    }

    /** Whether a work order may be created from a notification in this status; allowed unless the row says otherwise. */
    public boolean getAllowWoCreate() {
        // Unlike the other flags, null or empty means allowed: "" or "x" gives true, "N" gives
        // false.
        return AllowWoCreate == null || AllowWoCreate.isEmpty() || flag(AllowWoCreate);
    }

    public boolean getInProcess() {
        return flag(InProcess);
    }



    public String getStatuscCategory() {
        return StatusCategory;
    }

    public String getOrderType() {
        return OrderType;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public String getSequence() {
        return Sequence;
    }
}
