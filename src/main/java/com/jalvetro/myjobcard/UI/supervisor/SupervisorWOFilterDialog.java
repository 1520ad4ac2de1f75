/*
 * Shows a dialog where a supervisor picks team members, priorities and work-order statuses, then
 * turns those picks into an OData $filter query string for the subclass. onCreate wires three
 * RecyclerViews and the buttons, and setAllLists fills the lists with adapters that read and write
 * the dialog's shared selection lists. When an adapter binds a row, it marks the row from those
 * lists and also applies a single preselection passed to the constructor. onClick reads the lists
 * on Save to build the query, clears them on Reset, and reports through the two abstract
 * callbacks; the dialog is hidden rather than dismissed.
 */
package com.jalvetro.myjobcard.UI.supervisor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.types.TeamMember;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Subclasses decide what happens to a saved query or a reset; Cancel calls neither callback and
 * only hides the dialog.
 */
public abstract class SupervisorWOFilterDialog extends BaseDialog implements View.OnClickListener{

    private Context context;
    /**
     * These hold the selections made in the lists. Null means nothing has been picked yet, and
     * each adapter creates its list on the first pick. Save reads these lists and Reset sets them
     * back to null.
     */
    private ArrayList<TeamMember> selectedTeamMembers;
    private ArrayList<AppSettings.Priorities> selectedPriorities;
    private ArrayList<AppSettings.MobileStatus> selectedStatuses;
    /**
     * Statuses offered in the status list: only those flagged for the chart that currently have at
     * least one work order. The list is rebuilt on every setAllLists call.
     */
    private ArrayList<AppSettings.MobileStatus> validStatuses;

    private RecyclerView teamMemberList;
    private RecyclerView priorityList;
    private RecyclerView statusList;

    /**
     * Single values from the second constructor that preselect one row each. The adapter that
     * finds the matching row adds it to the matching list and then sets this field to null, so the
     * preselection takes effect only once.
     */
    private String selectedPriority;
    private String selectedTeamMember;
    private AppSettings.MobileStatus selectedStatus;

    /**
     * Receives the whole query, starting with "?$filter=", when Save finds at least one selection.
     */
    public abstract void onSaveFilterOptions(String filterQuery);
    /**
     * Called after Reset has cleared the selections, which also happens when Save is pressed with
     * nothing selected.
     */
    public abstract void onCancelFilterOptions();
    private String filterQuery = "";

    public SupervisorWOFilterDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SupervisorWOFilterDialog(Context context, String selectedPriority, String selectedTeamMember, AppSettings.MobileStatus selectedStatus){
        super(context);
        this.context = context;
        this.selectedPriority = selectedPriority;
        this.selectedTeamMember = selectedTeamMember;
        this.selectedStatus = selectedStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.content_supervisor_workorder_filter_dialog);

            teamMemberList = (RecyclerView) findViewById(R.id.teamMemberList);
            priorityList = (RecyclerView) findViewById(R.id.priorityList);
            statusList = (RecyclerView) findViewById(R.id.statusList);

            btnReset = findViewById(R.id.resetBtn);
            btnSave = findViewById(R.id.saveBtn);
            btnCancel = findViewById(R.id.cancelBtn);

            // Priorities and statuses scroll horizontally; team members use the default vertical
            // layout.
            LinearLayoutManager priorityListLLM = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            priorityList.setLayoutManager(priorityListLLM);

            LinearLayoutManager statusListLLM = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            statusList.setLayoutManager(statusListLLM);

            LinearLayoutManager teamMemberListLLM = new LinearLayoutManager(context );
            teamMemberList.setLayoutManager(teamMemberListLLM);

            // Fills the three lists. Reset reuses the same call to redraw them with nothing
            // selected.
            setAllLists();

            btnCancel.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            // Touches outside the dialog are ignored, leaving the buttons as the way to leave it.
            setCanceledOnTouchOutside(false);

        }
        catch (Exception ex){
            // A setup failure is logged and swallowed, so the dialog still shows with whatever was
            // wired before the failure.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        try{
            if(view == btnCancel){
                // Cancel hides the dialog without calling either callback, and the selections stay
                // in the fields for the next time it is shown.
                hide();
            }

            if(view == btnReset){
                // Clearing the fields alone would leave rows highlighted, so new adapters are
                // built and every row rebinds as unselected. The dialog stays open.
                resetAllSelectedLists();
                setAllLists();
                onCancelFilterOptions();
            }

            if(view == btnSave){
                // Builds an OData $filter from the selected technicians, priorities and statuses
                filterQuery = "?$filter=";
                // Each selected group becomes a parenthesised OR list, and the groups are joined
                // with " and ". For example, members T1 and T2 plus one priority P give
                // (Technician eq 'T1' or Technician eq 'T2') and (Priority eq 'P').
                String query = "";

                if(selectedTeamMembers != null && selectedTeamMembers.size() > 0){
                    for(TeamMember item: selectedTeamMembers){
                        // The first member opens the bracket because query is still empty; each
                        // later member gets " or " instead.
                        query += String.format("%sTechnician eq \'%s\'", query.isEmpty() == true ? "(" : " or ", item.getTechnician());
                    }

                    if(!query.isEmpty())
                        query += ")";
                }

                if(selectedPriorities != null && selectedPriorities.size() > 0){
                    if(!query.isEmpty())
                        query += " and ";

                    // Here query may already hold the member group followed by " and ", so the
                    // counter i, not an empty query, decides when to open the bracket.
                    int i = 0;

                    for(AppSettings.Priorities item: selectedPriorities){
                        query += String.format("%sPriority eq \'%s\'", query.isEmpty() == true || i == 0 ? "(" : " or ", item.getValue());
                        i++;
                    }

                    if(i > 0){
                        query += ")";
                    }
                }

                if(selectedStatuses != null && selectedStatuses.size() > 0){
                    if(!query.isEmpty())
                        query += " and ";

                    int i = 0;

                    for(AppSettings.MobileStatus item: selectedStatuses){
                        // ACCEPT and RECEIVED match UserStatus against their own code combined
                        // with other statuses' codes. Every other status matches when UserStatus
                        // starts or ends with its code.
                        switch (item){
                            case ACCEPT:
                                // ACCEPT matches when UserStatus ends with the ACCEPT code and
                                // begins with either the CREATED code or the RECEIVED code.
                                query += String.format("%s(endswith(UserStatus, \'%s\') eq true and (startswith(UserStatus, \'%s\') eq true or startswith(UserStatus,\'%s\') eq true))",
                                        query.isEmpty() == true || i == 0 ? "("   : " or ", item.getMobileStatusCode(), AppSettings.MobileStatus.CREATED.getMobileStatusCode(), AppSettings.MobileStatus.RECEIVED.getMobileStatusCode());
                                break;
                            case RECEIVED:
                                // RECEIVED matches when UserStatus does not end with the ACCEPT
                                // code and is either exactly the RECEIVED code or begins with the
                                // CREATED code.
                                query += String.format("%s(endswith(UserStatus, \'%s\') eq false and (UserStatus eq \'%s\' or startswith(UserStatus, \'%s\') eq true))",
                                        query.isEmpty() == true || i == 0 ? "("   : " or ", AppSettings.MobileStatus.ACCEPT.getMobileStatusCode(), item.getMobileStatusCode(), AppSettings.MobileStatus.CREATED.getMobileStatusCode());
                                break;

                                default:
                                    query += String.format("%s(startswith(UserStatus, \'%s\') eq true or endswith(UserStatus, \'%s\') eq true)", query.isEmpty() == true || i == 0 ? "("   : " or ", item.getMobileStatusCode(), item.getMobileStatusCode());
                        }

                        i++;
                    }

                    if(i > 0)
                        query += ")";
                }

                // With no selection the query stays empty, so Save acts like Reset. performClick
                // runs the Reset branch, which clears the lists and calls onCancelFilterOptions
                // before the dialog is hidden.
                if(!query.isEmpty()){
                    filterQuery += query;
                    onSaveFilterOptions(filterQuery);
                }
                else{
                    btnReset.performClick();
                }

                // hide keeps this Dialog instance and its fields, so the saved selection is still
                // in place when the dialog is shown again.
                hide();
            }
        }
        catch (Exception ex){
            // If building the query throws, the failure is logged, hide is never reached and the
            // dialog stays open.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Only nulls the fields; the adapters keep showing old highlights until setAllLists replaces
     * them, which is why Reset calls both. Nulling the three single values also stops a
     * constructor preselection from being applied again.
     */
    private void resetAllSelectedLists(){
        try{
            selectedPriorities = null;
            selectedStatuses = null;
            selectedTeamMembers = null;
            selectedStatus = null;
            selectedTeamMember = null;
            selectedPriority = null;
        }
        catch (Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setAllLists(){
        try {
            // Team members come from TeamMember.getTeamMembers(null). If that call errors or
            // returns nobody, no adapter is set and the list keeps whatever adapter it already
            // had.
            ResponseObject resObj = TeamMember.getTeamMembers(null);

            if(resObj != null && resObj.isError() == false && ((ArrayList<TeamMember>)resObj.Content()).size() > 0)
                teamMemberList.setAdapter(new TeamMemberCheckBoxListAdapter(context, (ArrayList<TeamMember>)resObj.Content()));

            // Every priority value is offered, whether or not any work order has it.
            priorityList.setAdapter(new PriorityListAdapter(context, AppSettings.Priorities.values()));

            validStatuses = new ArrayList<AppSettings.MobileStatus>();

            // A status is offered only when it is flagged for the chart and its work-order count
            // is above zero. The count arrives as Content and is parsed through its string form,
            // so a non-numeric result throws, ends the method in the catch below and leaves the
            // status list without a new adapter.
            for(AppSettings.MobileStatus item: AppSettings.MobileStatus.values()){
                if(item.isShowOnChart()){
                    resObj = SupervisorWorkOrder.getSupervisorWorkOrdersCount(item, null, null);

                    if(Integer.valueOf(String.valueOf(resObj.Content())) > 0)
                        validStatuses.add(item);
                }
            }

            // When no status qualifies, the status list gets no new adapter.
            if(validStatuses.size() > 0)
                statusList.setAdapter(new StatusListAdapter(context, validStatuses));
        }
        catch (Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Row holder for the team-member list: a checkbox plus the member's name.
     */
    private class CheckboxViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox itemCheckBox;
        public final TextView itemTxt;

        public CheckboxViewHolder(View view) {
            super(view);

            itemCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            itemTxt = (TextView) view.findViewById(R.id.itemTxt);
        }
    }

    private class ImageAboveTextViewHolder extends RecyclerView.ViewHolder{
        public final ImageView itemImg;
        public final TextView itemTxt;
        /**
         * Tracks whether the row's background shows it as chosen. The click handlers read this
         * flag to decide between adding and removing.
         */
        public boolean isSelected = false;

        public ImageAboveTextViewHolder(View view) {
            super(view);
            itemImg = (ImageView) view.findViewById(R.id.itemImg);
            itemTxt = (TextView) view.findViewById(R.id.itemTxt);
        }
    }

    /**
     * Binds team members to checkbox rows. Checking or unchecking a row edits the dialog's
     * selectedTeamMembers list directly.
     */
    private class TeamMemberCheckBoxListAdapter extends RecyclerView.Adapter<CheckboxViewHolder>{

        private Context context;
        private ArrayList<TeamMember> teamMembers;

        public TeamMemberCheckBoxListAdapter(Context context, ArrayList<TeamMember> teamMembers){
            this.context = context;
            this.teamMembers = teamMembers;
        }

        @Override
        public CheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;
            try{
                view = LayoutInflater.from(context)
                        .inflate(R.layout.checkbox_list_item, parent, false);
            }
            catch (Exception ex){
                DliteLogger.WriteLog(SupervisorWOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
            }

            return new CheckboxViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CheckboxViewHolder holder, int position) {
            // Copied into a final local so the checkbox listener can look up the member by this
            // row's position.
            final int itemPosition = position;

            try {
                holder.itemTxt.setText(teamMembers.get(position).getName());

                // A recycled holder keeps the listener and checked state of its previous row, so
                // the listener is detached and the state restored from the selection first.
                holder.itemCheckBox.setOnCheckedChangeListener(null);
                holder.itemCheckBox.setChecked(selectedTeamMembers != null && selectedTeamMembers.contains(teamMembers.get(position)));

                holder.itemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked == true){
                            if(selectedTeamMembers == null)
                                selectedTeamMembers = new ArrayList<TeamMember>();

                            // The list is created lazily; Save treats a null list and an empty
                            // list the same way.
                            selectedTeamMembers.add(teamMembers.get(itemPosition));
                        }
                        else if(selectedTeamMembers != null){
                            selectedTeamMembers.remove(teamMembers.get(itemPosition));
                        }
                    }
                });

                // Tapping anywhere on the row flips the checkbox, which runs the listener above
                // and updates the selection.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemCheckBox.setChecked(!holder.itemCheckBox.isChecked());
                    }
                });

                // The listener is attached before this point, so this setChecked adds the member
                // through it. Nulling selectedTeamMember keeps later binds from applying the
                // preselection again.
                if(selectedTeamMember != null && teamMembers.get(position).getTechnician().equalsIgnoreCase(selectedTeamMember)){
                    holder.itemCheckBox.setChecked(true);
                    selectedTeamMember = null;
                }
            }
            catch (Exception ex){
                DliteLogger.WriteLog(SupervisorWOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return teamMembers.size();
        }
    }

    /**
     * Binds every priority to an image-and-text tile. Tapping a tile toggles its light-blue
     * highlight and its entry in selectedPriorities.
     */
    private class PriorityListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder>{

        private Context context;
        private AppSettings.Priorities[] priorities;

        public PriorityListAdapter(Context context, AppSettings.Priorities[] priorities){
            this.context = context;
            this.priorities = priorities;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try{
                view = LayoutInflater.from(context)
                        .inflate(R.layout.image_above_text_list_item, parent, false);
            }
            catch (Exception ex){
                DliteLogger.WriteLog(SupervisorWOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAboveTextViewHolder holder, int position) {
            try {
                final AppSettings.Priorities priority = priorities[position];
                final ImageAboveTextViewHolder holder1 = holder;
                holder.itemTxt.setText(priority.getDescription());
                holder.itemImg.setImageResource(priority.getDrawableResId());

                // Each bind resets the background and isSelected from the shared list, so a
                // recycled tile never shows another priority's state.
                boolean chosen = selectedPriorities != null && selectedPriorities.contains(priority);
                holder.itemView.setBackgroundResource(chosen ? R.color.lightBlue : R.color.white);
                holder1.isSelected = chosen;

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSelected, not the list, decides whether this tap adds or removes, so
                        // the flag and the background must stay in step.
                        if(holder1.isSelected == false) {
                            holder.itemView.setBackgroundResource(R.color.lightBlue);

                            if(selectedPriorities == null)
                                selectedPriorities = new ArrayList<AppSettings.Priorities>();

                            selectedPriorities.add(priority);
                        }
                        else{
                             holder.itemView.setBackgroundResource(R.color.white);
                             selectedPriorities.remove(priority);
                        }

                        holder1.isSelected = !holder1.isSelected;
                    }
                });

                // Applies the constructor preselection, matched by getValue ignoring case. The
                // priority is added and the field cleared, so rebinding this tile does not add it
                // a second time.
                if(selectedPriority != null && priority.getValue().equalsIgnoreCase(selectedPriority)){
                    holder.itemView.setBackgroundResource(R.color.lightBlue);

                    if(selectedPriorities == null)
                        selectedPriorities = new ArrayList<AppSettings.Priorities>();

                    selectedPriorities.add(priority);
                    holder1.isSelected = true;
                    selectedPriority = null;
                }
            }
            catch (Exception ex){
                DliteLogger.WriteLog(SupervisorWOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return priorities.length;
        }
    }

    /**
     * Gives the statuses that setAllLists found with work orders the same tile behaviour as the
     * priority list, recording picks in selectedStatuses.
     */
    private class StatusListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder>{

        private Context context;
        private ArrayList<AppSettings.MobileStatus> statuses;

        public StatusListAdapter(Context context, ArrayList<AppSettings.MobileStatus> statuses){
            this.context = context;
            this.statuses = statuses;
        }

        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;

            try{
                view = LayoutInflater.from(context)
                        .inflate(R.layout.image_above_text_list_item, parent, false);
            }
            catch (Exception ex){
                DliteLogger.WriteLog(SupervisorWOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAboveTextViewHolder holder, int position) {
            try {
                final AppSettings.MobileStatus status = statuses.get(position);
                holder.itemTxt.setText(status.getMobileStatusDesc());
                holder.itemImg.setImageResource(status.getDrawableResId());

                boolean chosen = selectedStatuses != null && selectedStatuses.contains(status);
                holder.itemView.setBackgroundResource(chosen ? R.color.lightBlue : R.color.white);
                holder.isSelected = chosen;

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(holder.isSelected == false) {
                            holder.itemView.setBackgroundResource(R.color.lightBlue);

                            if(selectedStatuses == null)
                                selectedStatuses = new ArrayList<AppSettings.MobileStatus>();

                            selectedStatuses.add(status);
                        }
                        else{
                            holder.itemView.setBackgroundResource(R.color.white);

                            selectedStatuses.remove(status);
                        }

                        holder.isSelected = !holder.isSelected;
                    }
                });

                // Enum constants are compared by identity. The preselected status is added once
                // and the field is cleared so later binds skip it.
                if(selectedStatus != null && status == selectedStatus){
                    holder.itemView.setBackgroundResource(R.color.lightBlue);

                    if(selectedStatuses == null)
                        selectedStatuses = new ArrayList<AppSettings.MobileStatus>();

                    selectedStatuses.add(status);
                    holder.isSelected = true;
                    selectedStatus = null;
                }
            }
            catch (Exception ex){
                DliteLogger.WriteLog(SupervisorWOFilterDialog.class, AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }
    }
}
