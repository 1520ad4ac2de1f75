/*
 * Shows a dialog with a checkbox list of four fixed labels (point assets, line assets, work
 * orders, notifications) and reports the checked labels to a subclass. The checkbox adapter writes
 * each check change straight into the shared selectedOptions list, and the save button reads that
 * list. The reset button clears every selection field, rebuilds the list and calls
 * onCancelFilterOptions. The dialog also defines priority and status tile adapters, which record
 * taps in selectedPriorities and selectedStatuses. Subclasses supply the two callbacks, and
 * onCreate must run first because it finds the list and button views that the other methods use.
 */
package com.jalvetro.myjobcard.UI.GISMap;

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
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class GISFilterDialog extends BaseDialog implements View.OnClickListener{
    private RecyclerView typesList,priorityList,statusList;
    /**
     * These labels are both the row texts and the values stored in selectedOptions and passed to
     * onSaveFilterOptions, so changing one changes what subclasses receive.
     */
    public static String PointAssetStr="Point Assets";
    public static String LineAssetStr="Line Assets";
    public static String WorkOrderStr="Work orders";
    public static String NotificationStr="Notifications";
    /**
     * These single preselected values are read only by the tile adapters. This class assigns them
     * nowhere except resetAllSelectedLists, where they are set to null.
     */
    private String selectedOrderType,selectedPriority;
    private AppSettings.MobileStatus selectedStatus;
    /**
     * Holds the labels of checked type rows and is created lazily on the first check. Null means
     * nothing has been checked since construction or the last reset.
     */
    private ArrayList<String> selectedOptions;
   private ArrayList<AppSettings.MobileStatus> selectedStatuses,validStatuses;
   private ArrayList<AppSettings.Priorities> selectedPriorities;
   private View statusListLayout;
   /**
    * Save sets this to the fixed prefix ?$filter= and passes it unchanged to onSaveFilterOptions;
    * the checked labels are passed as a separate argument.
    */
   private String filterQuery="";
    private Context context;

    public GISFilterDialog(Context context) {
    super(context);
    this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_gis_filter_dialog);
        typesList=(RecyclerView)findViewById(R.id.typesList);
        btnReset=(View)findViewById(R.id.resetBtn);
        btnSave=(View)findViewById(R.id.saveBtn);
        btnCancel=(View)findViewById(R.id.cancelBtn);
        // A vertical, non-reversed layout stacks the type rows top to bottom.
        LinearLayoutManager layoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        typesList.setLayoutManager(layoutManager);
        // Filling the list needs typesList and its layout manager, so it runs after both are set
        // and before the button listeners are attached.
        setAllLists();
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnReset.setOnClickListener(this);

        // Taps outside the dialog do not close it, so it can only end through the buttons.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        // Cancel only hides the dialog; the selection fields keep their values.
        if(view==btnCancel){
            hide();
        }
        // Reset nulls every selection, so the rebuilt list binds all rows unchecked before the
        // subclass is told to drop its filter.
        if(view==btnReset){
            resetAllSelectedLists();
            setAllLists();
            onCancelFilterOptions();
        }
        if(view==btnSave){
            filterQuery="?$filter=";
            // If selectedOptions is null or has been emptied by unchecking, save takes the reset
            // path through performClick, so the subclass gets onCancelFilterOptions instead of an
            // empty save. The dialog is hidden in both cases.
            if(selectedOptions!=null&&selectedOptions.size()>0){
                onSaveFilterOptions(filterQuery,selectedOptions);
            }else{
                btnReset.performClick();
            }
            hide();
        }
    }

    /**
     * Setting the lists to null rather than clearing them means the adapters' null checks create
     * fresh lists on the next tap.
     */
    private void resetAllSelectedLists(){
        selectedPriorities=null;
        selectedStatuses=null;
        selectedOptions=null;
        selectedStatus=null;
        selectedOrderType=null;
        selectedPriority=null;
    }
    /**
     * Each call builds a new adapter over the four fixed labels, which rebinds every row from the
     * current selectedOptions. Exceptions are logged and not rethrown.
     */
    private void setAllLists(){
        try {
            ArrayList<String> processes = new ArrayList<>();
            processes.add(PointAssetStr);
            processes.add(LineAssetStr);
            processes.add(WorkOrderStr);
            processes.add(NotificationStr);
            TeamMemberCheckBoxListAdapter mAdapter = new TeamMemberCheckBoxListAdapter(context, processes);
            typesList.setAdapter(mAdapter);
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * This checkbox list adapter keeps no selection of its own; its rows add to and remove from
     * the dialog's selectedOptions.
     */
    private class TeamMemberCheckBoxListAdapter extends RecyclerView.Adapter<CheckboxViewHolder> {
        private Context context;
        private ArrayList<String> processes;
        public TeamMemberCheckBoxListAdapter(Context context, ArrayList<String> processes){
            this.context=context;
            this.processes=processes;
        }
            @Override
            public CheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // If inflation throws, the error is logged and a null view is passed to the holder
                // constructor.
                View view = null;
                try {
                    view = LayoutInflater.from(context).inflate(R.layout.checkbox_list_item, parent, false);
                } catch (Exception e) {
                    DliteLogger.WriteLog(GISFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
                }
                return new CheckboxViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final CheckboxViewHolder mHolder, int position) {
                try {
                    final String process = processes.get(position);

                    mHolder.itemTxt.setText(process);
                    // The listener is attached before the saved check state is restored below, so
                    // the restoring setChecked(true) call also runs this listener.
                    mHolder.itemCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                if(selectedOptions==null)selectedOptions=new ArrayList<>();
                                selectedOptions.add(process);
                            }else{
                                // remove(Object) takes out the first label equal to this row's
                                // text.
                                selectedOptions.remove(process);
                            }
                        }
                    });
                    // A tap anywhere on the row flips the checkbox, which routes the change
                    // through the listener above, so row taps and box taps share one path.
                    mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mHolder.itemCheckBox.setChecked(!mHolder.itemCheckBox.isChecked());
                        }
                    });
                    // After a reset, selectedOptions is null, so no row is rechecked here.
                    if(selectedOptions!=null){
                        if(selectedOptions.contains(process)){
                            mHolder.itemCheckBox.setChecked(true);
                        }
                    }
                } catch (Exception e) {
                    DliteLogger.WriteLog(GISFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
                }
            }

            public int getItemCount() {
                return processes.size();
            }
    }
    /**
     * Shows priorities as image-and-description tiles. Each tap toggles the tile's highlight and
     * its membership in selectedPriorities, and the holder's isSelected flag tracks which way the
     * next tap goes.
     */
    private class PriorityListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {
        private Context context;
        private AppSettings.Priorities[] priorities;
        public PriorityListAdapter(Context context, AppSettings.Priorities[] priorities){
            this.context=context;
            this.priorities=priorities;
        }
        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(context).inflate(R.layout.image_above_text_list_item, parent, false);
            } catch (Exception e) {
                DliteLogger.WriteLog(GISFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder mHolder, int position) {
            try {
                final AppSettings.Priorities priority = priorities[position];
                mHolder.itemTxt.setText(priority.getDescription());
                mHolder.itemImg.setImageResource(priority.getDrawableResId());
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first tap highlights the tile light blue and adds the priority; the
                        // next tap turns it white and removes it.
                        if(!mHolder.isSelected){
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            if(selectedPriorities==null)selectedPriorities=new ArrayList<>();
                            selectedPriorities.add(priority);
                        }else{
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedPriorities.remove(priority);
                        }
                        mHolder.isSelected=!mHolder.isSelected;
                    }
                });
                // The tile whose getValue() equals selectedPriority, ignoring case, starts
                // highlighted and selected without a tap.
                if(selectedPriority!=null){
                    if(priority.getValue().equalsIgnoreCase(selectedPriority)){
                        mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                        if(selectedPriorities==null)selectedPriorities=new ArrayList<>();
                        selectedPriorities.add(priority);
                        mHolder.isSelected=true;
                    }
                }

            } catch (Exception e) {
                DliteLogger.WriteLog(GISFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        public int getItemCount() {
            return priorities.length;
        }
    }
    /**
     * Works like the priority adapter, but over a list of mobile statuses, with taps recorded in
     * selectedStatuses.
     */
    private class StatusListAdapter extends RecyclerView.Adapter<ImageAboveTextViewHolder> {
        private Context context;
        private ArrayList<AppSettings.MobileStatus> statuses;
        public StatusListAdapter(Context context,  ArrayList<AppSettings.MobileStatus> statuses){
            this.context=context;
            this.statuses=statuses;
        }
        @Override
        public ImageAboveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(context).inflate(R.layout.image_above_text_list_item, parent, false);
            } catch (Exception e) {
                DliteLogger.WriteLog(GISFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
            }
            return new ImageAboveTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageAboveTextViewHolder mHolder, int position) {
            try {
                final AppSettings.MobileStatus status = statuses.get(position);
                mHolder.itemTxt.setText(status.getMobileStatusDesc());
                mHolder.itemImg.setImageResource(status.getDrawableResId());
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!mHolder.isSelected){
                            mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                            if(selectedStatuses ==null)selectedStatuses =new ArrayList<>();
                            selectedStatuses.add(status);
                        }else{
                            mHolder.itemView.setBackgroundResource(R.color.white);
                            selectedStatuses.remove(status);
                        }
                        mHolder.isSelected=!mHolder.isSelected;
                    }
                });
                // The preselected status is matched by object identity rather than by value, so it
                // must be the same instance that is in the statuses list.
                if(selectedStatus !=null){
                    if(status== selectedStatus){
                        mHolder.itemView.setBackgroundResource(R.color.lightBlue);
                        if(selectedStatuses ==null)selectedStatuses =new ArrayList<>();
                        selectedStatuses.add(status);
                        mHolder.isSelected=true;
                    }
                }

            } catch (Exception e) {
                DliteLogger.WriteLog(GISFilterDialog.class, AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        public int getItemCount() {
            return statuses.size();
        }
    }

    /**
     * isSelected belongs to the holder, so it stays with the holder object when RecyclerView
     * reuses that holder for another position.
     */
    private class ImageAboveTextViewHolder extends RecyclerView.ViewHolder {
        public final ImageView itemImg;
        public final TextView itemTxt;
        public boolean isSelected=false;
        public ImageAboveTextViewHolder(View view) {
            super(view);
            itemImg=  (ImageView) view.findViewById(R.id.itemImg);
            itemTxt=  (TextView) view.findViewById(R.id.itemTxt);
        }
    }
    private class CheckboxViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox itemCheckBox;
        public final TextView itemTxt;
        public CheckboxViewHolder(View view) {
            super(view);
            itemCheckBox=  (CheckBox) view.findViewById(R.id.checkbox);
            itemTxt=  (TextView) view.findViewById(R.id.itemTxt);
        }
    }

   /**
    * The subclass receives the ?$filter= prefix and the labels checked at save time; it is called
    * only when at least one label is checked.
    */
   public abstract void onSaveFilterOptions(String filterQuery,ArrayList<String> filterOptions);
    public abstract void onCancelFilterOptions();
}
