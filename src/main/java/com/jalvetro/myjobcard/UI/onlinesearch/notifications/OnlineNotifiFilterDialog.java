/*
 * Shows a filter dialog for the online notification search. The user toggles notification types,
 * priorities and user statuses in three horizontal lists, and picks a technician and a main work
 * center from two spinners. onCreate wires the views and calls setAllLists, which attaches the
 * three adapters and builds both spinners from the notifications handed in. The adapters' click
 * handlers and the spinner listeners write straight into the dialog's selection fields. Save turns
 * those fields into a map of string lists for the subclass, and Reset clears the fields and runs
 * setAllLists again.
 */
package com.jalvetro.myjobcard.UI.onlinesearch.notifications;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.NotificationType;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Subclasses supply the two callbacks at the end of the class: onSaveFilterOptions receives the
 * chosen filters and onCancelFilterOptions is told when there are none. The dialog is its own
 * click listener for the Cancel, Save and Reset buttons.
 */
public abstract class OnlineNotifiFilterDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "OnlineNotifiFilterDialo";
    /**
     * Source list of the technician spinner; after setPersonResponsibleSpinner it holds a
     * "-Select-" entry with id "0" at index 0 followed by the matched persons. Spinner positions
     * index straight into this list.
     */
    private ArrayList<SpinnerItem> personalNumber = new ArrayList<>();
    /**
     * Notifications whose work centers and partners narrow the two spinners; it is only set by the
     * four-argument constructor.
     */
    private ArrayList<Notification> notificationsList;
    /**
     * Source list of the work center spinner. Once built, index 0 is "-Select-" with id "", so
     * setMainWorkcenter treats a non-empty list as already built.
     */
    private ArrayList<SpinnerItem> workCenters = new ArrayList<>();
    private Spinner mainWorkCtrSpinner;
    /**
     * Priority value to preselect; PriorityListAdapter compares it with each priority's getValue
     * ignoring case.
     */
    private String selectedPriority;
    private Context context;
    /**
     * Result of the last Save, keyed by filter name; a new map is made on every Save.
     */
    private HashMap<String, ArrayList<String>> filterHashMap;
    private RecyclerView orderTypeList;
    private RecyclerView priorityList;
    private RecyclerView userStatusList;
    /**
     * Order type to preselect; NotificationTypeListAdapter compares it with each notification
     * type's getOrderType, not with the type text shown in the list.
     */
    private String selectedOrderType;
    private Spinner techIdSpinner;
    /**
     * Id of the chosen work center, taken from the selected spinner item; it becomes "" when
     * "-Select-" is chosen, and Save skips both null and "".
     */
    private String selectedMainWorkCtr;
    /**
     * Id of the chosen technician; "0" means "-Select-" and is turned into "" during Save.
     */
    private String techId;
    private HashMap<String, Integer> notifTypeDrawables;
    /**
     * The three selection lists stay null until the first item is toggled; each adapter creates
     * its list on demand, so every reader checks for null first.
     */
    private ArrayList<NotificationType> selectedOrderTypes;
    private ArrayList<AppSettings.Priorities> selectedPriorities;
    private ArrayList<AppSettings.NotificationUserStatus> selectedStatuses;
    /**
     * Statuses offered in the status list: only those whose isShowOnChart returns true.
     */
    private ArrayList<AppSettings.NotificationUserStatus> validUserStatus;

    /**
     * Leaves notificationsList and both preselections null.
     */
    public OnlineNotifiFilterDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Takes the priority and order type to preselect, and the notifications used to narrow the
     * work center and technician spinners.
     */
    public OnlineNotifiFilterDialog(Context context, String selectedPriority, String orderType,
                                    ArrayList<Notification> notificationsList) {
        super(context);
        this.context = context;
        this.selectedPriority = selectedPriority;
        this.selectedOrderType = orderType;
        this.notificationsList = notificationsList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure while building the dialog is logged and the dialog stays as far as it got.
        try {
            // The layout is shared with the work order filter; the order type label is swapped for
            // the notification type text below.
            setContentView(R.layout.content_workorder_filter_dialog);
            ((TextView) findViewById(R.id.lblOrderType)).setText(R.string.ui_lblnotificationtype); // its list holds notification types
            this.orderTypeList = findViewById(R.id.orderTypeList);
            this.priorityList = findViewById(R.id.priorityList);
            this.userStatusList = findViewById(R.id.statusList);
            View userStatusLayout = findViewById(R.id.statusListLayout);
            View workCenterDDLayout = findViewById(R.id.workCenterDDLayout);
            // The three buttons are fields of BaseDialog; they must be found here before the
            // listeners are set further down.
            this.btnReset = findViewById(R.id.resetBtn);
            this.btnSave = findViewById(R.id.saveBtn);
            this.btnCancel = findViewById(R.id.cancelBtn);
            techIdSpinner = findViewById(R.id.spinner_TechId);
            mainWorkCtrSpinner = findViewById(R.id.spinner_mainWorkCenter);
            View createdByLayout = findViewById(R.id.createdByLayout);
            View techIdLayout = findViewById(R.id.techIdLayout);
            // In this layout the created-by row is hidden and the technician row is shown instead.
            createdByLayout.setVisibility(View.GONE);
            techIdLayout.setVisibility(View.VISIBLE);

            // Each RecyclerView needs its own LinearLayoutManager; a manager can be attached to
            // only one RecyclerView.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            this.priorityList.setLayoutManager(layoutManager2);

            LinearLayoutManager layoutManager3 = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            this.userStatusList.setLayoutManager(layoutManager3);

            // Checked for null because the work center dropdown row is hidden only when the layout
            // has it.
            if (workCenterDDLayout != null)
                workCenterDDLayout.setVisibility(View.GONE);

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            this.orderTypeList.setLayoutManager(layoutManager1);

            // Runs after the layout managers are set, since it attaches the adapters and fills the
            // spinners.
            setAllLists();

            this.btnCancel.setOnClickListener(this);
            this.btnSave.setOnClickListener(this);
            this.btnReset.setOnClickListener(this);

            // Only the buttons or the back key close the dialog; a tap outside it does nothing.
            this.setCanceledOnTouchOutside(false);

            createdByLayout.setVisibility(View.GONE);
        } catch (Exception ex) {

            DliteLogger.WriteLog(OnlineNotifiFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Fills the work center spinner with the known work centers that appear in at least one
     * notification, or with all of them when no notification names one. It then restores
     * selectedMainWorkCtr.
     */
    private void setMainWorkcenter() {
        try {
            // The body runs only while workCenters is empty. After the first build the list always
            // holds at least "-Select-", so later calls (for example from Reset) keep the existing
            // spinner and only move it back to "-Select-" when the choice has been cleared.
            if (workCenters.size() == 0) {
                // The fetched items get their id replaced by their object id, so spinner ids and
                // notification work centers are compared on object id.
                this.workCenters = (ArrayList<SpinnerItem>) WorkCenter.getWorkCenters().Content();
                ArrayList<SpinnerItem> allWorkCenters = new ArrayList<>();
                for (SpinnerItem itemSpinner : workCenters) {
                    itemSpinner.setId(itemSpinner.getObjectID());
                    allWorkCenters.add(itemSpinner);
                }
                if (allWorkCenters.size() > 0) {
                    // Keep only the work centers that appear in the notifications
                    ArrayList<String> finalList = new ArrayList<>();
                    // workCenters is refilled from allWorkCenters so that entries can be removed from it
                    // below while the loop walks allWorkCenters, a separate list.
                    this.workCenters.clear();
                    workCenters.addAll(allWorkCenters);
                    for (Notification notification : notificationsList) {
                        // Work centers that are null or equal to the eight-zero literal are left
                        // out of the match set.
                        if (notification.getWorkCenter() != null && !notification.getWorkCenter().equalsIgnoreCase("00000000"))
                            finalList.add(notification.getWorkCenter());
                    }

                    // A HashSet drops repeated work centers, so each one is compared only once
                    // below.
                    HashSet<String> hashSet = new HashSet<>(finalList);
                    finalList.clear();
                    finalList.addAll(hashSet);  // remove duplicates

                    // Example: known centers A, B and C with notifications naming B, B and C give
                    // finalList {B, C}. A is removed, so the spinner shows "-Select-", B, C.
                    for (SpinnerItem workCentersTemp : allWorkCenters) {
                        boolean found = false;

                        for (String workCenterId : finalList) {

                            if (workCentersTemp.getId().equalsIgnoreCase(workCenterId)) {
                                found = true;
                                break;
                            }

                        }

                        // When no notification names a work center, finalList is empty and nothing
                        // is removed, so every known work center stays.
                        if (!found && !finalList.isEmpty())
                            this.workCenters.remove(workCentersTemp);
                    }
                }
                // The "-Select-" entry has id "", which Save treats as no work center.
                workCenters.add(0, new SpinnerItem("", "-Select-"));
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(workCenters, this.context, true);
                mainWorkCtrSpinner.setAdapter(adapter);
                mainWorkCtrSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        SpinnerItem spinnerItem = (SpinnerItem) mainWorkCtrSpinner.getSelectedItem();
                        // The id is read from the selected item itself, so it matches the list
                        // order after filtering.
                        selectedMainWorkCtr = spinnerItem.getId();
                        Log.d(TAG, "onItemSelected: object id is" + spinnerItem.getObjectID());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Restores the earlier choice; getItemPosition looks up the id in the filtered
                // list.
                if (selectedMainWorkCtr != null)
                    mainWorkCtrSpinner.setSelection(SpinnerItem.getItemPosition(workCenters, selectedMainWorkCtr));
            } else if (selectedMainWorkCtr == null) {
                mainWorkCtrSpinner.setSelection(0);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Builds the technician spinner from the labour codes whose id equals, as a number, the
     * partner of some notification. Each notification adds at most one code: the inner loop stops
     * at the first numeric match.
     */
    private void setPersonResponsibleSpinner() {
        try {
            ArrayList<SpinnerItem> workordercttemp = PersonResponsible.getLabourCodes(false, false);
            // With no labour codes the spinner is left without an adapter and personalNumber stays
            // empty.
            if (workordercttemp.size() > 0) {

                for (Notification notification : notificationsList) {
                    if (notification.getPartner() != null && !notification.getPartner().isEmpty()) {
                        for (SpinnerItem workcenterct : workordercttemp) {
                            if (isTwoNumericStringValuesEqual(workcenterct.getId(), notification.getPartner())) {
                                this.personalNumber.add(workcenterct);
                                break;
                            }
                        }
                    }
                }

                // Repeats are collapsed through a HashSet, using SpinnerItem's equals and
                // hashCode; the order that remains is the set's iteration order, not the
                // notification order.
                HashSet<SpinnerItem> hashSet = new HashSet<>(this.personalNumber);
                this.personalNumber.clear();
                this.personalNumber.addAll(hashSet);  //remove duplicates

                // Id "0" marks "-Select-", and both the restore check below and Save look for it.
                this.personalNumber.add(0, new SpinnerItem("0", "-Select-"));
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(this.personalNumber, this.context, false);
                this.techIdSpinner.setAdapter(adapter);
                this.techIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes personalNumber directly, which matches the adapter
                        // because both use the same list.
                        SpinnerItem objSpinner = personalNumber.get(position);
                        techId = objSpinner.getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Restores the earlier technician only when one was really chosen; null, "" and
                // "0" all leave the spinner on its default item.
                if ((this.techId != null && !this.techId.equals("0")))
                    this.techIdSpinner.setSelection(SpinnerItem.getItemPosition(this.personalNumber, this.techId));
            }
        } catch (Exception ex) {

            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Compares two strings as long integers, so leading zeros don't matter: "00012345" and "12345"
     * are equal. Any input that doesn't parse, null included, throws NumberFormatException, which
     * is logged and yields false.
     */
    private boolean isTwoNumericStringValuesEqual(String first, String second) {
        boolean isTwoValueEqual = false;
        long firstVal;
        long secondVal;

        try {
            firstVal = Long.parseLong(first);
            secondVal = Long.parseLong(second);

            if (firstVal == secondVal)
                isTwoValueEqual = true;

        } catch (NumberFormatException e) {
            e.printStackTrace();
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getLocalizedMessage());
        }
        return isTwoValueEqual;
    }

    @Override
    public void onClick(View v) {
        try {
            ArrayList<String> listTypeArr;

            // Cancel only hides the dialog; the selection fields keep their values, so a later
            // show displays the same choices.
            if (v == this.btnCancel) {
                this.hide();
            }

            // Reset clears the fields first, so that setAllLists rebuilds every adapter with
            // nothing selected. It then tells the subclass that no filter applies; the dialog
            // stays open.
            if (v == this.btnReset) {
                resetAllSelectedLists();
                setAllLists();
                onCancelFilterOptions();
            }

            if (v == this.btnSave) {
                // A new map on every Save keeps filters from an earlier Save from lingering.
                this.filterHashMap = new HashMap<>();
                String condition = "";

                // Notification types
                if (this.selectedOrderTypes != null && this.selectedOrderTypes.size() > 0) {
                    // The map gets the type texts from getNotifictnType, one per toggled type.
                    listTypeArr = new ArrayList<>();
                    for (NotificationType notifType : this.selectedOrderTypes) {
                        condition += (condition.isEmpty() ? "(" : " or ") + "NotificationType eq '" + notifType.getNotifictnType() + "'";
                        listTypeArr.add(notifType.getNotifictnType());
                    }
                    filterHashMap.put("NotificationType", listTypeArr);
                }

                // Priority
                if (this.selectedPriorities != null && this.selectedPriorities.size() > 0) {
                    listTypeArr = new ArrayList<>();
                    // " and " joins this block to the one before only when an earlier block
                    // already wrote something.
                    condition += (condition.isEmpty() ? "" : " and ");
                    int count = 0;

                    for (AppSettings.Priorities priority : this.selectedPriorities) {
                        condition += (condition.isEmpty() || (!condition.isEmpty() && count == 0) ? "(" : " or ") + "Priority eq '" + priority.getValue() + "'";
                        listTypeArr.add(priority.getValue());
                        count++;
                    }
                    filterHashMap.put("Priority", listTypeArr);
                    // count is above zero whenever this block runs, because the list was checked
                    // to be non-empty.
                    if (count > 0)
                        condition += ")";
                }

                // User Status
                if (this.selectedStatuses != null && this.selectedStatuses.size() > 0) {
                    listTypeArr = new ArrayList<>();
                    int counter = 0;
                    condition += (condition.isEmpty() ? "" : " and ");

                    // Every status adds its mobile status code to the list; only ACCEPTED also
                    // extends the condition text, matching a UserStatus that equals the code or
                    // ends with it and starts with the CREATED or RECEIVED mobile code.
                    for (AppSettings.NotificationUserStatus status : this.selectedStatuses) {
                        switch (status) {
                            case CREATED:
                                listTypeArr.add(status.getMobileStatusCode());
                                break;

                            case ACCEPTED:
                                condition += (condition.isEmpty() || (!condition.isEmpty() && counter == 0) ? "(" : " or ")
                                        + "(UserStatus eq '" + status.getMobileStatusCode() + "'" +
                                        " or (endswith(UserStatus, '" + status.getMobileStatusCode() + "') eq true" +
                                        " and (startswith(UserStatus, '" + AppSettings.MobileStatus.CREATED.getMobileStatusCode() + "') eq true" +
                                        " or startswith(UserStatus,'" + AppSettings.MobileStatus.RECEIVED.getMobileStatusCode() + "') eq true)" +
                                        "))";
                                listTypeArr.add(status.getMobileStatusCode());
                                break;

                            case INPROGRESS:
                                listTypeArr.add(status.getMobileStatusCode());
                                break;

                            case REJECTED:
                                listTypeArr.add(status.getMobileStatusCode());
                                break;

                            case COMPLETED:
                                listTypeArr.add(status.getMobileStatusCode());
                                break;

                            default:
                                listTypeArr.add(status.getMobileStatusCode());
                                break;
                        }
                        counter++;
                    }
                    this.filterHashMap.put("Status", listTypeArr);
                }

                // The work center is added only when one is chosen; "-Select-" leaves
                // selectedMainWorkCtr as "".
                if (this.selectedMainWorkCtr != null && !this.selectedMainWorkCtr.isEmpty()) {
                    listTypeArr = new ArrayList<>();
                    listTypeArr.add(selectedMainWorkCtr);
                    this.filterHashMap.put("MainWorkCenter", listTypeArr);
                }

                // "0" is the id of the "-Select-" technician entry, so it is cleared before the
                // check below.
                if (this.techId != null && this.techId.equals("0"))
                    this.techId = "";

                if (this.techId != null && !this.techId.isEmpty()) {
                    listTypeArr = new ArrayList<>();
                    listTypeArr.add(techId);
                    this.filterHashMap.put("TechId", listTypeArr);
                }

                // An empty map means no filter of any kind was chosen, so the subclass is told to
                // cancel instead of saving.
                if (filterHashMap.size() > 0)
                    onSaveFilterOptions(filterHashMap);
                else
                    onCancelFilterOptions();

                this.hide();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(OnlineNotifiFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Clears every selection so the next setAllLists starts empty.
     */
    private void resetAllSelectedLists() {
        try {
            this.selectedPriorities = null;
            this.selectedOrderTypes = null;
            this.selectedOrderType = null;
            this.selectedPriority = null;
            this.selectedStatuses = null;
            // A new list, so the technician spinner is rebuilt from scratch and not appended to
            // the old entries.
            this.personalNumber = new ArrayList<>();
            this.filterHashMap = new HashMap<>();
            selectedMainWorkCtr = null;
            // Set to "" rather than null, which setPersonResponsibleSpinner and Save both treat as
            // no technician.
            this.techId = "";
        } catch (Exception ex) {
            DliteLogger.WriteLog(OnlineNotifiFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Attaches new adapters to the three lists and refreshes both spinners; each new adapter binds
     * from the current selection fields.
     */
    private void setAllLists() {
        try {
            notifTypeDrawables = new HashMap<>();
            ArrayList<NotificationType> processList = new ArrayList<>();

            // When the fetch fails or returns an error, the type list is shown empty.
            ResponseObject response = NotificationType.getNotificationTypes("", AppSettings.FetchLevel.List);
            if (response != null && !response.isError())
                processList = (ArrayList<NotificationType>) response.Content();

            orderTypeList.setAdapter(new OnlineNotifiFilterDialog.NotificationTypeListAdapter(this.context, processList));
            priorityList.setAdapter(new OnlineNotifiFilterDialog.PriorityListAdapter(this.context, AppSettings.Priorities.values()));

            // Rebuilt on each call, so only statuses whose isShowOnChart returns true are offered.
            validUserStatus = new ArrayList<>();
            for (AppSettings.NotificationUserStatus status : AppSettings.NotificationUserStatus.values())
                if (status.isShowOnChart())
                    validUserStatus.add(status);
            userStatusList.setAdapter(new OnlineNotifiFilterDialog.NotificationUserStatusAdapter(this.context, validUserStatus));

            // The spinners come after the adapters; setMainWorkcenter only rebuilds its list when
            // workCenters is still empty.
            setPersonResponsibleSpinner();

            setMainWorkcenter();

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Receives the map built by Save; each key maps to one or more string values.
     */
    public abstract void onSaveFilterOptions(HashMap<String, ArrayList<String>> filterOptions);

    /**
     * Called on Reset and when Save finds no filter chosen.
     */
    public abstract void onCancelFilterOptions();

    /**
     * Shows every priority with its description and drawable; tapping an item toggles its
     * highlight and its presence in selectedPriorities.
     */
    private class PriorityListAdapter extends RecyclerView.Adapter<OnlineNotifiFilterDialog.ImageAboveTextViewHolder> {
        private Context context;
        private AppSettings.Priorities[] priorities;

        public PriorityListAdapter(Context context, AppSettings.Priorities[] priorities) {
            this.context = context;
            this.priorities = priorities;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(this.context).inflate(R.layout.image_above_text_list_item, parent, false);
            } catch (Exception ex) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAboveTextViewHolder holder, int position) {
            try {
                AppSettings.Priorities priority = this.priorities[position];
                holder.itemTxt.setText(priority.getDescription());
                holder.itemImg.setImageResource(priority.getDrawableResId());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's own isSelected flag decides whether the tap adds or removes
                        // the priority.
                        if (!holder.isSelected) {
                            holder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedPriorities == null)
                                selectedPriorities = new ArrayList<>();
                            selectedPriorities.add(priority);
                        } else {
                            holder.itemView.setBackgroundResource(R.color.white);
                            selectedPriorities.remove(priority);
                        }
                        holder.isSelected = !holder.isSelected;
                    }
                });
                // Preselects the priority matching selectedPriority; the match ignores case.
                if (selectedPriority != null) {
                    // If priority is selected, set background to blue colour
                    if (priority.getValue().equalsIgnoreCase(selectedPriority)) {
                        holder.itemView.setBackgroundResource(R.color.lightBlue);
                        if (selectedPriorities == null)
                            selectedPriorities = new ArrayList<>();
                        selectedPriorities.add(priority);
                        holder.isSelected = true;
                    }
                }
            } catch (Exception ex) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // One item for each priority constant.
            return this.priorities.length;
        }
    }

    /**
     * Shows each notification type as text only; tapping an item toggles its highlight and its
     * presence in selectedOrderTypes.
     */
    private class NotificationTypeListAdapter extends RecyclerView.Adapter<OnlineNotifiFilterDialog.ImageAboveTextViewHolder> {
        private Context context;
        private ArrayList<NotificationType> processes;

        public NotificationTypeListAdapter(Context context, ArrayList<NotificationType> notificationTypes) {
            this.context = context;
            this.processes = notificationTypes;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(this.context).inflate(R.layout.image_above_text_list_item, parent, false);
            } catch (Exception ex) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAboveTextViewHolder holder, int position) {
            try {
                NotificationType process = this.processes.get(position);
                holder.itemTxt.setText(process.getNotifictnType());
                holder.itemImg.setVisibility(View.GONE);
                // Selection state is taken from selectedOrderTypes on every bind, so the highlight
                // follows the data rather than what the holder showed before.
                holder.isSelected = selectedOrderTypes != null && selectedOrderTypes.contains(process);
                holder.itemView.setBackgroundResource(holder.isSelected ? R.color.lightBlue : R.color.white);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!holder.isSelected) {

                            holder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedOrderTypes == null)
                                selectedOrderTypes = new ArrayList<>();
                            selectedOrderTypes.add(process);
                        } else {
                            holder.itemView.setBackgroundResource(R.color.white);
                            selectedOrderTypes.remove(process);
                        }
                        holder.isSelected = !holder.isSelected;
                    }
                });

                // The !holder.isSelected check keeps a type already in selectedOrderTypes from
                // being added a second time when it is bound again.
                if (selectedOrderType != null) {
                    // If process is selected, set background to blue colour
                    if (!holder.isSelected && process.getOrderType().equalsIgnoreCase(selectedOrderType)) {
                        holder.itemView.setBackgroundResource(R.color.lightBlue);
                        if (selectedOrderTypes == null)
                            selectedOrderTypes = new ArrayList<>();
                        selectedOrderTypes.add(process);
                        holder.isSelected = true;
                    }
                }
            } catch (Exception ex) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // One item for each notification type fetched.
            return this.processes.size();
        }
    }

    /**
     * Shows the chart-visible statuses with description and drawable; tapping an item toggles its
     * presence in selectedStatuses.
     */
    private class NotificationUserStatusAdapter extends RecyclerView.Adapter<OnlineNotifiFilterDialog.ImageAboveTextViewHolder> {
        private Context context;
        private ArrayList<AppSettings.NotificationUserStatus> userStatuses;

        public NotificationUserStatusAdapter(Context context, ArrayList<AppSettings.NotificationUserStatus> userStatuses) {
            this.context = context;
            this.userStatuses = userStatuses;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(this.context).inflate(R.layout.image_above_text_list_item, parent, false);
            } catch (Exception ex) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder holder, int position) {
            try {
                final AppSettings.NotificationUserStatus status = this.userStatuses.get(position);
                holder.itemTxt.setText(status.getMobileStatusDesc());
                holder.itemImg.setImageResource(status.getDrawableResId());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap reads membership in selectedStatuses, not a holder flag, so a
                        // recycled holder can't toggle the wrong way.
                        if (selectedStatuses != null && selectedStatuses.contains(status)) {
                            holder.itemView.setBackgroundResource(R.color.white);
                            selectedStatuses.remove(status);
                        } else {
                            holder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedStatuses == null)
                                selectedStatuses = new ArrayList<>();
                            selectedStatuses.add(status);
                        }
                    }
                });

                // Check status is already selected or not
                if (selectedStatuses != null && selectedStatuses.contains(status))
                    holder.itemView.setBackgroundResource(R.color.lightBlue);
                else
                    holder.itemView.setBackgroundResource(R.color.white);
            } catch (Exception ex) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // One item for each status in validUserStatus.
            return this.userStatuses.size();
        }
    }

    /**
     * Holds the image and text of one list item plus a selection flag; the priority and
     * notification type adapters use that flag to toggle, while the status adapter ignores it.
     */
    private class ImageAboveTextViewHolder extends RecyclerView.ViewHolder {
        public final ImageView itemImg;
        public final TextView itemTxt;
        public boolean isSelected;

        public ImageAboveTextViewHolder(View itemView) {
            super(itemView);
            // A new holder starts unselected; the binding adapter sets the flag.
            this.isSelected = false;
            this.itemImg = itemView.findViewById(R.id.itemImg);
            this.itemTxt = itemView.findViewById(R.id.itemTxt);
        }
    }
}
