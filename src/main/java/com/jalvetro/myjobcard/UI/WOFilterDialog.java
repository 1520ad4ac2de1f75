/*
 * Shows a dialog where the user picks work-order filter values and turns them into an OData-style
 * $filter query string that is handed to the subclass. onCreate inflates the layout, gives each
 * horizontal RecyclerView its layout manager and calls setAllLists, which loads order types,
 * priorities, statuses and work centers and preselects any values passed to a constructor. Three
 * inner adapters add or remove tapped items in the shared selectedOrderTypes, selectedPriorities
 * and selectedStatuses lists, which the save handler later reads. The created-by spinner lists the
 * distinct last-changed-by users of the supplied work orders. Save joins every non-empty group
 * into one query and calls onSaveFilterOptions; reset clears all state, rebuilds the lists and
 * calls onCancelFilterOptions.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkOrderType;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class WOFilterDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Built fresh on each save as the "?$filter=" prefix plus the joined clauses; it is passed on
     * only when at least one clause was added.
     */
    private String filterQuery = "";
    private static final String TAG = "WOFilterDialog";
    private RecyclerView orderTypeList, priorityList, statusList;
    /**
     * The selected lists are null until a preselection or a first tap creates them, so every
     * reader checks for null before it checks size or membership.
     */
    private ArrayList<SpinnerItem> validStatuses, selectedOrderTypes, selectedPriorities, selectedStatuses;
    /**
     * Single values given to a constructor; setAllLists matches them against the loaded items,
     * ignoring case, to seed the selected lists above.
     */
    private String selectedPriority;
    private AppSettings.MobileStatus selectedStatus;
    private String[] autoSelectedOrderTypes;
    private Spinner spinnerWorkCenter, personalNumberSpinner;
    private String selectedWorkCenter;
    private Spinner createdBySpinner;
    private ArrayList<WorkOrder> workOrderArrayList;
    ArrayList<SpinnerItem> createdByItems = new ArrayList<>();
    /**
     * Distinct user names behind the created-by spinner, with "-Select-" inserted at index 0 as
     * the no-filter entry.
     */
    ArrayList<String> createdByUserList = new ArrayList<>();

    private View statusListLayout, createdByLayout;

    private Context context;
    /**
     * Set by the person-responsible spinner's listener and cleared again once save has added it to
     * a query.
     */
    private String personNumber;

    /**
     * Leaves every preselection null, so the dialog opens with nothing selected.
     */
    public WOFilterDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WOFilterDialog(Context context, String priority, String[] autoSelectedOrderTypes, AppSettings.MobileStatus status) {
        super(context);
        this.context = context;
        this.selectedPriority = priority;
        this.autoSelectedOrderTypes = autoSelectedOrderTypes;
        selectedStatus = status;
    }

    /**
     * Calls setWorkOrderArrayList before onCreate, so at this point only createdByUserList is
     * built; the spinner gets bound to it later in onCreate.
     */
    public WOFilterDialog(Context context, String priority, String[] autoSelectedOrderTypes, AppSettings.MobileStatus status, ArrayList<com.jalvetro.myjobcard.types.WorkOrder> workOrderArrayList) {
        super(context);
        this.context = context;
        this.selectedPriority = priority;
        this.autoSelectedOrderTypes = autoSelectedOrderTypes;
        selectedStatus = status;
        setWorkOrderArrayList(workOrderArrayList);
    }

    /**
     * Rebuilds the distinct user list and, once onCreate has found the spinner, binds it again at
     * once, so the list can be swapped while the dialog exists.
     */
    public void setWorkOrderArrayList(ArrayList<WorkOrder> WOList) {
        workOrderArrayList = WOList;
        initCreatedBy();
        if (createdBySpinner != null)
            setCreatedByWorkorders(createdByUserList);
    }

    /**
     * Collects every non-null getLastChangedBy value and removes duplicates by passing them
     * through a HashSet, which leaves them in no set order. For example, users A, B, A give two
     * entries. A null work-order list throws inside the try and is only logged, which leaves the
     * list empty.
     */
    private void initCreatedBy() {
        try {
            createdByUserList.clear();
            for (WorkOrder item : workOrderArrayList) {
                if (item.getLastChangedBy() != null)
                    createdByUserList.add(item.getLastChangedBy());
            }
            HashSet<String> set = new HashSet<>(createdByUserList);
            createdByUserList.clear();
            createdByUserList.addAll(set);
        } catch (Exception ex) {
            DliteLogger.WriteLog(WOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Views must be looked up before setAllLists runs, because it sets adapters on orderTypeList,
     * priorityList, statusList and spinnerWorkCenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.content_workorder_filter_dialog);
            orderTypeList = findViewById(R.id.orderTypeList);
            priorityList = findViewById(R.id.priorityList);
            statusList = findViewById(R.id.statusList);
            spinnerWorkCenter = findViewById(R.id.spinner_workCenter);
            createdBySpinner = findViewById(R.id.spinner_createdBy);
            statusListLayout = findViewById(R.id.statusListLayout);
            createdByLayout = findViewById(R.id.createdByLayout);
            btnReset = findViewById(R.id.resetBtn);
            btnSave = findViewById(R.id.saveBtn);
            btnCancel = findViewById(R.id.cancelBtn);
            // The layout's main work-center row is always hidden in this dialog.
            findViewById(R.id.mainWorkCenterDDLayout).setVisibility(View.GONE);
            // Each RecyclerView gets its own LinearLayoutManager instance, because one manager
            // cannot serve two views; that is why llm is created anew each time.
            LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            priorityList.setLayoutManager(llm);

            // When operation-level assignment is enabled, the status section is hidden and gets no
            // layout manager; setAllLists checks the same flag and skips loading statuses.
            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                llm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                statusList.setLayoutManager(llm);
            } else {
                statusListLayout.setVisibility(View.GONE);
            }
            llm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            orderTypeList.setLayoutManager(llm);
            setAllLists();
            btnCancel.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            setCanceledOnTouchOutside(false);
            createdByLayout.setVisibility(View.VISIBLE);

            // Binds whatever setWorkOrderArrayList has gathered so far; if no work orders were
            // given, the spinner holds only "-Select-".
            setCreatedByWorkorders(createdByUserList);

        } catch (Exception ex) {
            DliteLogger.WriteLog(WOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Changes the list it is given, adding the "-Select-" entry at most once, so repeated calls
     * after a reset or a new list do not stack placeholders.
     */
    private void setCreatedByWorkorders(ArrayList<String> createdByUserList) {
        if (!createdByUserList.contains("-Select-"))
            createdByUserList.add(0, "-Select-");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, createdByUserList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createdBySpinner.setAdapter(adapter);
    }

    /**
     * Loads labour codes into the person-responsible spinner, preselects the current user's
     * personnel number when one exists, and records the chosen id in personNumber.
     */
    private void setPersonResponsibleSpinner() {

        try {
            final ArrayList<SpinnerItem> result = PersonResponsible.getLabourCodes(false, false);

            if (result.size() > 0) {
                SpinnerDDItemAdapter spinnerAdapter = new SpinnerDDItemAdapter(result, context, false);
                personalNumberSpinner.setAdapter(spinnerAdapter);

                if (UserTable.getUserPersonnelNumber() != null) {
                    // SpinnerItem.getItemPosition maps the user's personnel number to its index in
                    // result.
                    personalNumberSpinner.setSelection(SpinnerItem.getItemPosition(result, UserTable.getUserPersonnelNumber()));
                }
                personalNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        SpinnerItem selectedWorkCenterItem = result.get(position);
                        // The position indexes result directly, because the adapter was built from
                        // that same list.
                        personNumber = selectedWorkCenterItem.getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        //Nothing needs to be done here
                    }
                });
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * The three buttons are tested one after another, not in an else chain, but a view matches at
     * most one of them.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == btnCancel) {
                hide();
            }
            if (view == btnReset) {
                // Reset clears the fields first so that setAllLists, which seeds from
                // autoSelectedOrderTypes, selectedPriority and selectedStatus, rebuilds with no
                // preselection; the created-by list is then rebuilt from the work orders.
                resetAllSelectedLists();
                setAllLists();
                onCancelFilterOptions();
                initCreatedBy();
                setCreatedByWorkorders(createdByUserList);
            }

            if (view == btnSave) {

                // Clauses are joined with " and ", and the values inside one group with " or ".
                // For example, order types A and B plus priority 1 give "?$filter=(OrderType eq
                // 'A' or OrderType eq 'B') and (Priority eq '1')".
                filterQuery = "?$filter=";
                String query = "";
                if (selectedOrderTypes != null && selectedOrderTypes.size() > 0) {
                    for (SpinnerItem item : selectedOrderTypes) {
                        // Order types are the first group, so an empty query marks the first item
                        // and opens the parenthesis; each later item adds " or ".
                        query += query.isEmpty() ? "(" : " or ";
                        query += "OrderType eq '" + item.getId() + "'";
                    }
                    if (!query.isEmpty())
                        query += ")";
                }

                if (selectedPriorities != null && selectedPriorities.size() > 0) {
                    if (!query.isEmpty())
                        query += " and ";
                    int i = 0;
                    for (SpinnerItem item : selectedPriorities) {
                        // The counter i, not the query, marks the first item here, because query
                        // may already hold order types; "(" opens this group after the " and "
                        // joiner.
                        query += !query.isEmpty() && i != 0 ? " or " : "(";
                        query += "Priority eq '" + item.getId() + "'";
                        i++;
                    }
                    if (i > 0)
                        query += ")";
                }

                if (selectedStatuses != null && selectedStatuses.size() > 0) {
                    if (!query.isEmpty())
                        query += " and ";
                    int i = 0;
                    for (SpinnerItem item : selectedStatuses) {
                        query += !query.isEmpty() && i != 0 ? " or " : "(";
                        // A status matches when MobileObjStatus starts or ends with the item's id,
                        // and each item gets its own inner parentheses, for example
                        // ((startswith(...) eq true or endswith(...) eq true)).
                        query += "(startswith(MobileObjStatus, '" + item.getId() + "') eq true " +
                                "or endswith(MobileObjStatus, '" + item.getId() + "') eq true)";
                        i++;
                    }

                    if (i > 0)
                        query += ")";
                }
                // The "select -" placeholder added in setAllLists has an empty id, so choosing it
                // adds no work-center clause.
                if (selectedWorkCenter != null && !selectedWorkCenter.isEmpty()) {
                    if (!query.isEmpty())
                        query += " and ";

                    // A single quote is doubled inside the literal, as OData string literals
                    // require; for example O'Neil becomes 'O''Neil'.
                    query += "(" + "MainWorkCtr eq '" + selectedWorkCenter.replace("'", "''") + "'" + ")";

                }
                // The spinner is compared with "-select-" ignoring case; any other entry adds a
                // LastChangedBy clause.
                if (!createdBySpinner.getSelectedItem().toString().equalsIgnoreCase("-select-")) {
                    if (!query.isEmpty())
                        query += " and ";
                    query += "(" + "LastChangedBy eq '" + createdBySpinner.getSelectedItem().toString().replace("'", "''") + "'" + ")";
                }

                if (personNumber != null) {
                    if (!query.isEmpty())
                        query += " and ";
                    query += "(PersonResponsible eq '" + personNumber.replace("'", "''") + "'" + ")";
                    // personNumber is cleared after use, so a later save adds this clause only if
                    // the spinner listener sets it again.
                    personNumber = null;
                }

                // With no clauses, save works like reset, so the subclass gets
                // onCancelFilterOptions and never a bare "?$filter=" prefix; both paths then hide
                // the dialog.
                if (!query.isEmpty()) {
                    filterQuery += query;
                    onSaveFilterOptions(filterQuery);
                } else
                    btnReset.performClick();
                hide();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(WOFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Clears all selections and preselection seeds but leaves personNumber and the loaded view
     * adapters in place; setAllLists then builds them again.
     */
    private void resetAllSelectedLists() {
        try {
            selectedPriorities = null;
            selectedStatuses = null;
            selectedOrderTypes = null;
            selectedStatus = null;
            autoSelectedOrderTypes = null;
            selectedPriority = null;
            selectedWorkCenter = null;
        } catch (Exception e) {
            DliteLogger.WriteLog(WOFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Order types and priorities are always loaded; statuses only when operation-level assignment
     * is off. Each group is seeded from its constructor value, so selected items show highlighted
     * when the adapters bind.
     */
    private void setAllLists() {
        try {
            // selectedOrderTypes is always replaced with a new list, even when nothing is seeded,
            // which drops any earlier taps.
            selectedOrderTypes = new ArrayList<>();

            ArrayList<SpinnerItem> processes = new ArrayList<>();

            ResponseObject rslt = WorkOrderType.getWorkOrderTypes();
            if (rslt != null && !rslt.isError()) {
                // If the response is an error or null, processes stays an empty list, so the
                // order-type row still gets an adapter and shows nothing.
                processes = (ArrayList<SpinnerItem>) rslt.Content();
                if (processes != null)
                    for (SpinnerItem item : processes) {
                        // Each loaded type is compared with every auto-selected string, ignoring
                        // case, and added at most once because of the break.
                        if (autoSelectedOrderTypes != null)
                            for (String orderType : autoSelectedOrderTypes)
                                if (orderType.equalsIgnoreCase(item.getId())) {
                                    selectedOrderTypes.add(item);
                                    break;
                                }
                    }
            }

            orderTypeList.setAdapter(new TeamMemberCheckBoxListAdapter(context, processes));

            ArrayList<SpinnerItem> priorities = WorkOrder.getSpinnerPriorities();

            // selectedPriorities is only replaced when a seed exists; otherwise it keeps its
            // current value, which after a reset is null.
            if (selectedPriority != null && !selectedPriority.isEmpty()) {
                selectedPriorities = new ArrayList<>();
                for (SpinnerItem item : priorities)
                    if (item.getId().equalsIgnoreCase(selectedPriority)) {
                        selectedPriorities.add(item);
                        break;
                    }
            }

            priorityList.setAdapter(new PriorityListAdapter(context, priorities));

            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                validStatuses = WorkOrder.getSpinnerStatuses();
                if (validStatuses.size() > 0) {
                    statusList.setAdapter(new StatusListAdapter(context, validStatuses));
                }
                // Only the first status whose id equals the seed's mobile status code, ignoring
                // case, is preselected.
                if (selectedStatus != null) {

                    selectedStatuses = new ArrayList<>();
                    for (SpinnerItem item : validStatuses) {
                        if (item.getId().equalsIgnoreCase(selectedStatus.getMobileStatusCode())) {
                            selectedStatuses.add(item);
                            break;
                        }
                    }
                }
            }

            ArrayList<SpinnerItem> listOfIds = WorkOrder.getSpinnerWorkCenters();

            if (listOfIds != null) {
                // A blank-id "select -" entry is put at index 0 so that the spinner's first item
                // means no work-center filter.
                listOfIds.add(0, new SpinnerItem("", "select -"));
                SpinnerDDItemAdapter spinnerAdapter = new SpinnerDDItemAdapter(listOfIds, context, true);
                spinnerWorkCenter.setAdapter(spinnerAdapter);

                spinnerWorkCenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        SpinnerItem selectedWorkCenterItem = (SpinnerItem) spinnerWorkCenter.getSelectedItem();
                        selectedWorkCenter = selectedWorkCenterItem.getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        //Nothing needs to be done here
                    }
                });
                // Restores the chosen work center when the list is rebuilt; after a reset
                // selectedWorkCenter is null and the spinner keeps its default position.
                if (selectedWorkCenter != null)
                    spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(listOfIds, selectedWorkCenter));
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Holder shared by all three adapters: it holds the image and text views of
     * image_above_text_list_item; the image is hidden on every bind.
     */
    private class ImageAboveTextViewHolder extends RecyclerView.ViewHolder {
        public boolean isSelected = false;
        public final ImageView itemImg;
        public final TextView itemTxt;

        public ImageAboveTextViewHolder(View view) {
            super(view);
            itemImg = view.findViewById(R.id.itemImg);
            itemTxt = view.findViewById(R.id.itemTxt);
        }
    }

    /**
     * Lists order types by id, and each tap adds the type to selectedOrderTypes or removes it.
     */
    private class TeamMemberCheckBoxListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {

        private ArrayList<SpinnerItem> processes;
        private Context context;

        public TeamMemberCheckBoxListAdapter(Context context, ArrayList<SpinnerItem> processes) {
            this.context = context;
            this.processes = processes;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;

            try {
                view = LayoutInflater.from(context).inflate(R.layout.image_above_text_list_item, parent, false);
            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder holder, int position) {

            try {
                final SpinnerItem process = processes.get(position);
                holder.itemTxt.setText(process.getId());
                holder.itemImg.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping toggles membership in the outer class's selectedOrderTypes and
                        // sets the background to match, lightBlue when selected and white when
                        // not; the list is created on the first selection if a reset left it null.
                        if (selectedOrderTypes != null && selectedOrderTypes.contains(process)) {
                            holder.itemView.setBackgroundResource(R.color.white);
                            selectedOrderTypes.remove(process);
                        } else {
                            holder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedOrderTypes == null)
                                selectedOrderTypes = new ArrayList<>();
                            selectedOrderTypes.add(process);
                        }
                    }
                });

                // The background is set again on every bind because RecyclerView reuses holders,
                // and a reused view would otherwise keep the previous item's color.
                if (selectedOrderTypes != null && selectedOrderTypes.contains(process))
                    holder.itemView.setBackgroundResource(R.color.lightBlue);
                else
                    holder.itemView.setBackgroundResource(R.color.white);
            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return processes.size();
        }
    }

    /**
     * Same toggle pattern as the order-type adapter, but it shows each priority's description and
     * changes selectedPriorities.
     */
    private class PriorityListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {

        private ArrayList<SpinnerItem> priorities;
        private Context context;

        public PriorityListAdapter(Context context, ArrayList<SpinnerItem> priorityNames) {
            this.context = context;
            this.priorities = priorityNames;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;

            try {
                view = LayoutInflater.from(context).inflate(R.layout.image_above_text_list_item, parent, false);
            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder holder, int position) {
            try {
                final SpinnerItem priority = priorities.get(position);

                holder.itemTxt.setText(priority.getDescription());
                holder.itemImg.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectedPriorities != null && selectedPriorities.contains(priority)) {
                            holder.itemView.setBackgroundResource(R.color.white);
                            selectedPriorities.remove(priority);
                        } else {
                            holder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedPriorities == null)
                                selectedPriorities = new ArrayList<>();
                            selectedPriorities.add(priority);
                        }
                    }
                });

                if (selectedPriorities != null && selectedPriorities.contains(priority))
                    holder.itemView.setBackgroundResource(R.color.lightBlue);
                else
                    holder.itemView.setBackgroundResource(R.color.white);
            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }

        }

        @Override
        public int getItemCount() {
            return priorities.size();
        }
    }

    /**
     * Same toggle pattern, showing status descriptions and changing selectedStatuses; setAllLists
     * creates it only when the status list is non-empty.
     */
    private class StatusListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {

        private ArrayList<SpinnerItem> statuses;
        private Context context;

        public StatusListAdapter(Context context, ArrayList<SpinnerItem> statusNames) {
            this.context = context;
            this.statuses = statusNames;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;

            try {
                view = LayoutInflater.from(context).inflate(R.layout.image_above_text_list_item, parent, false);
            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder holder, int position) {
            try {
                final SpinnerItem status = statuses.get(position);

                holder.itemTxt.setText(status.getDescription());
                holder.itemImg.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

                if (selectedStatuses != null && selectedStatuses.contains(status))
                    holder.itemView.setBackgroundResource(R.color.lightBlue);
                else
                    holder.itemView.setBackgroundResource(R.color.white);
            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }
    }

    /**
     * Receives the full query, prefix included, when save produced at least one clause.
     */
    public abstract void onSaveFilterOptions(String query);

    /**
     * Called on reset, including the reset that save triggers when no clause was produced.
     */
    public abstract void onCancelFilterOptions();
}
