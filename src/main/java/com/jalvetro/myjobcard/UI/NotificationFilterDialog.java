/*
 * Lets the user pick notification filter criteria and turns them into one query string for a
 * subclass. onCreate sets up three horizontal RecyclerView lists (notification types, priorities,
 * mobile statuses) and two spinners (person who entered it, main work center). The lists' click
 * listeners add or remove the tapped SpinnerItem in a selected* field of the outer dialog, and the
 * spinner listeners write personName and selectedMainWorkCtr. Save reads those fields, joins the
 * groups with " and " and the values inside a group with " or ", and hands "?$filter=..." to
 * onSaveFilterOptions. Reset clears the selections, rebuilds the lists so each row binds
 * unselected, then calls onCancelFilterOptions.
 */
package com.jalvetro.myjobcard.UI;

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
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses decide what to do with the built filter string and with a reset.
 */
public abstract class NotificationFilterDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "NotificationFilterDialo";
    private Context context;
    /**
     * Chosen items per list; null means nothing has been chosen yet, the click listeners create
     * the list on the first tap, and Save treats null and empty alike.
     */
    private ArrayList<SpinnerItem> selectedPriorities;
    private ArrayList<SpinnerItem> selectedOrderTypes;
    private ArrayList<SpinnerItem> selectedStatuses ;
    private AppSettings.NotificationUserStatus selectedStatus;
    /**
     * Main work center id from the spinner; the placeholder row carries an empty id, which Save
     * skips just like null.
     */
    private String selectedMainWorkCtr;
    private RecyclerView orderTypeList, priorityList , userStatusList ;
    private HashMap<String, Integer> notifTypeDrawables;
    /**
     * selectedOrderType and selectedPriority hold ids given to the constructor for preselection;
     * each is set to null the first time a matching row binds, so the item is added to its
     * selection list only once.
     */
    private String selectedOrderType;
    private String selectedPriority;
    private Spinner personalNumberSpinner;
    /**
     * Name taken from the chosen person's description in the spinner listener; when it is
     * non-null, Save adds an EnteredBy clause.
     */
    private String personName;
    private Spinner mainWorkCtrSpinner ;
    private Spinner techIdSpinner;
    private ArrayList<SpinnerItem> validUserStatus;

    /**
     * Both ids are matched case-insensitively against item ids while the lists bind; null means
     * nothing is preselected.
     */
    public NotificationFilterDialog(Context context, String selectedPriority, String selectedOrderType) {
        super(context);
        this.context = context;
        this.selectedPriority = selectedPriority;
        this.selectedOrderType = selectedOrderType;
    }

    /**
     * No preselection: the type and priority lists start with nothing chosen.
     */
    public NotificationFilterDialog(Context context){
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception at any step is logged and the remaining steps are skipped, so a failure
        // here can leave lists without adapters or buttons without listeners.
        try {
            setContentView(R.layout.content_workorder_filter_dialog);
            ((TextView) findViewById(R.id.lblOrderType)).setText(R.string.ui_lblnotificationtype); // its list holds notification types

            orderTypeList           = findViewById(R.id.orderTypeList);
            priorityList            = findViewById(R.id.priorityList);
            userStatusList          = findViewById(R.id.statusList);
            personalNumberSpinner   = findViewById(R.id.spinner_createdBy);
            mainWorkCtrSpinner      = findViewById(R.id.spinner_mainWorkCenter);

            findViewById(R.id.statusListLayout);
            View workCenterLayout   = findViewById(R.id.workCenterDDLayout);
            findViewById(R.id.mainWorkCenterDDLayout);

            // These button fields are not declared in this class, so they come from BaseDialog;
            // onClick compares the clicked view against them by reference.
            btnReset   = findViewById(R.id.resetBtn);
            btnSave    = findViewById(R.id.saveBtn);
            btnCancel  = findViewById(R.id.cancelBtn);

            // Each list gets its own LinearLayoutManager because a RecyclerView cannot share a
            // layout manager with another one.
            LinearLayoutManager priorityLLM = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            priorityList.setLayoutManager(priorityLLM);

            // The layout's work center dropdown is hidden; filtering uses the main work center
            // spinner instead.
            if (workCenterLayout != null)
                workCenterLayout.setVisibility(View.GONE);

            LinearLayoutManager typeLLM = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            orderTypeList.setLayoutManager(typeLLM);

            LinearLayoutManager statusLLM = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            userStatusList.setLayoutManager(statusLLM);

            // The adapters must be in place before Save can be tapped, since Save reads the
            // selections their click listeners build.
            setAllLists();
            btnCancel.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            // Taps outside the dialog are ignored, so the user closes it with the buttons.
            setCanceledOnTouchOutside(false);
            setPersonResponsibleSpinner();
            setMainWorkcenter();
        } catch (Exception e) {
            DliteLogger.WriteLog(NotificationFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Fills the main work center spinner from Notification.getSpinnerWorkCenters, with a
     * placeholder first row, and reselects the row for the stored selectedMainWorkCtr. If the
     * source list is null, the spinner is left as it was.
     */
    private void setMainWorkcenter() {
        ArrayList<SpinnerItem> spinnerMWList=Notification.getSpinnerWorkCenters();
        if(spinnerMWList!=null){
            // Placeholder with an empty id at index 0; choosing it sets selectedMainWorkCtr to "",
            // which Save ignores.
            spinnerMWList.add(0,new SpinnerItem("","select -"));
            SpinnerDDItemAdapter adapter=new SpinnerDDItemAdapter(spinnerMWList,context,true);
            mainWorkCtrSpinner.setAdapter(adapter);
            mainWorkCtrSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The id, not the description, is stored because the filter compares
                    // MainWorkCenter against ids.
                    selectedMainWorkCtr=((SpinnerItem) mainWorkCtrSpinner.getSelectedItem()).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Reapplies the stored choice; Reset also calls this method right after clearing
            // selectedMainWorkCtr.
            if(mainWorkCtrSpinner!=null)
                mainWorkCtrSpinner.setSelection(SpinnerItem.getItemPosition(spinnerMWList,selectedMainWorkCtr));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Cancel only hides the dialog: the instance keeps its selections, and no callback
            // runs.
            if (v == btnCancel)
                this.hide();
            // The order matters: selections are cleared first so the new adapters built by
            // setAllLists bind every row white, then the subclass is notified, then the work
            // center spinner is refilled with no stored choice.
            if(v==btnReset){
                resetAllSelectedLists();
                setAllLists();
                onCancelFilterOptions();
                setMainWorkcenter();
            }

            if (v == btnSave) {
                // Example: types A and B, priority 1 and status S give (NotificationType eq A or
                // NotificationType eq B) and (Priority eq 1) and ((MobileStatus eq S)), with each
                // value wrapped by StoreQuery.q.
                String filter = "";
                if (selectedOrderTypes != null && selectedOrderTypes.size() > 0) {
                    for(SpinnerItem item : selectedOrderTypes){
                        filter+=((filter.isEmpty())?"(":" or ")+"NotificationType eq "+StoreQuery.q(item.getId());
                    }

                    // Closes the type group; filter is non-empty here whenever the loop ran at
                    // least once.
                    if(!filter.isEmpty())
                        filter+=")";
                }

                if (selectedPriorities != null && selectedPriorities.size()>0) {
                    // The counter, not whether filter is empty, decides between "(" and " or ",
                    // because filter may already hold earlier groups and " and ".
                    int position = 0;
                    if(!filter.isEmpty())
                        filter+=" and ";
                    for(SpinnerItem item : selectedPriorities){
                        filter+=((!filter.isEmpty() && position != 0)?" or ":"(")+"Priority eq "+StoreQuery.q(item.getId());
                        position++;
                    }
                    if(position>0)
                        filter+=")";
                }
                // After the first append, filter can't be empty, so the closing parenthesis is
                // always added and the clause reads (EnteredBy eq name).
                if (personName != null) {
                    filter+=((filter.isEmpty())?"(":" and (")+"EnteredBy eq "+StoreQuery.q(personName);
                    if(!filter.isEmpty())
                        filter+=")";
                }
                // Skips both null and the placeholder row's empty id.
                if (selectedMainWorkCtr != null && !selectedMainWorkCtr.isEmpty()) {
                    if(!filter.isEmpty())
                        filter+=" and ";
                    filter+="(MainWorkCenter eq "+StoreQuery.q(selectedMainWorkCtr)+")";
                }

                if (selectedStatuses != null && selectedStatuses.size()>0) {
                    ArrayList<String> statusIds = new ArrayList<>();
                    if(!filter.isEmpty())
                        filter+=" and ";
                    int position = 0;
                    for(SpinnerItem item : selectedStatuses){
                        // Each status is wrapped in its own parentheses inside the group, so two
                        // statuses give ((MobileStatus eq x) or (MobileStatus eq y)).
                        filter+=((!filter.isEmpty() && position != 0)?" or ":"(")+"(MobileStatus eq "+StoreQuery.q(item.getId())+")";
                        statusIds.add(item.getId());
                        position++;
                    }
                    if(position>0)
                        filter+=")";
                }
                // With no criteria chosen, onSaveFilterOptions is not called at all and the dialog
                // just hides.
                if(!filter.isEmpty())
                    onSaveFilterOptions("?$filter="+filter);

                // hide keeps the instance with its selections and adapters, so showing it again
                // shows the same state.
                this.hide();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(NotificationFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Fills the person spinner from PersonResponsible.getLabourCodes and preselects the current
     * user's personnel number when there is one; with an empty result, the spinner gets no adapter
     * and personName stays null.
     */
    private void setPersonResponsibleSpinner() {
        try {
            ArrayList<SpinnerItem> result = PersonResponsible.getLabourCodes(false, false);

            if (result.size() > 0) {
                SpinnerDDItemAdapter personResponsibleAdapter = new SpinnerDDItemAdapter(result, context, false);
                personalNumberSpinner.setAdapter(personResponsibleAdapter);
                if (UserTable.getUserPersonnelNumber() != null)
                    personalNumberSpinner.setSelection(SpinnerItem.getItemPosition(result, UserTable.getUserPersonnelNumber()));

                personalNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A description of the form "ID-NAME" (the item's own id, then "-") gives
                        // the text after that "-" as the name; any other description is the name
                        // itself, hyphens included.
                        String description = result.get(position).getDescription();
                        // Example: id 42 with description "42-North crew" gives "North crew",
                        // while "420-North crew" doesn't start with "42-" and is kept whole.
                        String idPrefix = result.get(position).getId() + "-";
                        personName = description.startsWith(idPrefix) ? description.substring(idPrefix.length()) : description;
                        Log.d(TAG, "onItemSelected: " + personName);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Receives the string built on Save, which starts with "?$filter="; it is called only when at
     * least one criterion produced a clause.
     */
    public abstract void onSaveFilterOptions(String filterOptions);
    /**
     * Called from the Reset button after the selections are cleared; the Cancel button does not
     * call it.
     */
    public abstract void onCancelFilterOptions();

    /**
     * Clears the list and work center selections and the constructor preselections, so the rebuilt
     * lists bind with nothing chosen.
     */
    private void resetAllSelectedLists(){
        try{
            this.selectedPriorities= null;
            this.selectedOrderTypes= null;
            this.selectedOrderType=null;
            this.selectedPriority=null;
            this.selectedMainWorkCtr=null;
            this.selectedStatuses=null;
        }catch (Exception e){
            DliteLogger.WriteLog(NotificationFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    /**
     * Builds new type and priority adapters and the status list from fresh calls to Notification;
     * new adapters rebind every row, so row colors follow the current selected* fields.
     */
    private void setAllLists() {
        try{
            notifTypeDrawables = new HashMap<>();
            ArrayList<SpinnerItem> notifTypeList = Notification.getSpinnerTypes();

            NotificationTypeListAdapter notifTypeAdapter = new NotificationTypeListAdapter(context, notifTypeList);
            orderTypeList.setAdapter(notifTypeAdapter);

            ArrayList<SpinnerItem> priorities = Notification.getSpinnerPriorities();
            PriorityListAdapter adapter = new PriorityListAdapter(context, priorities);
            priorityList.setAdapter(adapter);
            setNotificationStatusList();
        }catch (Exception e){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Shows priorities by description as tappable chips; a tap toggles the chip color and the
     * item's membership in selectedPriorities.
     */
    private class PriorityListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder>{
        private Context context;
        private ArrayList<SpinnerItem> priorities;

        public PriorityListAdapter(Context context, ArrayList<SpinnerItem> priorities){
            this.context = context;
            this.priorities = priorities;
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
        public void onBindViewHolder(ImageAboveTextViewHolder mHolder, int position) {
            try {
                SpinnerItem priority = priorities.get(position);
                mHolder.itemTxt.setText(priority.getDescription());
                mHolder.itemImg.setVisibility(View.GONE);

                // The listener is set again on every bind because holders are recycled; it
                // captures this bind's priority, so a reused row toggles its new item.
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle trusts mHolder.isSelected, which each bind resets from
                        // selectedPriorities, so a recycled row starts from the right state.
                        if (!mHolder.isSelected) {
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedPriorities == null)
                                selectedPriorities = new ArrayList<>();
                            selectedPriorities.add(priority);
                        }
                        else {
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedPriorities.remove(priority);
                        }
                        mHolder.isSelected = !mHolder.isSelected;

                    }
                });

                // Applies the constructor preselection once, clearing the id after the match so a
                // later rebind of the row does not add it again; equalsIgnoreCase returns false
                // for a null selectedPriority.
                if (priority.getId().equalsIgnoreCase(selectedPriority)) {
                    if (selectedPriorities == null)
                        selectedPriorities = new ArrayList<>();
                    selectedPriorities.add(priority);
                    selectedPriority = null;
                }
                mHolder.isSelected = selectedPriorities != null && selectedPriorities.contains(priority);
                mHolder.itemView.setBackgroundResource(mHolder.isSelected ? R.color.lightBlue : R.color.white);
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
     * Same toggle pattern as the priority list, for notification types, but each chip shows the
     * item's id rather than its description, and the selections go to selectedOrderTypes.
     */
    private class NotificationTypeListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder>{
        private Context context;
        private ArrayList<SpinnerItem> processes ;

        public NotificationTypeListAdapter(Context context, ArrayList<SpinnerItem> processes){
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
        public void onBindViewHolder(ImageAboveTextViewHolder mHolder, int position) {
            try {
                SpinnerItem process = processes.get(position);
                mHolder.itemTxt.setText(process.getId());
                mHolder.itemImg.setVisibility(View.GONE);
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!mHolder.isSelected) {
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedOrderTypes == null)
                                selectedOrderTypes = new ArrayList<>();
                            selectedOrderTypes.add(process);
                        }
                        else {
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedOrderTypes.remove(process);
                        }
                        mHolder.isSelected = !mHolder.isSelected;

                    }
                });

                // The explicit null check gives the same result as in the priority list, since
                // equalsIgnoreCase(null) is false.
                if (selectedOrderType != null && process.getId().equalsIgnoreCase(selectedOrderType)) {
                    if (selectedOrderTypes == null)
                        selectedOrderTypes = new ArrayList<>();
                    selectedOrderTypes.add(process);
                    selectedOrderType = null;
                }
                mHolder.isSelected = selectedOrderTypes != null && selectedOrderTypes.contains(process);
                mHolder.itemView.setBackgroundResource(mHolder.isSelected ? R.color.lightBlue : R.color.white);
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
     * Holder shared by all three lists; isSelected belongs to the row view, not the item, and the
     * type and priority adapters reassign it on every bind.
     */
    private class ImageAboveTextViewHolder extends RecyclerView.ViewHolder {
        public final ImageView itemImg;
        public final TextView itemTxt;
        public boolean isSelected;

        public ImageAboveTextViewHolder(View itemView) {
            super(itemView);
            this.isSelected = false;
            this.itemImg = itemView.findViewById(R.id.itemImg);
            this.itemTxt = itemView.findViewById(R.id.itemTxt);
        }

    }

    /**
     * Binds the status list to Notification.getSpinnerStatuses; validUserStatus holds the same
     * list the adapter shows.
     */
    private void setNotificationStatusList() {
        try {
            validUserStatus = new ArrayList<>();
            validUserStatus = Notification.getSpinnerStatuses();
            NotificationUserStatusAdapter adapter = new NotificationUserStatusAdapter(context, validUserStatus);
            userStatusList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status chips show the description and take their selected state from membership in
     * selectedStatuses rather than from a holder flag, so a recycled row always matches the stored
     * selection.
     */
    private class NotificationUserStatusAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder>{
        private Context context;
        private ArrayList<SpinnerItem> userStatuses ;

        public NotificationUserStatusAdapter(Context context, ArrayList<SpinnerItem> userStatuses){
            this.context = context;
            this.userStatuses = userStatuses;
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
        public void onBindViewHolder(ImageAboveTextViewHolder mHolder, int position) {
            try {
                SpinnerItem status = userStatuses.get(position);
                mHolder.itemTxt.setText(status.getDescription());
                mHolder.itemImg.setVisibility(View.GONE);
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check and the removal use the SpinnerItem instance from userStatuses
                        // that this bind captured.
                        if(selectedStatuses!=null && selectedStatuses.contains(status)) {
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedStatuses.remove(status);
                        }
                        else{
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            if (selectedStatuses == null)
                                selectedStatuses = new ArrayList<>();
                            selectedStatuses.add(status);
                        }
                    }
                });
                if (selectedStatuses!= null && selectedStatuses.contains(status))
                    mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                else
                    mHolder.itemView.setBackgroundResource(R.color.white);

            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return userStatuses.size();
        }

    }
}
