/*
 * Builds the dashboard's chart and filter data and runs the online search. setOrderData and
 * setNotificationData run one filtered query per chart status, adding conditions built from the
 * two selected categories and their values, and publish the resulting slices through LiveData.
 * Each slice added takes the next colour and gets its legend entry and its query at the same
 * index. setSupervisorsData does the same per priority into supOrderMap. setFilterData switches
 * between work-order and notification mode, which changes the category list, where filter values
 * come from and the property names used in the filter. fetchOnlineData runs the backend query on
 * an AsyncTask, stores the results in OnlineDataList and posts them.
 */
package com.jalvetro.myjobcard.UI.viewmodels;

import android.graphics.Color;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineDataList;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.model.SliceValue;

/**
 * Data of the dashboard: the pie chart of work orders or notifications by status (one slice per
 * status shown on charts, with its legend entry and the OData filter listing its objects), the
 * filter categories and their values, the supervisor chart by priority, and the online search.
 * Slice i, legendsMap entry i and map key i always describe the same group.
 */
public class DashBoardViewModel extends ViewModel {

    /**
     * Sixteen colours used in turn: slice 16 gets the first colour again.
     */
    private static final String[] COLORS = {"#4CAF50", "#2196F3", "#FFC107", "#F44336", "#9C27B0", "#00BCD4",
            "#FF9800", "#795548", "#607D8B", "#E91E63", "#3F51B5", "#8BC34A", "#CDDC39", "#009688", "#FF5722", "#9E9E9E"};

    /**
     * setFilterData replaces this list with a new object, so a screen holding the old reference
     * keeps the old categories.
     */
    public ArrayList<SpinnerItem> filterCategories = new ArrayList<>();
    public ArrayList<SpinnerItem> dateFilterOptions = new ArrayList<>();
    public ArrayList<SpinnerItem> legendsMap = new ArrayList<>();
    /**
     * The selected values of the first and second category. condition() reads only their ids.
     */
    public ArrayList<SpinnerItem> woSelectedValues1 = new ArrayList<>();
    public ArrayList<SpinnerItem> woSelectedValues2 = new ArrayList<>();
    public String woSelectedCategory1 = "";
    public String woSelectedCategory2 = "";

    /**
     * Chooses where getPriorities, getStatuses and getWorkCenters read from, and which property
     * names property() returns.
     */
    private boolean isWO = true;
    /**
     * Keys are slice indexes, and each value is the full query string that counted that slice.
     */
    private final HashMap<Integer, String> orderMap = new HashMap<>();
    private final HashMap<Integer, String> notificationMap = new HashMap<>();
    private final HashMap<Integer, String> supOrderMap = new HashMap<>();

    private final MutableLiveData<List<SliceValue>> ordersPieChartData = new MutableLiveData<>();
    private final MutableLiveData<List<SliceValue>> notificationLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SliceValue>> supervisorsLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<WorkOrder>> onlineWoList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Notification>> onlineNotifiList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Operation>> onlineOprList = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();

    public DashBoardViewModel() {
        // The ids are day counts, which condition() subtracts from today for the Date category.
        dateFilterOptions.add(new SpinnerItem("0", "Today"));
        dateFilterOptions.add(new SpinnerItem("7", "Last 7 Days"));
        dateFilterOptions.add(new SpinnerItem("30", "Last 30 Days"));
        setFilterData(true);
    }

    public LiveData<List<SliceValue>> getOrdersPieChartData() { return ordersPieChartData; }

    public LiveData<List<SliceValue>> getNotificationLiveData() { return notificationLiveData; }

    public LiveData<List<SliceValue>> getSupervisorsLiveData() { return supervisorsLiveData; }

    public LiveData<ArrayList<WorkOrder>> getOnlineWoList() { return onlineWoList; }

    public LiveData<ArrayList<Notification>> getOnlineNotifiList() { return onlineNotifiList; }

    public LiveData<ArrayList<Operation>> getOnlineOprList() { return onlineOprList; }

    public LiveData<String> getError() { return error; }

    public Map<Integer, String> getOrderMap() { return orderMap; }

    public Map<Integer, String> getNotificationMap() { return notificationMap; }

    public Map<Integer, String> getSupOrderMap() { return supOrderMap; }

    /** Switches between work-order (true) and notification filters; the selections are cleared. */
    public void setFilterData(boolean isWO) {
        this.isWO = isWO;
        filterCategories = new ArrayList<>();
        // The "Select" entry has an empty id, which condition() treats as no category.
        filterCategories.add(new SpinnerItem("", "Select"));
        filterCategories.add(new SpinnerItem("Priority", "Priority"));
        filterCategories.add(new SpinnerItem("Status", "Status"));
        filterCategories.add(new SpinnerItem("WorkCenter", "WorkCenter"));
        filterCategories.add(new SpinnerItem("Date", "Date"));
        // Work orders get three extra categories; notifications get WO Conversion instead.
        if (isWO) {
            filterCategories.add(new SpinnerItem("MaintActivityType", "Maint. Activity Type"));
            filterCategories.add(new SpinnerItem("UserStatus", "User Status"));
            filterCategories.add(new SpinnerItem("Technician", "Technician"));
        } else {
            filterCategories.add(new SpinnerItem("WOConversion", "WO Conversion"));
        }
        filterCategories.add(new SpinnerItem("FuncLocation", "Functional Location"));
        // Switching mode clears both selections, since value ids from one mode mean nothing in the
        // other.
        woSelectedValues1.clear();
        woSelectedValues2.clear();
        woSelectedCategory1 = "";
        woSelectedCategory2 = "";
        resetLists();
    }

    /** Forgets the chart groups, e.g. after a transmit; the filters chosen, which the screen still shows, stay. */
    public void resetLists() {
        // supOrderMap is not cleared here; only setSupervisorsData clears it.
        legendsMap.clear();
        orderMap.clear();
        notificationMap.clear();
    }

    /** Work orders by mobile status, within the selected filters. */
    public void setOrderData() {
        ArrayList<SliceValue> slices = new ArrayList<>();
        // legendsMap is shared by both charts and cleared by each, so it always describes the
        // chart built last.
        legendsMap.clear();
        orderMap.clear();
        // The filter is built once and appended to every status query.
        String extra = buildFilter();
        for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
            if (!status.isShowOnChart()) continue;
            // With a Priority filter it reads "?$filter=(MobileObjStatus eq '<code>') and
            // (Priority eq '1')".
            String query = "?$filter=(MobileObjStatus eq '" + status.getMobileStatusCode() + "')" + extra;
            ResponseObject response = WorkOrder.getFilteredWorkOrders(query, AppSettings.FetchLevel.List, "");
            int count = count(response);
            // A status with no objects gets no slice, so slices, legend entries and map keys all
            // stay numbered 0, 1, 2 without gaps.
            if (count > 0) addSlice(slices, orderMap, query, status.getMobileStatusDesc(), count);
        }
        ordersPieChartData.setValue(slices);
    }

    /** Notifications by user status, within the selected filters. */
    public void setNotificationData() {
        ArrayList<SliceValue> slices = new ArrayList<>();
        legendsMap.clear();
        notificationMap.clear();
        String extra = buildFilter();
        for (AppSettings.NotificationUserStatus status : AppSettings.NotificationUserStatus.values()) {
            if (!status.isShowOnChart()) continue;
            // Notifications filter on the MobileStatus property, not MobileObjStatus as work
            // orders do.
            String query = "?$filter=(MobileStatus eq '" + status.getMobileStatusCode() + "')" + extra;
            ResponseObject response = Notification.getFilteredNotifications(query, AppSettings.FetchLevel.List, "");
            int count = count(response);
            if (count > 0) addSlice(slices, notificationMap, query, status.getMobileStatusDesc(), count);
        }
        notificationLiveData.setValue(slices);
    }

    /** The team's work orders by priority; the map holds the priority of each slice. */
    public void setSupervisorsData() {
        ArrayList<SliceValue> slices = new ArrayList<>();
        supOrderMap.clear();
        // Every priority is queried, with no check on whether it is shown on charts.
        for (AppSettings.Priorities priority : AppSettings.Priorities.values()) {
            ResponseObject response = SupervisorWorkOrder.getFilteredSupervisorWorkOrders(
                    "?$filter=(Priority eq '" + priority.getValue() + "')", AppSettings.FetchLevel.List, null);
            int count = count(response);
            if (count > 0) {
                // The key is the slice's index before it is added; the value is the priority.
                // Colours come from the priority, not from COLORS.
                supOrderMap.put(slices.size(), priority.getValue());
                slices.add(new SliceValue(count, Color.parseColor(priority.getColorCode()))
                        .setLabel(priority.getDescription() + " (" + count + ")"));
            }
        }
        supervisorsLiveData.setValue(slices);
    }

    private void addSlice(ArrayList<SliceValue> slices, HashMap<Integer, String> map, String query, String label, int count) {
        // The colour and the map key are both taken before the slice is added, so slice n gets
        // COLORS[n % 16] and map key n, and its legend entry sits at index n.
        String color = COLORS[slices.size() % COLORS.length];
        map.put(slices.size(), query);
        legendsMap.add(new SpinnerItem(color, label + " (" + count + ")"));
        slices.add(new SliceValue(count, Color.parseColor(color)).setLabel(String.valueOf(count)));
    }

    private int count(ResponseObject response) {
        // A null or failed response, or content that is not a List, counts as 0 and so adds no
        // slice.
        if (response == null || response.isError() || !(response.Content() instanceof List)) return 0;
        return ((List<?>) response.Content()).size();
    }

    /** " and (...)" for each filter with values, e.g. " and (Priority eq '1' or Priority eq '2')". */
    private String buildFilter() {
        // The two categories are joined with "and", while the values within one category are
        // joined with "or".
        return condition(woSelectedCategory1, woSelectedValues1) + condition(woSelectedCategory2, woSelectedValues2);
    }

    private String condition(String category, ArrayList<SpinnerItem> values) {
        // A missing category or an empty selection adds nothing.
        if (category == null || category.isEmpty() || values.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (SpinnerItem value : values) {
            sb.append(sb.length() == 0 ? "(" : " or ");
            if (category.equals("Date")) {
                Calendar from = Calendar.getInstance();
                // The id is a day count: "7" gives midnight seven days ago, and "0" gives midnight
                // today.
                from.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(value.getId()));
                sb.append("CreatedOn ge datetime'")
                        .append(new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(from.getTime())).append("'");
            } else if (category.equals("WOConversion")) {
                // An empty id means not converted (no created work order); any other id, such as
                // "X", means converted.
                sb.append(value.getId().isEmpty() ? "CreatedWorkOrder eq ''" : "CreatedWorkOrder ne ''");
            } else {
                // The value id goes into the quotes unchanged.
                sb.append(property(category)).append(" eq '").append(value.getId()).append("'");
            }
        }
        return " and " + sb.append(")");
    }

    private String property(String category) {
        // Priority, MaintActivityType and UserStatus have no case here, so the category name
        // itself is the property.
        switch (category) {
            case "Status": return isWO ? "MobileObjStatus" : "MobileStatus";
            case "WorkCenter": return isWO ? "MainWorkCtr" : "MainWorkCenter";
            case "Technician": return "PersonResponsible";
            case "FuncLocation": return isWO ? "FuncLocation" : "FunctionalLoc";
            default: return category;
        }
    }

    public ArrayList<SpinnerItem> getPriorities() {
        // The value lists follow the current mode.
        return isWO ? WorkOrder.getSpinnerPriorities() : Notification.getSpinnerPriorities();
    }

    public ArrayList<SpinnerItem> getStatuses() {
        return isWO ? WorkOrder.getSpinnerStatuses() : Notification.getSpinnerStatuses();
    }

    public ArrayList<SpinnerItem> getWorkCenters() {
        return isWO ? WorkOrder.getSpinnerWorkCenters() : Notification.getSpinnerWorkCenters();
    }

    /** The maintenance activity types of the work orders held. */
    public ArrayList<SpinnerItem> getWoMaintActivityTypes() {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        // Ids are de-duplicated in the order they are met, so the first text seen for an id is the
        // one kept; null or empty types are skipped.
        for (WorkOrder wo : allWorkOrders()) {
            SpinnerItem item = new SpinnerItem(wo.getMaintActivityType(), wo.getMaintActivityTypeText());
            if (wo.getMaintActivityType() != null && !wo.getMaintActivityType().isEmpty() && !seen.contains(item.getId())) {
                seen.add(item.getId());
                items.add(item);
            }
        }
        return items;
    }

    /** The user statuses of the work orders held. */
    public ArrayList<SpinnerItem> getWoUserStatuses() {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (WorkOrder wo : allWorkOrders()) {
            // A user status is both the id and the shown text.
            SpinnerItem item = new SpinnerItem(wo.getUserStatus(), wo.getUserStatus());
            if (wo.getUserStatus() != null && !wo.getUserStatus().isEmpty() && !seen.contains(item.getId())) {
                seen.add(item.getId());
                items.add(item);
            }
        }
        return items;
    }

    /** The technicians of the user's work centre. */
    public ArrayList<SpinnerItem> getWoTechnicians() {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        try {
            // Technicians of the user's work centre. A failure is logged and leaves an empty list.
            ResponseObject response = PersonResponsible.getPersonResponsible(UserTable.getUserWorkCenter(), "");
            if (response != null && !response.isError()) {
                for (PersonResponsible person : (ArrayList<PersonResponsible>) response.Content())
                    items.add(new SpinnerItem(person.getPersonnelNo(), person.getEmplApplName()));
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return items;
    }

    /** Whether a notification was already turned into a work order. */
    public ArrayList<SpinnerItem> getNoWOConversion() {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        items.add(new SpinnerItem("X", "Converted to Work Order"));
        items.add(new SpinnerItem("", "Not Converted"));
        return items;
    }

    /**
     * Returns an empty list on a failed or empty read, so callers can loop over the result without
     * checks.
     */
    private ArrayList<WorkOrder> allWorkOrders() {
        ResponseObject response = WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, null);
        if (response == null || response.isError() || response.Content() == null) return new ArrayList<>();
        return (ArrayList<WorkOrder>) response.Content();
    }

    /**
     * Reads work orders (isWO) or notifications from the backend with the search dialog's query,
     * keeps them in OnlineDataList and posts them; a failure posts its message to getError() first.
     */
    public void fetchOnlineData(final String query, final boolean isWO) {
        // The query runs on a background thread, which is why every result is sent with postValue.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                String entitySet = isWO ? "WoHeaderSet" : "NotificationHeaderSet";
                ArrayList<WorkOrder> workOrders = new ArrayList<>();
                ArrayList<Notification> notifications = new ArrayList<>();
                try {
                    // The entity set name is prefixed to the query, e.g. "WoHeaderSet" followed by
                    // its "?$filter=...".
                    ResponseObject response = DataHelper.getInstance().getEntitiesOnline(entitySet + query, entitySet,
                            TableConfigSet.getStore(entitySet));
                    if (response == null || response.isError()) {
                        // Falls back to "Error" when there is no response or it has no message.
                        error.postValue(response == null || response.getMessage() == null ? "Error" : response.getMessage());
                    } else {
                        for (EntityValue entityValue : (EntityValueList) response.Content()) {
                            if (isWO) {
                                WorkOrder workOrder = new WorkOrder(entityValue);
                                // Each order starts with an empty operations list.
                                workOrder.setWorkOrderOperations(new ArrayList<>());
                                workOrders.add(workOrder);
                            } else {
                                notifications.add(new Notification(entityValue));
                            }
                        }
                    }
                } catch (Exception e) {
                    DliteLogger.WriteLog(DashBoardViewModel.class, AppSettings.LogLevel.Error, e.getMessage());
                    // Uses the exception's toString when it has no message.
                    error.postValue(e.getMessage() == null ? e.toString() : e.getMessage());
                }
                // Also runs after a failure, with empty lists, so the shared list is emptied and
                // an empty result is posted.
                OnlineDataList data = OnlineDataList.getInstance();
                if (isWO) {
                    // Clears and refills rather than replacing, keeping the same shared list
                    // object that OnlineWorkOrderListPage reads and edits in replace.
                    data.getOnlineWorkOrderList().clear();
                    data.getOnlineWorkOrderList().addAll(workOrders);
                    onlineWoList.postValue(workOrders);
                    // Operations are posted only when operation-level assignment is enabled; they
                    // are read after the shared list has been refilled.
                    if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                        onlineOprList.postValue(data.getWorkOrdersOperationsList());
                } else {
                    // The notification branch leaves the shared work-order list untouched.
                    data.getOnLineNotifications().clear();
                    data.getOnLineNotifications().addAll(notifications);
                    onlineNotifiList.postValue(notifications);
                }
                return null;
            }
        }.execute();
    }
}
