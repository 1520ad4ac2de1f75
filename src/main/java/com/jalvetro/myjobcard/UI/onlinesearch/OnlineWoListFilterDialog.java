/*
 * Presents a filter dialog for a work order list. Tapping tiles in three horizontal lists toggles
 * order types, priorities and mobile statuses, and spinners pick a plant work center and a person
 * responsible taken from the supplied work orders. The selection fields are shared between the
 * dialog and its inner adapters: each tap adds or removes an item, and each bind repaints the tile
 * from those fields. onCreate binds the views and then calls setAllLists, which applies any
 * preselection given to the constructor, while Reset clears the fields and calls setAllLists
 * again. Save turns the selections into a map of string lists keyed by filter name and passes it
 * to the subclass through onSaveFilterOptions.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.WOFilterDialog;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.types.ctentities.WorkOrderType;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses supply the two callbacks that receive the result. The dialog itself listens for
 * clicks on the Cancel, Save and Reset buttons.
 */
public abstract class OnlineWoListFilterDialog extends BaseDialog implements View.OnClickListener{
    private static final String TAG="OnlineWoListFilterDialo";

    /*order type list*/
    private RecyclerView  orderTypeList;
    /*priority list*/
    private RecyclerView priorityList;
    /*status list*/
    private RecyclerView statusList;
    /*status list layout*/
    private View statusListLayout;
    /*plant WorkCenter Spinner*/
    private Spinner spinnerWorkCenter;
    /**
     * techIdSpinner lists the persons responsible found on the supplied work orders. Its choice is
     * stored in techId.
     */
    private Spinner techIdSpinner,mainWorkctrSpinner;
    /**
     * Its checked state is read only when Save is pressed. When checked, the map gets a
     * "PersonNumber" entry holding a single empty string.
     */
    public CheckBox noAssignmentCheckbox;
    /**
     * Container of the no-assignment checkbox, made visible in onCreate only when
     * Collections.isUnAssigned is false.
     */
    private View checkboxLayout;
    private LinearLayout techIdLayout;
    /*list of work order type code*/
    private ArrayList<SpinnerItem> selectedOrderTypes;
    /*selected priority*/
    private ArrayList<AppSettings.Priorities> selectedPriorities;
    /*selected statuses*/
    private ArrayList<AppSettings.MobileStatus> selectedStatuses;

    /*priority to be selected (used for applying filter from outside)*/
    private String selectedPriority;
    /**
     * Statuses whose isShowOnChart is true. These are the only ones given tiles, and the list is
     * built only when operation-level assignment is disabled.
     */
    private ArrayList<AppSettings.MobileStatus> validStatuses;
    /*order types to be selected (used for applying filter from outside)*/
    private String[] autoSelectedOrderTypes;
    /*status to be selected (used for applying filter from outside)*/
    private AppSettings.MobileStatus selectedStatus;
    /*context*/
    private Context context;
    /**
     * Id of the chosen plant work center. The placeholder row has an empty id, and Save skips an
     * empty or null value.
     */
    private String selectedWorkCenter;
    private String filterQuery="";
    /**
     * Id from the person spinner. The placeholder row's id "0" is turned into an empty string on
     * Save, so no "Person" entry is added for it.
     */
    private String techId;
    /**
     * Spinner rows: matched persons responsible with duplicates removed, plus a "0" placeholder at
     * index 0. Reset replaces this with a new list before setAllLists refills it, so the rows are
     * not added twice.
     */
    private ArrayList<SpinnerItem> personalNumber=new ArrayList<>();
    /**
     * Replaced by a new map on every Save and every Reset.
     */
    private HashMap<String, ArrayList<String>> filterHashMap = new HashMap<>();
    /**
     * The dialog's own list holding the same WorkOrder elements. Later adds or removes on the
     * caller's list do not change which persons the spinner offers.
     */
    private ArrayList<WorkOrder> workordersList;


    /**
     * Leaves workordersList null and sets no preselection. The person spinner loop reads
     * workordersList, which only the other constructor fills.
     */
    public OnlineWoListFilterDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The three preselection values are applied by setAllLists during onCreate. selectedPriority
     * is matched against priority values and selectedWoTypes against order type ids, both ignoring
     * case. status is applied only when operation-level assignment is disabled.
     */
    public OnlineWoListFilterDialog(Context context,String selectedPriority,String[] selectedWoTypes,AppSettings.MobileStatus status,
                                    ArrayList<WorkOrder> workOrders){
        super(context);
        this.context=context;
        this.selectedPriority=selectedPriority;
        this.autoSelectedOrderTypes=selectedWoTypes;
        this.selectedStatus=status;

        workordersList=new ArrayList<>();
        workordersList.addAll(workOrders);

    }

    /**
     * The layout managers are attached before setAllLists sets the adapters, because a
     * RecyclerView needs a LayoutManager to display items. Each list scrolls horizontally.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.content_workorder_filter_dialog);

            orderTypeList = (RecyclerView)findViewById(R.id.orderTypeList);
            priorityList = (RecyclerView)findViewById(R.id.priorityList);
            statusList = (RecyclerView)findViewById(R.id.statusList);
            spinnerWorkCenter = (Spinner)findViewById(R.id.spinner_workCenter);
            statusListLayout = findViewById(R.id.statusListLayout);
            btnReset=findViewById(R.id.resetBtn);
            btnSave=findViewById(R.id.saveBtn);
            btnCancel=findViewById(R.id.cancelBtn);
            checkboxLayout=findViewById(R.id.assignmentCheck);
            noAssignmentCheckbox = findViewById(R.id.checkbox_assignment);
            LinearLayoutManager priorityLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            priorityList.setLayoutManager(priorityLayoutManager);
            techIdSpinner=findViewById(R.id.spinner_TechId);
            techIdLayout=findViewById(R.id.techIdLayout);
            techIdLayout.setVisibility(View.VISIBLE);
            mainWorkctrSpinner=findViewById(R.id.spinner_mainWorkCenter);
            // The created-by and main work center sections are always hidden here, while the
            // person responsible section is forced visible.
            findViewById(R.id.createdByLayout).setVisibility(View.GONE);
            findViewById(R.id.mainWorkCenterDDLayout).setVisibility(View.GONE);

            if (!Collections.isUnAssigned){
                checkboxLayout.setVisibility(View.VISIBLE);

            }

            // When operation-level assignment is enabled, the status section is hidden.
            // setAllLists then builds no status list either, so selectedStatuses stays unset and
            // Save adds no "Status" entry.
            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                LinearLayoutManager statusLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
                statusList.setLayoutManager(statusLayoutManager);
            } else { // hide if operation level assignemnt enable
                statusListLayout.setVisibility(View.GONE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            orderTypeList.setLayoutManager(layoutManager);

            setAllLists();
            btnCancel.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnReset.setOnClickListener(this);

            // Touching outside does not close the dialog, so it is closed only through the
            // buttons.
            setCanceledOnTouchOutside(false);
            // The listener does nothing on click. The checkbox is consulted only in the Save
            // branch of onClick.
            noAssignmentCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(WOFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Keeps only labour codes that match a work order's person responsible, comparing ids without
     * regard to case and taking the first match. For work orders with persons A, B, A the list
     * becomes [A, B, A]. The HashSet reduces it to A and B in hash order, and the placeholder is
     * then put in front. The duplicates are the same item instances from techIdItems, so the set
     * removes them.
     */
    private void setPersonResponsibleSpinner() {
        try {
            ArrayList<SpinnerItem> techIdItems= PersonResponsible.getLabourCodes(false,false);
            // With no labour codes the spinner gets no adapter, techId stays null and Save adds no
            // "Person" entry.
            if (techIdItems.size()>0){
                for (WorkOrder workOrder:workordersList){
                    if (workOrder.getPersonResponsible() != null) {
                        for (SpinnerItem spinnerItem:techIdItems){
                            if (spinnerItem.getId().equalsIgnoreCase(workOrder.getPersonResponsible())) {
                                personalNumber.add(spinnerItem);
                                break;
                            }
                        }
                    }
                }
                Set<SpinnerItem> uniqueTechIds = new HashSet<SpinnerItem>(personalNumber);
                personalNumber.clear();
                personalNumber.addAll(uniqueTechIds);

                personalNumber.add(0,new SpinnerItem("0","-Select-"));

                SpinnerDDItemAdapter techidadapter = new SpinnerDDItemAdapter(personalNumber,
                        context,false);
                techIdSpinner.setAdapter(techidadapter);

                // Preselects the row for the current user's personnel number when the user table
                // has one.
                if (UserTable.getUserPersonnelNumber() != null) {
                    techIdSpinner.setSelection(SpinnerItem.getItemPosition(personalNumber, UserTable.getUserPersonnelNumber()));
                }

                techIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes personalNumber directly, which is valid because the
                        // adapter was built from that same list.
                        SpinnerItem selectedTechId = personalNumber.get(position);
                        techId = selectedTechId.getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            }
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Nulls the preselection inputs as well as the current selections. The setAllLists call that
     * follows in onClick therefore rebuilds every list with nothing chosen.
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
            techId=null;
            personalNumber=new ArrayList<>();
            filterHashMap=new HashMap<>();
            noAssignmentCheckbox.setChecked(false);
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(WOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Rebuilds the three tile lists and both spinners from scratch with new adapters, so every
     * tile is drawn from the current selection fields. selectedOrderTypes always starts empty
     * here. Priorities and statuses are filled only from the preselection values.
     */
    private void setAllLists() {
        try  {
            selectedOrderTypes = new ArrayList<>();

            /*fetching all order types*/
            ArrayList<SpinnerItem> orderTypes = new ArrayList<>();
            // If the lookup fails or reports an error, the list stays empty and the order type
            // section shows no tiles.
            ResponseObject responseObject = WorkOrderType.getWorkOrderTypes();
            if(responseObject != null && !responseObject.isError()){
                orderTypes = (ArrayList<SpinnerItem>) responseObject.Content();
            }
            if(orderTypes != null){
                // Each order type is added at most once, on the first preselected code equal to
                // its id ignoring case. For example, codes {"pm01"} against types PM01 and PM02
                // select only PM01. The selected items are the same instances the adapter shows,
                // which lets its contains and remove calls match them.
                for(SpinnerItem orderType : orderTypes){/*auto selecting types if selected (used for applying filter from outside)*/
                    if(autoSelectedOrderTypes!=null) {
                        for (String type : autoSelectedOrderTypes) {
                            if (type.equalsIgnoreCase(orderType.getId())) {
                                selectedOrderTypes.add(orderType);
                                break;
                            }
                        }
                    }
                }
            }

            TeamMemberCheckBoxListAdapter orderTypeListAdapter
                    = new TeamMemberCheckBoxListAdapter(context, orderTypes);
            orderTypeList.setAdapter(orderTypeListAdapter);

            /*Priority List*/
            /*auto selecting*/
            if(selectedPriority!= null && !selectedPriority.isEmpty()) {
                selectedPriorities = new ArrayList<>();
                for (AppSettings.Priorities priorities : AppSettings.Priorities.values()) {
                    if (priorities.getValue().equalsIgnoreCase(selectedPriority)) {
                        selectedPriorities.add(priorities);
                    }
                }
            }
            PriorityListAdapter priorityListAdapter =
                    new PriorityListAdapter(context,AppSettings.Priorities.values());
            priorityList.setAdapter(priorityListAdapter);

            /*Status List*/
            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                validStatuses = new ArrayList<>();
                for (AppSettings.MobileStatus mobileStatus : AppSettings.MobileStatus.values()) {
                    if (mobileStatus.isShowOnChart()) {
                        validStatuses.add(mobileStatus);
                    }
                }

                // The adapter is set only when at least one status qualifies. Otherwise the list
                // stays empty.
                if (validStatuses.size() > 0) {
                    StatusListAdapter statusListAdapter = new StatusListAdapter(context, validStatuses);
                    statusList.setAdapter(statusListAdapter);
                }

                // The preselected status goes into selectedStatuses even when it is not among
                // validStatuses. In that case no tile shows it, but Save still sends its code.
                if (selectedStatus != null) {
                    selectedStatuses = new ArrayList<>();
                    selectedStatuses.add(selectedStatus);
                }
            }

            setMainWorkcenterSpinner();

            /*filling options in spinners*/
            ArrayList<SpinnerItem> workCenterItems= WorkCenter.getPlantWorkCenters(UserTable.getUserPlant() != null ? UserTable.getUserPlant() : "");

            // The person spinner is set up inside this block, so when no work center list comes
            // back, neither spinner is filled.
            if (workCenterItems != null) {
                workCenterItems.add(0, new SpinnerItem("","select -"));

                SpinnerDDItemAdapter spinnerItemAdapter = new SpinnerDDItemAdapter(workCenterItems, context,true);
                spinnerWorkCenter.setAdapter(spinnerItemAdapter);
                spinnerWorkCenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the id from the spinner's selected item rather than from the
                        // position.
                        selectedWorkCenter = ((SpinnerItem)spinnerWorkCenter.getSelectedItem()).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Restores a held work center choice. After a reset the field is null, so the
                // placeholder stays selected.
                if(selectedWorkCenter != null) {
                    spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(workCenterItems, selectedWorkCenter));
                }
                setPersonResponsibleSpinner();

            }
        }
        catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Cancel only hides the dialog and keeps all selections. Reset clears the fields and rebuilds
     * the lists, then calls onCancelFilterOptions, and the dialog stays open. Save builds the map
     * and then hides the dialog. hide() keeps the dialog, so showing it again shows the same
     * choices.
     */
    @Override
    public void onClick(View view) {
        try {
            if(view == btnCancel){
                hide();
            }
            // onCancelFilterOptions is called here, after a reset, and not by the Cancel button.
            if(view == btnReset){
                resetAllSelectedLists();
                setAllLists();
                onCancelFilterOptions();
            }
            if(view == btnSave) {

                filterHashMap = new HashMap<>();
                ArrayList<String> orderTypeIds = new ArrayList<>();
                // The map gets a key only for filters that hold a value: "OrderType", "Priority",
                // "Status", "Workcenter", "PersonNumber" and "Person". With nothing chosen, the
                // subclass receives an empty map.
                if (selectedOrderTypes != null && selectedOrderTypes.size() > 0) {
                    for (SpinnerItem item : selectedOrderTypes) {
                        orderTypeIds.add(item.getId());
                    }
                    filterHashMap.put("OrderType", orderTypeIds);
                }

                if (selectedPriorities != null && selectedPriorities.size() > 0) {
                    /*adding priorities to hashmap*/
                    ArrayList<String> priorityValues = new ArrayList<>();
                    for (AppSettings.Priorities priority : selectedPriorities) {
                        priorityValues.add(priority.getValue());
                    }
                    filterHashMap.put("Priority", priorityValues);
                }

                if (selectedStatuses != null && selectedStatuses.size() > 0) {
                    ArrayList<String> statusValues = new ArrayList<>();
                    for(AppSettings.MobileStatus status : selectedStatuses){
                        // Every branch adds the mobile status code, so the list holds one code per
                        // selected status in tap order.
                        switch (status){
                            case ACCEPT:
                                statusValues.add(status.getMobileStatusCode());
                                break;
                            case RECEIVED:
                                statusValues.add(status.getMobileStatusCode());
                                break;
                            default:
                                statusValues.add(status.getMobileStatusCode());
                                break;
                        }
                    }
                    filterHashMap.put("Status", statusValues);
                }

                if (selectedWorkCenter != null && !selectedWorkCenter.isEmpty()) {
                    ArrayList<String> workCenter = new ArrayList<>();
                    workCenter.add(selectedWorkCenter);
                    filterHashMap.put("Workcenter", workCenter);
                }

                if (noAssignmentCheckbox!=null && noAssignmentCheckbox.isChecked()) {
                    ArrayList<String> PersonNumber = new ArrayList<>();
                    PersonNumber.add("");
                    filterHashMap.put("PersonNumber", PersonNumber);
                }

                // "0" is the placeholder row's id. Setting it to empty makes the check below skip
                // it, so no person filter is sent for "-Select-".
                if ("0".equals(techId)) {
                    techId="";
                }
                if (techId != null && !techId.isEmpty()) {
                    ArrayList<String> techIdvalue = new ArrayList<>();
                    techIdvalue.add(techId);
                    filterHashMap.put("Person", techIdvalue);
                }

                onSaveFilterOptions(filterHashMap);

                hide();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(WOFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    /**
     * Receives the filter map on save. Each save and each reset builds a new map, so a map handed
     * over earlier keeps its keys.
     */
    public abstract void onSaveFilterOptions(HashMap<String, ArrayList<String>> hashMap);

    /**
     * Called after Reset has cleared all selections and rebuilt the lists.
     */
    public abstract void onCancelFilterOptions();

    private void setMainWorkcenterSpinner() {
    }

    /*Private Class for Holder to show image*/
    private class ImageAboveTextViewHolder extends RecyclerView.ViewHolder{
        /**
         * Image shown above the label. The order type adapter hides it.
         */
        public final ImageView itemImg;
        public final TextView itemTxt;
        public boolean isSelected= false;

        /**
         * Looks up the image and label views inside the inflated list item layout.
         */
        public ImageAboveTextViewHolder(View itemView) {
            super(itemView);
            itemImg = (ImageView)itemView.findViewById(R.id.itemImg);
            itemTxt = (TextView)itemView.findViewById(R.id.itemTxt);
        }
    }

    /*Private class for priority List*/
    private class PriorityListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {
        /**
         * Context used to inflate the tile layout.
         */
        private Context context;
        /**
         * Every priority value, in enum order, one tile each.
         */
        private AppSettings.Priorities[] priorities;
        public PriorityListAdapter(Context context,AppSettings.Priorities[] priorities){
            this.context = context;
            this.priorities = priorities;
        }

        /**
         * Inflates the shared tile layout. If inflation fails, the error is logged.
         */
        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.image_above_text_list_item, parent, false);
            }catch (Exception e){
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        /**
         * A tap toggles the priority in the shared selectedPriorities list and paints the tile
         * light blue when it is selected or white when it is not. On every bind the color is
         * recomputed from membership. Holders are recycled, so without both branches a reused tile
         * would keep the previous item's color.
         */
        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder mHolder, int position) {
            try {
                final AppSettings.Priorities priority = priorities[position];
                mHolder.itemTxt.setText(priority.getDescription());
                mHolder.itemImg.setImageResource(priority.getDrawableResId());
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedPriorities != null && selectedPriorities.contains(priority)){
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedPriorities.remove(priority);
                        }else{
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            // The list is null after a reset or when nothing was preselected, so
                            // it is created on the first selection.
                            if(selectedPriorities == null){selectedPriorities = new ArrayList<>();}
                            selectedPriorities.add(priority);
                        }
                    }
                });
                if(selectedPriorities!=null&&selectedPriorities.contains(priority)){
                    mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                }else{
                    mHolder.itemView.setBackgroundResource(R.color.white);
                }
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        /**
         * One tile per enum value, so the count never depends on selection.
         */
        @Override
        public int getItemCount() {
            return priorities.length;
        }
    }

    /*Private class for Status List*/
    private class StatusListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {
        /**
         * Context used to inflate the tile layout.
         */
        private Context context;
        /**
         * Only the chart statuses from validStatuses are given tiles here.
         */
        private ArrayList<AppSettings.MobileStatus> statuses;

        public StatusListAdapter(Context context,ArrayList<AppSettings.MobileStatus> statuses
        ){
            this.context = context;
            this.statuses = statuses;
        }

        /**
         * Inflates the shared tile layout. If inflation fails, the error is logged.
         */
        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.image_above_text_list_item, parent, false);
            }catch (Exception e){
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        /**
         * Uses the same toggle and repaint scheme as the priority tiles, but works on
         * selectedStatuses. The label is the mobile status description and the image is the status
         * drawable.
         */
        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder mHolder, int position) {
            try {
                final AppSettings.MobileStatus status = statuses.get(position);
                mHolder.itemTxt.setText(status.getMobileStatusDesc());
                mHolder.itemImg.setImageResource(status.getDrawableResId());
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedStatuses != null && selectedStatuses.contains(status)){
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedStatuses.remove(status);
                        }else{
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            // Created on the first tap when no status was preselected or after a
                            // reset.
                            if(selectedStatuses == null){selectedStatuses = new ArrayList<>();}
                            selectedStatuses.add(status);
                        }
                    }
                });
                if(selectedStatuses!=null&&selectedStatuses.contains(status)){
                    mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                }else{
                    mHolder.itemView.setBackgroundResource(R.color.white);
                }
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }


        }

        /**
         * Counts the entries of validStatuses.
         */
        @Override
        public int getItemCount() {
            return statuses.size();
        }
    }

    /*Private class for order type list*/
    private class TeamMemberCheckBoxListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {
        /**
         * Context used to inflate the tile layout.
         */
        private Context context;
        /**
         * Order types from the lookup. Their ids label the tiles and are sent under "OrderType".
         */
        private ArrayList<SpinnerItem> processes;

        public TeamMemberCheckBoxListAdapter(Context context, ArrayList<SpinnerItem> processes){
            this.context = context;
            this.processes = processes;
        }

        /**
         * Inflates the shared tile layout. If inflation fails, the error is logged.
         */
        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.image_above_text_list_item, parent, false);
            }catch (Exception e){
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        /**
         * The label is the order type id, and the image is hidden. A tap toggles the item in
         * selectedOrderTypes. The items are the same instances setAllLists put in that list, which
         * lets contains and remove find them.
         */
        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder mHolder, int position) {
            try {
                final SpinnerItem process = processes.get(position);
                mHolder.itemTxt.setText(process.getId());
                mHolder.itemImg.setVisibility(View.GONE);
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedOrderTypes!=null&&selectedOrderTypes.contains(process)){
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedOrderTypes.remove(process);
                        }else{
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            // Re-created if it is null, although setAllLists normally leaves it as
                            // an empty list.
                            if(selectedOrderTypes == null){selectedOrderTypes = new ArrayList<>();}
                            selectedOrderTypes.add(process);
                        }
                    }
                });
                if(selectedOrderTypes!=null&&selectedOrderTypes.contains(process)){
                    mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                }else{
                    mHolder.itemView.setBackgroundResource(R.color.white);
                }
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }

        }

        /**
         * Counts the order types passed in by setAllLists.
         */
        @Override
        public int getItemCount() {
            return processes.size();
        }
    }
}
