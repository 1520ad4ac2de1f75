/*
 * Shows the selected team member's time sheet entries as a read-only expandable list, with a total
 * count and a message when the list is empty. onCreate takes the member from the static holder,
 * and onCreateView inflates the layout and binds its three views. refreshObjectList then loads
 * that technician's time sheets at list fetch level and hands them to the adapter. Every step
 * catches and logs its exceptions, so a failure leaves a partly filled view rather than crashing.
 */
package com.jalvetro.myjobcard.UI.team.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.adpater.TimeSheetExpandableListAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.TeamMember;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class TeamMemberTimeSheetFragment extends BaseFragment {
    private TeamMember teamMember;
    private ArrayList<UserTimeSheet> timeEntries;
    private int selectedItemPos;

    private ExpandableListView listTimeEntries;
    private TextView totalEntries;
    private TextView noEntryFoumdTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The member is read once, so a later change of selection does not reach this instance
            // until it is recreated.
            teamMember = TeamMember.getCurrentSelectedMember();

        } catch (Exception e) {
            DliteLogger.WriteLog(TeamMemberTimeSheetFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.team_member_timesheet_tab, container, false);
            listTimeEntries = (ExpandableListView) rootView.findViewById(R.id.exp_list);
            totalEntries = (TextView) rootView.findViewById(R.id.totalTimeEntries);
            noEntryFoumdTxt = (TextView) rootView.findViewById(R.id.noTimeEntryAlertTxt);

            // Runs only after the views are bound, because it writes into all three of them.
            refreshObjectList();

        } catch (Exception e) {
            DliteLogger.WriteLog(TeamMemberTimeSheetFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        // Stays null if inflation threw.
        return rootView;
    }

    private void refreshObjectList() {
        try {
            ResponseObject response = UserTimeSheet.getTechnicianTimeSheets(teamMember.getTechnician(), AppSettings.FetchLevel.List);
            // An error response yields an empty list, so the count shows 0 and the empty-state
            // message appears.
            if (!response.isError()) {
                // This is an unchecked cast; if the content is not an ArrayList, the
                // ClassCastException is caught below and the count is never set.
                timeEntries = (ArrayList<UserTimeSheet>) response.Content();
            }else {
                timeEntries = new ArrayList<>();
            }
            if (timeEntries != null) {
                // Read-only list: editing and deleting entries is disabled here
                TimeSheetExpandableListAdapter timeSheetAdapter = new TimeSheetExpandableListAdapter(getActivity(), timeEntries, true) {

                    @Override
                    public void deleteTimeEntry(UserTimeSheet wsTimeSheet) {

                    }

                    @Override
                    public void editTimeEntry(UserTimeSheet wsTimeSheet) {

                    }

                };
                listTimeEntries.setAdapter(timeSheetAdapter);
            }
            // For example, 3 entries formats the totalEntries string with 3. If the content was
            // null, this line throws and the exception is logged.
            totalEntries.setText(getString(R.string.totalEntries, timeEntries.size()));
            // The empty-state message is made visible only here, when there are no entries.
            if (timeEntries.size() == 0)
                noEntryFoumdTxt.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            DliteLogger.WriteLog(TeamMemberTimeSheetFragment.class, AppSettings.LogLevel.Error, e.getMessage());

        }
    }
}
