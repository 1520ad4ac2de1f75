/*
 * Presents time-sheet entries as an expandable list in which each entry is one group with exactly
 * one child row. Group rows show the order reference, hours, attendance and activity labels and
 * the responsible person's name. Their edit and delete buttons hand the entry to the abstract
 * editTimeEntry and deleteTimeEntry, unless the supervisor flag given at construction hides those
 * buttons. Child rows show operation, sub-operation and work-centre details; the operation part is
 * hidden when ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED is false. The list-backed accessors
 * catch and log their own exceptions and fall back to 0 or null.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.ctentities.ActivityType;
import com.jalvetro.myjobcard.types.ctentities.AttendanceType;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.Common;

import java.util.ArrayList;

public abstract class TimeSheetExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<UserTimeSheet> timeSheets;
    /**
     * When true, group rows hide their action buttons. It is fixed at construction, so a recycled
     * row whose actions were hidden never needs them shown again.
     */
    private boolean isForSupervisorView = false;

    /**
     * The two-argument form leaves isForSupervisorView false, which gives rows with edit and
     * delete buttons.
     */
    public TimeSheetExpandableListAdapter(Context context, ArrayList<UserTimeSheet> timeSheets) {
        try {
            this.context = context;
            this.timeSheets = timeSheets;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public TimeSheetExpandableListAdapter(Context context, ArrayList<UserTimeSheet> timeSheets, boolean isForSupervisorView) {
        try {
            this.context = context;
            this.timeSheets = timeSheets;
            this.isForSupervisorView = isForSupervisorView;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getGroupCount() {
        try {
            return timeSheets.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each entry has exactly one detail row, so the child position is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            return timeSheets.get(groupPosition);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        try {
            return timeSheets.get(groupPosition);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        try {
            // The id follows the entry object itself, so it does not shift when other entries are
            // added or removed.
            return System.identityHashCode(timeSheets.get(groupPosition));
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        try {
            // Returns the index that indexOf finds for the group's entry, which is the first equal
            // element. For a list of distinct entries, group 3 gives 3.
            return timeSheets.indexOf(timeSheets.get(groupPosition));
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Group ids come from the entry objects, so they stay with an entry when the list changes.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        try {
            // Reuses the recycled row when one is given; otherwise it inflates a new one with no
            // parent.
            if (view == null)
                view = View.inflate(context, R.layout.timesheet_list_parent_content, null);

            TextView workOrdNum = view.findViewById(R.id.txtWorkOrderNum);
            TextView timeSpan = view.findViewById(R.id.txtTimeSpan);
            TextView personalResponsibleTxt = view.findViewById(R.id.txtPersonalResponsible);
            TextView attAbsTxt = view.findViewById(R.id.txtAbsAtt);
            TextView actTypeTxt = view.findViewById(R.id.txtActType);
            ImageView editBtn = view.findViewById(R.id.btn_edit_entry);
            ImageView deleteBtn = view.findViewById(R.id.btn_delete_entry);
            ImageView imageView = view.findViewById(R.id.bottom_arrow);
            final UserTimeSheet timeSheet = timeSheets.get(groupPosition);

            // The arrow points up while the group is open.
            if (isExpanded)
                imageView.setImageResource(android.R.drawable.arrow_up_float);
            else
                imageView.setImageResource(android.R.drawable.arrow_down_float);

            workOrdNum.setText(timeSheet.getRecOrder());
            // The hours value is narrowed to float before it is formatted by
            // Common.getTwoDecimalPlacesStr.
            timeSpan.setText(Common.getTwoDecimalPlacesStr(timeSheet.getCatsHours().floatValue()));
            // Each label is the result of SpinnerItem.getItemLabel for the matching type list and
            // the entry's stored value.
            attAbsTxt.setText(SpinnerItem.getItemLabel(AttendanceType.getAttendanceTypes(timeSheet.getAttAbsType()), timeSheet.getAttAbsType()));
            actTypeTxt.setText(SpinnerItem.getItemLabel(ActivityType.getActivityTypes(), timeSheet.getActivityType()));

            // The responsible person's name is looked up by personnel number. The field is only
            // filled when the lookup returns content without an error, and is cleared otherwise.
            personalResponsibleTxt.setText("");
            ResponseObject respObj = PersonResponsible.getLabour(timeSheet.getPersonnelNo(), "");
            if (respObj != null && !respObj.isError()) {
                PersonResponsible personResponsible = (PersonResponsible) respObj.Content();
                personalResponsibleTxt.setText(personResponsible.getEmplApplName());
            }

            // Listeners are set again on every bind, so they capture this group's entry and not
            // whichever entry the recycled view showed before.
            if (!isForSupervisorView) {
                editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editTimeEntry(timeSheet);
                    }
                });

                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteTimeEntry(timeSheet);
                    }
                });
            } else {
                view.findViewById(R.id.timeSheetItemActionsLayout).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // On failure the view is still returned, possibly only partly filled.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        try {
            if (view == null)
                view = View.inflate(context, R.layout.timesheet_list_child_content, null);

            TextView operationNum = view.findViewById(R.id.txtOperationNum);
            TextView subOprNum = view.findViewById(R.id.txtSubOprNum);
            TextView workCenter = view.findViewById(R.id.txtWorkCenter);

            UserTimeSheet timeSheet = timeSheets.get(groupPosition);

            // Operation and sub-operation appear only with operation-level assignment. Otherwise
            // their whole layout is hidden and only the work centre shows.
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                operationNum.setText(timeSheet.getOperAct());
                subOprNum.setText(timeSheet.getSubOperation());
            } else {
                view.findViewById(R.id.oprDetailLayout).setVisibility(View.GONE);
            }

            workCenter.setText(timeSheet.getWorkCenter());
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are for display only, so taps on them are not treated as selections.
        return false;
    }

    /**
     * Called from a group's edit button with that group's entry. deleteTimeEntry is called the
     * same way from the delete button.
     */
    public abstract void editTimeEntry(UserTimeSheet timeSheet);

    public abstract void deleteTimeEntry(UserTimeSheet timeSheet);
}
