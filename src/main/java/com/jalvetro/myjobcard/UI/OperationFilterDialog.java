/*
 * Abstract dialog that lets the user narrow a list of operations by order type, plant, work
 * center, mobile status and, when shown, a no-assignment checkbox, then hands the result to a
 * subclass. onCreate binds the views and calls setAllLists, which loads order types and statuses
 * into two horizontal RecyclerViews and fills the plant and work center spinners. Adapter taps and
 * spinner listeners write straight into the selected* fields, and the buttons read those fields.
 * Offline, save builds an OData-style $filter string for onSaveFilterOptions; online, it builds a
 * field-to-values map for onlineOnSaveFilterOptions. Reset clears the fields, rebuilds the lists
 * and calls onCancelFilterOptions, and a save with nothing chosen goes through the same reset.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.types.ctentities.WorkOrderType;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses supply the three callbacks; the dialog never applies a filter itself, it only builds
 * one and then hides.
 */
public abstract class OperationFilterDialog extends BaseDialog implements View.OnClickListener {
    private View statusListLayout,checkboxLayout;
    private RecyclerView statusList;
    private RecyclerView controlKeyList;
    /**
     * Status passed in by the caller; setAllLists copies it into selectedStatuses as the only
     * preselected status.
     */
    private AppSettings.MobileStatus selectedStatus;
    private ArrayList<AppSettings.MobileStatus> validStatuses;
    /**
     * Statuses toggled in the status list; null until seeded or first tapped, and set back to null
     * by reset, so every reader checks for null.
     */
    private ArrayList<AppSettings.MobileStatus> selectedStatuses;
    /**
     * Order types toggled in the order type list; setAllLists replaces it with a fresh list
     * holding only the auto-selected types.
     */
    private ArrayList<SpinnerItem> selectedOrderTypes;
    private Spinner spinnerWorkCenter;
    private Spinner spinner_plant;
    /**
     * Ids from the spinners; the placeholder row yields an empty id, which both save paths treat
     * as no filter for that field.
     */
    private String selectedWorkCenter;
    private String selectedPlant;
    private String selectedPriority;
    /**
     * Order type ids to preselect, matched case-insensitively against the loaded order types;
     * reset sets it to null so the rebuilt list starts with none selected.
     */
    private String[] autoSelectedOrderTypes;

    /**
     * Rebuilt from "?$filter=" on every save.
     */
    private String filterQuery="";
    /**
     * Field name to accepted values, replaced on each online save; its keys are OrderType, Plant,
     * Status, WorkCenter and PersonNumber.
     */
    private HashMap<String, ArrayList<String>> filterHashMap=new HashMap<>();

    public CheckBox noAssignmentCheckbox;
    /**
     * Chooses the save path; only the five-argument constructor sets it, so dialogs made with the
     * other constructors leave it false and save offline.
     */
    private boolean isOnline;
    private  Context context;
    /**
     * Holds the last plant lookup made by setPlantSpinner.
     */
    private ResponseObject result;

    public OperationFilterDialog(Context context, String selectedPriority, String[] autoSelectedOrderTypes, AppSettings.MobileStatus selectedStatus, Boolean isOnlineOP) {
        super(context);
        this.context=context;
        this.selectedPriority = selectedPriority;
        this.autoSelectedOrderTypes = autoSelectedOrderTypes;
        this.selectedStatus = selectedStatus;
        this.isOnline= isOnlineOP;
    }

    /**
     * Leaves every preset null, so nothing is preselected and saves take the offline path.
     */
    public OperationFilterDialog(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * Same presets as the five-argument constructor, without the online flag.
     */
    public OperationFilterDialog(Context context, String selectedPriority, String[] autoSelectedOrderTypes, AppSettings.MobileStatus selectedStatus) {
        super(context);
        this.context=context;
        this.selectedPriority = selectedPriority;
        this.autoSelectedOrderTypes = autoSelectedOrderTypes;
        this.selectedStatus = selectedStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // All setup runs inside one try; if any lookup or cast throws, the error is logged and
            // the remaining steps, including the button listeners, are skipped.
            setContentView(R.layout.content_operation_filter_dialog);
            controlKeyList = (RecyclerView) findViewById(R.id.controlKeyList);
            statusList = (RecyclerView) findViewById(R.id.statusList);
            spinnerWorkCenter = (Spinner) findViewById(R.id.spinner_workCenter);
            spinner_plant= (Spinner) findViewById(R.id.spinner_plant);
            statusListLayout = (View) findViewById(R.id.statusListLayout);
            checkboxLayout=(View)findViewById(R.id.assignmentCheck);
            noAssignmentCheckbox = findViewById(R.id.checkbox_assignment);
            btnReset = (View) findViewById(R.id.resetBtn);
            btnSave= (View) findViewById(R.id.saveBtn);
            btnCancel = (View) findViewById(R.id.cancelBtn);
            // The no-assignment row becomes visible only when the shared isUnAssigned flag is
            // false; onlineFilterSave reads the checkbox only while this row is shown.
            if (!Collections.isUnAssigned) {
                checkboxLayout.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager llmHorizontal = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // Both lists scroll horizontally, and each RecyclerView needs its own layout manager
            // instance.
            statusList.setLayoutManager(layoutManager);

            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            controlKeyList.setLayoutManager(llm);
            // List contents and spinners are loaded before the buttons are wired, so a tap never
            // sees unset adapters.
            setAllLists();
            btnCancel.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            // Outside taps do not dismiss the dialog, so it closes through its buttons.
            this.setCanceledOnTouchOutside(false);

            noAssignmentCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        } catch (Exception ex) {
            DliteLogger.WriteLog(OperationFilterDialog.class, AppSettings.LogLevel.Error,ex.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        try {
            // Cancel only hides the dialog; selections stay in the fields and appear again if the
            // same dialog is shown later.
            if (v == btnCancel) {
                hide();
            }
            // Reset clears the fields before setAllLists runs, so the rebuilt lists and spinners
            // preselect nothing, then tells the subclass the filter was dropped.
            if (v == btnReset) {
                resetAllSelectedLists();
                setAllLists();
                onCancelFilterOptions();
            }
            if (v == btnSave) {
                // if from online
                if(isOnline) {
                    onlineFilterSave();
                }
                // from offline
                else {
                    // Offline save: each selected group becomes one parenthesised clause and
                    // groups are joined with and, e.g. order types A and B plus plant P give
                    // ?$filter=(OrderType eq 'A' or OrderType eq 'B') and (Plant eq 'P').
                    filterQuery = "?$filter=";
                    String andFilterQuery = "";
                    if (selectedOrderTypes != null && selectedOrderTypes.size() > 0) {
                        for (SpinnerItem orderType : selectedOrderTypes) {
                            // The first order type opens the bracket and each later one is joined
                            // with or.
                            andFilterQuery = andFilterQuery + (andFilterQuery.isEmpty() ? "(" : " or ") + "OrderType eq '" + orderType.getId() + "'";
                        }

                        // Closes the or-group opened by the first order type.
                        if (!andFilterQuery.isEmpty()) {
                            andFilterQuery = andFilterQuery + ")";
                        }
                    }

                    // A null plant or the placeholder's empty id adds no plant clause.
                    if (selectedPlant != null && !selectedPlant.isEmpty()) {
                        andFilterQuery = andFilterQuery + (andFilterQuery.isEmpty() ? "" : " and ") + "(Plant eq '" + this.selectedPlant + "')";
                    }

                    // Statuses form one or-group: index 0 opens the bracket, later entries add or,
                    // and the bracket closes after the loop, e.g. two plain statuses X and Y give
                    // ((startswith(MobileStatus, 'X') eq true or endswith(MobileStatus, 'X') eq
                    // true) or (startswith(MobileStatus, 'Y') eq true or endswith(MobileStatus,
                    // 'Y') eq true)).
                    if (selectedStatuses != null && selectedStatuses.size() > 0) {
                        andFilterQuery = andFilterQuery + (andFilterQuery.isEmpty() ? "" : " and ");
                        int index = 0;
                        for (AppSettings.MobileStatus status : selectedStatuses) {
                            switch (status) {
                                // ACCEPT matches its own code exactly, or a value that ends with
                                // its code and starts with the CREATED or RECEIVED code.
                                case ACCEPT:
                                    andFilterQuery = andFilterQuery + ((andFilterQuery.isEmpty() || index == 0) ? "(" : " or ")
                                            + "(MobileStatus eq '" + status.getMobileStatusCode()
                                            + "' or (endswith(MobileStatus, '" + status.getMobileStatusCode() + "') eq true"
                                            + " and (startswith(MobileStatus, '" + AppSettings.MobileStatus.CREATED.getMobileStatusCode() + "') eq true"
                                            + " or startswith(MobileStatus,'" + AppSettings.MobileStatus.RECEIVED.getMobileStatusCode() + "') eq true)"
                                            + "))"
                                            + "";
                                    break;
                                // RECEIVED matches its own code exactly, or a value that starts
                                // with the CREATED code and does not end with the ACCEPT code.
                                case RECEIVED:
                                    andFilterQuery = andFilterQuery + ((andFilterQuery.isEmpty() || index == 0) ? "(" : " or ")
                                            + "(MobileStatus eq '" + status.getMobileStatusCode()
                                            + "' or (endswith(MobileStatus, '" + AppSettings.MobileStatus.ACCEPT.getMobileStatusCode() + "') eq false"
                                            + " and startswith(MobileStatus, '" + AppSettings.MobileStatus.CREATED.getMobileStatusCode() + "') eq true))"
                                            + "";
                                    break;
                                // Any other status matches a value that starts or ends with its
                                // code.
                                default:
                                    andFilterQuery = andFilterQuery + ((andFilterQuery.isEmpty() || index == 0) ? "(" : " or ")
                                            + "(startswith(MobileStatus, '" + status.getMobileStatusCode()
                                            + "') eq true or endswith(MobileStatus, '" + status.getMobileStatusCode() + "') eq true)"
                                            + "";
                                    break;
                            }
                            index++;
                        }
                        if (index > 0) {
                            andFilterQuery = andFilterQuery + ")";
                        }
                    }

                    // Work center is added last, with the same empty-id rule as plant.
                    if (this.selectedWorkCenter != null && !this.selectedWorkCenter.isEmpty()) {
                        andFilterQuery = andFilterQuery + (andFilterQuery.isEmpty() ? "" : " and ") + "(WorkCenter eq '" + this.selectedWorkCenter + "')";
                    }


                    // With no clause at all the dialog resets instead of saving, which calls
                    // onCancelFilterOptions; either way it then hides. The no-assignment checkbox
                    // is not read on this path.
                    if (!andFilterQuery.isEmpty()) {
                        filterQuery = filterQuery + andFilterQuery;

                        // save the filter
                        onSaveFilterOptions(filterQuery);
                    } else {
                        // reset all
                        btnReset.performClick();
                    }
                    hide();
                }

            }
        }
        catch (Exception ex)

        {
            DliteLogger.WriteLog(OperationFilterDialog.class, AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    /**
     * Online save: walks the same selections as the offline path and builds the same clause
     * string, but what reaches the subclass is filterHashMap, through onlineOnSaveFilterOptions.
     */
    private void onlineFilterSave() {
        // Reset the hashmap to start with
        filterQuery = "?$filter=";
        // A new map each save, so groups deselected since the last save drop out.
        filterHashMap=new HashMap<>();
        String andFilterQuery = "";
        if (selectedOrderTypes != null && selectedOrderTypes.size() > 0) {
            andFilterQuery = "";
            ArrayList<String> listOfFilterTypes = new ArrayList<String>();
            for (SpinnerItem orderType : selectedOrderTypes) {
                andFilterQuery = andFilterQuery + (andFilterQuery.isEmpty() ? "(" : " or ") + "OrderType eq '" + orderType.getId() + "'";
                // Order type ids go into the list in the order they were selected.
                listOfFilterTypes.add(orderType.getId());
            }

            if (!andFilterQuery.isEmpty()) {
                andFilterQuery = andFilterQuery + ")";
            }
            filterHashMap.put("OrderType",listOfFilterTypes);
        }




        if (selectedPlant != null && !selectedPlant.isEmpty()) {
            ArrayList<String> listOfFilterPlants = new ArrayList<String>();
            // A single selected plant becomes a one-element list under Plant.
            andFilterQuery = andFilterQuery + (andFilterQuery.isEmpty() ? "" : " and ") + "(Plant eq '" + this.selectedPlant + "')";
            listOfFilterPlants.add(selectedPlant);
            filterHashMap.put("Plant",listOfFilterPlants);

        }

        if (selectedStatuses != null && selectedStatuses.size() > 0) {
            ArrayList<String> listOfFilterStatus = new ArrayList<String>();
            andFilterQuery = andFilterQuery + (andFilterQuery.isEmpty() ? "" : " and ");
            int index = 0;
            for (AppSettings.MobileStatus status : selectedStatuses) {
                switch (status) {
                    case ACCEPT:
                        // The clauses match the offline path; each status also adds its own code
                        // to the Status list, whatever case builds its clause.
                        andFilterQuery = andFilterQuery + ((andFilterQuery.isEmpty() || index == 0) ? "(" : " or ")
                                + "(MobileStatus eq '" + status.getMobileStatusCode()
                                + "' or (endswith(MobileStatus, '" + status.getMobileStatusCode() + "') eq true"
                                + " and (startswith(MobileStatus, '" + AppSettings.MobileStatus.CREATED.getMobileStatusCode() + "') eq true"
                                + " or startswith(MobileStatus,'" + AppSettings.MobileStatus.RECEIVED.getMobileStatusCode() + "') eq true)"
                                + "))"
                                + "";
                                listOfFilterStatus.add(status.getMobileStatusCode());
                        break;
                    case RECEIVED:
                        andFilterQuery = andFilterQuery + ((andFilterQuery.isEmpty() || index == 0) ? "(" : " or ")
                                + "(MobileStatus eq '" + status.getMobileStatusCode()
                                + "' or (endswith(MobileStatus, '" + AppSettings.MobileStatus.ACCEPT.getMobileStatusCode() + "') eq false"
                                + " and startswith(MobileStatus, '" + AppSettings.MobileStatus.CREATED.getMobileStatusCode() + "') eq true))"
                                + "";
                        listOfFilterStatus.add(status.getMobileStatusCode());
                        break;
                    default:
                        andFilterQuery = andFilterQuery + ((andFilterQuery.isEmpty() || index == 0) ? "(" : " or ")
                                + "(startswith(MobileStatus, '" + status.getMobileStatusCode()
                                + "') eq true or endswith(MobileStatus, '" + status.getMobileStatusCode() + "') eq true)"
                                + "";
                        listOfFilterStatus.add(status.getMobileStatusCode());
                        break;
                }
                index++;
            }
            if (index > 0) {
                andFilterQuery = andFilterQuery + ")";
            }
            filterHashMap.put("Status", listOfFilterStatus);
        }

        if (this.selectedWorkCenter != null && !this.selectedWorkCenter.isEmpty()) {
            ArrayList<String> listOfFilterWorkCenter = new ArrayList<String>();

            // A single selected work center becomes a one-element list under WorkCenter.
            andFilterQuery = andFilterQuery + (andFilterQuery.isEmpty() ? "" : " and ") + "(WorkCenter eq '" + this.selectedWorkCenter + "')";
            listOfFilterWorkCenter.add(selectedWorkCenter);

            filterHashMap.put("WorkCenter",listOfFilterWorkCenter);

        }

        // isShown is false unless the row and all its ancestors are visible, so a hidden row adds
        // nothing even when the box is checked.
        if (checkboxLayout.isShown()) {
            if (noAssignmentCheckbox.isChecked()) {
                ArrayList<String> listOfUnAssign = new ArrayList<>();
                // The checked box adds a PersonNumber entry holding a single empty string.
                listOfUnAssign.add("");
                filterHashMap.put("PersonNumber", listOfUnAssign);
            }
        }

        // An empty map means nothing was chosen, so this resets like the offline path; the dialog
        // hides afterwards in both cases.
        if (!filterHashMap.isEmpty()) {
            onlineOnSaveFilterOptions(filterHashMap);

        } else {
            // reset all
            btnReset.performClick();
        }
        hide();
    }


    /**
     * Clears every selection and preset, including the seed status and auto-selected order types,
     * so a following setAllLists restores nothing; also unticks the no-assignment box.
     */
    private void resetAllSelectedLists() {
        try {
            selectedPlant = null;
            selectedStatuses = null;
            selectedOrderTypes = null;
            selectedStatus = null;
            autoSelectedOrderTypes = null;
            selectedPlant = null;
            selectedWorkCenter = null;
            noAssignmentCheckbox.setChecked(false);
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(OperationFilterDialog.class, AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    /**
     * Rebuilds both lists and both spinners from the current fields: order types come from
     * WorkOrderType, statuses from the MobileStatus values flagged for the chart, and selections
     * are seeded from autoSelectedOrderTypes and selectedStatus.
     */
    private void setAllLists() {
        try {
            // Replacing the list drops any order types toggled earlier.
            selectedOrderTypes = new ArrayList<>();
            // control Keys

            ArrayList<SpinnerItem> controlKeys = new ArrayList<>();
            ResponseObject result = WorkOrderType.getWorkOrderTypes();

            // On a null or failed lookup controlKeys stays an empty list, so the adapter shows no
            // order types.
            if (result != null && !result.isError()) {
                controlKeys = (ArrayList<SpinnerItem>) result.Content();

                if (controlKeys != null) {
                    for (SpinnerItem controlKey : controlKeys) {
                        if (autoSelectedOrderTypes != null) {
                            for (String orderType : autoSelectedOrderTypes) {
                                // The break stops after the first matching preset, so each order
                                // type is added at most once even if presets repeat.
                                if (orderType.equalsIgnoreCase(controlKey.getId())) {
                                    selectedOrderTypes.add(controlKey);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            TeamMemberCheckBoxListAdapter adapter = new TeamMemberCheckBoxListAdapter(context, controlKeys);
            controlKeyList.setAdapter(adapter);


            // validStatuses
            validStatuses = new ArrayList<>();
            // Only statuses flagged to show on the chart can be picked.
            for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
                if (status.isShowOnChart()) {
                    validStatuses.add(status);
                }
            }
            if (validStatuses.size() > 0) {
                StatusListAdapter statusListAdapter = new StatusListAdapter(context, validStatuses);
                statusList.setAdapter(statusListAdapter);
            }

            // Without a seed status selectedStatuses keeps its current value, which is null after
            // a reset.
            if (selectedStatus != null) {
                selectedStatuses = new ArrayList<>();
                selectedStatuses.add(selectedStatus);
            }
            // The plant spinner is filled first because the work center list depends on the chosen
            // plant.
            setPlantSpinner();
            setWorkCenterSpinner(spinner_plant.getSelectedItem().toString());
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
       }

    protected void setPlantSpinner() {
        try {
            // A failed lookup, or one with no plants, leaves the spinner without an adapter.
            result = PlanningPlant.getPlanningPlants(false);
            ArrayList<SpinnerItem> plants = new ArrayList<>();
            if (!result.isError()) {
                plants = (ArrayList<SpinnerItem>) result.Content();
                if (plants != null && plants.size() > 0) {
                    // A placeholder row at position 0 carries an empty id, which the save paths
                    // skip as no plant.
                    plants.add(0, new SpinnerItem("", "select -"));

                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(plants, context, true);
                    spinner_plant.setAdapter(adapter);
                    spinner_plant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View v, int posi, long id) {
                            // Each plant choice stores its id and reloads the work centers for it.
                            OperationFilterDialog.this.selectedPlant = ((SpinnerItem) spinner_plant.getSelectedItem()).getId();
                            setWorkCenterSpinner(OperationFilterDialog.this.selectedPlant);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                    // Reselects a plant chosen earlier when the spinner is rebuilt.
                    if (this.selectedPlant != null) {
                        spinner_plant.setSelection(SpinnerItem.getItemPosition(plants, this.selectedPlant));
                    }
                }
            }
        }
        catch (Exception ex)

        {

            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    /**
     * Refills the work center spinner from the work centers of the selectedPlant field, with an
     * empty-id placeholder first; a null lookup leaves the spinner as it was.
     */
    protected void setWorkCenterSpinner(String mPlant) {

            ArrayList<SpinnerItem> workCenters = WorkCenter.getPlantWorkCenters(selectedPlant);
            if (workCenters != null) {
                workCenters.add(0, new SpinnerItem("", "select -"));

                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(workCenters, context, true);
                spinnerWorkCenter.setAdapter(adapter);
                spinnerWorkCenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View v, int posi, long id) {
                        // Stores the id of the chosen row; picking the placeholder stores an empty
                        // id, which save ignores.
                        OperationFilterDialog.this.selectedWorkCenter = ((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                // Reselects a work center chosen earlier after the spinner is rebuilt.
                if (this.selectedWorkCenter != null) {
                    spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenters, this.selectedWorkCenter));
                }
            }

    }

    /**
     * Called after reset, including a save with nothing selected.
     */
    public abstract void onCancelFilterOptions();
    /**
     * Receives the full offline query, starting with ?$filter=.
     */
    public abstract void onSaveFilterOptions(String query);
    /**
     * Receives the online selections keyed by field name; each key present holds at least one
     * value.
     */
    public abstract void onlineOnSaveFilterOptions(HashMap<String, ArrayList<String>> hashMapQuery);

    /**
     * Holder for the item layout shared by both lists: an image above a text label.
     */
    private class ImageAboveTextViewHolder extends RecyclerView.ViewHolder {
        public final ImageView itemImg;
        public final TextView itemTxt;
        public boolean isSelected = false;
        public ImageAboveTextViewHolder(View view) {
            super(view);
            itemImg = view.findViewById(R.id.itemImg);
            itemTxt = view.findViewById(R.id.itemTxt);
        }
    }
    /**
     * Shows order types by id, without images; tapping an item toggles it in the dialog's
     * selectedOrderTypes and colours it light blue while selected.
     */
    private class TeamMemberCheckBoxListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {
        private ArrayList<SpinnerItem> processes;
        private Context context;
        public TeamMemberCheckBoxListAdapter(Context context, ArrayList<SpinnerItem> processes ) {
            this.context = context;
            this.processes = processes;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(context).inflate(R.layout.image_above_text_list_item, parent, false);

            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAboveTextViewHolder mHolder, int position) {
            try {
                SpinnerItem process = processes.get(position);
                mHolder.itemTxt.setText(process.getId());
                mHolder.itemImg.setVisibility(View.GONE);
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Toggle: a selected item is removed and turns white, otherwise it is
                        // added, creating the list if a reset left it null.
                        if (selectedOrderTypes != null && selectedOrderTypes.contains(process)) {
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedOrderTypes.remove(process);
                        } else {
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedOrderTypes == null) {
                                selectedOrderTypes = new ArrayList<>();
                            }
                            selectedOrderTypes.add(process);
                        }

                    }
                });
                // The background is set on every bind because recycled holders keep the colour of
                // the item they showed before.
                if (selectedOrderTypes != null && selectedOrderTypes.contains(process)) {
                    mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                }
                else {
                        mHolder.itemView.setBackgroundResource(R.color.white);
                }
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return processes.size();
        }

    }

    /**
     * Shows the chart statuses with description and icon; taps toggle membership in
     * selectedStatuses the same way the order type list does.
     */
    private class StatusListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {
        private ArrayList<AppSettings.MobileStatus> statuses;
        private Context context;
        public StatusListAdapter(Context context, ArrayList<AppSettings.MobileStatus> statuses) {
            this.context = context;
            this.statuses = statuses;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(context).inflate(R.layout.image_above_text_list_item, parent, false);

            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAboveTextViewHolder mHolder, int position) {
            try {
                AppSettings.MobileStatus status = statuses.get(position);

                mHolder.itemTxt.setText(status.getMobileStatusDesc());
                mHolder.itemImg.setImageResource(status.getDrawableResId());


                mHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // selectedStatuses is null after a reset or when no seed status was given,
                        // so it is created on the first selection.
                        if (selectedStatuses != null && selectedStatuses.contains(status)) {
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedStatuses.remove(status);
                        } else {
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedStatuses == null) {
                                selectedStatuses = new ArrayList<>();
                            }
                            selectedStatuses.add(status);
                        }
                    }
                });
                // Set on every bind so a recycled holder shows the selection state of its current
                // status.
                if (selectedStatuses != null && selectedStatuses.contains(status)) {
                    mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                }
                else {
                    mHolder.itemView.setBackgroundResource(R.color.white);
                }
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }

    }

}
