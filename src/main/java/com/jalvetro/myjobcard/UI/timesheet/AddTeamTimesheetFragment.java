/*
 * Collects a list of user time sheet entries inside a dialog and hands the whole list to a
 * registered listener when save is tapped. onCreateView reads the start and finish times, duration
 * and activity type from the arguments and, when the duration is above zero, seeds the list with
 * one entry built for the current work order. More entries come from an AddEditTimeSheetEntry
 * dialog whose save callback appends to the same list, and the adapter's delete removes from it.
 * setOnSaveResourceClickListener must be called before save is tapped, or the list is dropped and
 * the dialog just closes.
 */
package com.jalvetro.myjobcard.UI.timesheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.adpater.AddResourceAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.WOConfirmation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Add/edit other team resources into the time entries.
 */
public class AddTeamTimesheetFragment extends BaseFragment implements AddEachResourceDialog.OnMyDialogResult, AddEditTimeSheetEntry.OnSaveClickListener {

    public static final String TAG = AddTeamTimesheetFragment.class.getName();
    private Button img_addResource;
    OnSaveResourcesClickListener saveResourcesClickListener;
    private RecyclerView list_resources;
    AddResourceAdapter adapter;
    public Context context;
    Button btn_save, btn_cancel, btn_reset;

    String workOrderNum;
    String operationNum;
    /**
     * Start and finish times in epoch milliseconds from the "WST" and "WFT" arguments, 0 when
     * absent; every new entry is built from them, and the first confirmation can replace wst.
     */
    long wst;
    long wft;
    GregorianCalendar mStartDate;
    GregorianCalendar mFinDate;
    /**
     * Hours for new entries; stays null when there are no arguments, and then no entry is seeded.
     */
    BigDecimal duration;
    String activityType = "";

    /**
     * Confirmations received through finishResult; only its size is read here, to treat the first
     * one differently.
     */
    ArrayList<WOConfirmation> woConfirmations = new ArrayList<>();
    /**
     * Entries shown in the list and passed to the save listener; seeding, the add dialog and row
     * deletion all change this one list.
     */
    ArrayList<UserTimeSheet> usersTimesheet = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_multiple_resources_timesheet, container, false);
        try {
            btn_reset = view.findViewById(R.id.resetBtn);
            btn_reset.setVisibility(View.GONE);

            btn_cancel = view.findViewById(R.id.cancelBtn);
            btn_cancel.setVisibility(View.GONE);

            btn_save = view.findViewById(R.id.saveBtn);

            Bundle bundle = getArguments();

            if (bundle != null) {
                wst = bundle.getLong("WST", 0);
                wft = bundle.getLong("WFT", 0);
                // The float's shortest decimal form is converted, so 1.5f gives 1.5 and 0.1f gives
                // 0.1.
                duration = new BigDecimal(Float.toString(bundle.getFloat("duration",0)));
                activityType = bundle.getString("activity_type","");
            }

            // Both numbers come from the current work order; with operation-level assignment off,
            // the operation number is the fixed string "0010" instead of the current operation's.
            workOrderNum =  WorkOrder.getCurrWo().getWorkOrderNum();
            if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                operationNum =  WorkOrder.getCurrWo().getCurrentOperation().getOperationNum(); // op number
            else
                operationNum = "0010";
            // control flow by ConfigManager.ENABLE_CAPTURE_DURATION
            if (!ConfigManager.ENABLE_CAPTURE_DURATION) {
                // Both branches seed the same entry when duration is positive, e.g. a 1.5 hour
                // argument gives one entry; a missing "duration" reads as 0 and seeds nothing.
                // Only this branch also fills mStartDate and mFinDate, which setAdapter later
                // updates.
                if (duration != null && duration.floatValue() > 0.00) {
                    mStartDate = (GregorianCalendar) GregorianCalendar.getInstance();
                    mStartDate.setTimeInMillis(wst);
                    mFinDate = (GregorianCalendar) GregorianCalendar.getInstance();
                    mFinDate.setTimeInMillis(wft);

                    UserTimeSheet timeSheet = (UserTimeSheet) UserTimeSheet.getTimeSheetObjectForAutoPost(activityType,
                            duration,
                            wst,
                            wft, WorkOrder.getCurrWo()).Content();
                    usersTimesheet.add(timeSheet);
                }
            }
            else {
                if (duration != null && duration.floatValue() > 0.00) {
                    UserTimeSheet timeSheet = (UserTimeSheet) UserTimeSheet.getTimeSheetObjectForAutoPost(activityType,
                            duration,
                            wst,
                            wft,WorkOrder.getCurrWo()).Content();
                    usersTimesheet.add(timeSheet);
                }
            }
            list_resources =  view.findViewById(R.id.recyclerview_multiResources);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            list_resources.setLayoutManager(linearLayoutManager);
            list_resources.setItemAnimator(new DefaultItemAnimator());

            img_addResource =  view.findViewById(R.id.img_addResource);
            img_addResource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap asks getTimeSheetObjectForAutoPost for an entry built from the same
                    // activity type, duration and times and opens it for editing; it reaches the
                    // list only through onSaveClick.
                    UserTimeSheet timeSheet = (UserTimeSheet) UserTimeSheet.getTimeSheetObjectForAutoPost(activityType,
                            duration,
                            wst,
                            wft, WorkOrder.getCurrWo()).Content();

                    AddEditTimeSheetEntry dialog = new AddEditTimeSheetEntry(getActivity(),timeSheet, true);
                    dialog.setOnSaveClickListener(AddTeamTimesheetFragment.this);
                    showFragmentAsDialog(AddEditTimeSheetEntry.TAG,dialog);
                    dialog.setWindowSize();
                }
            });
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's returned ResponseObject is ignored, and the dialog closes
                    // whether or not a listener is set.
                    if (saveResourcesClickListener != null) {
                        saveResourcesClickListener.onSaveClick(usersTimesheet);
                    }
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            });
            // Checked after seeding, so the toast appears only when no positive duration was
            // passed.
            if (usersTimesheet.size() == 0) {
                Toast.makeText(getActivity(), getString(R.string.msgShowAlertSelfData), Toast.LENGTH_LONG).show();
            }
            // deleteEntry drops the row at the given position from usersTimesheet and redraws the
            // whole list.
            adapter = new AddResourceAdapter(usersTimesheet) {
                @Override
                public void deleteEntry(int position) {
                    usersTimesheet.remove(position);
                    adapter.notifyDataSetChanged();

                }
            };
            list_resources.setAdapter(adapter);


            if(getDialog() != null)
                getDialog().setTitle("");
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }

        return view;
    }

    /**
     * Appends a confirmation and refreshes the list; for the first confirmation that has an
     * execution start date, that date becomes wst and is copied into mStartDate, so entries
     * created afterwards start from it. Exceptions are logged and swallowed.
     */
    private void setAdapter(WOConfirmation confirmation) {

        try {
            if (woConfirmations.size() == 0) {
                if (confirmation.getExecStartDate() != null) {
                    wst = confirmation.getExecStartDate().getTimeInMillis();
                    mStartDate.setTimeInMillis(wst);
                }
            }


            woConfirmations.add(confirmation);
            adapter.notifyDataSetChanged();

            btn_save.setVisibility(View.VISIBLE);
        }catch (Exception ex){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }

    }

    /**
     * Result callback from AddEachResourceDialog; forwards straight to setAdapter.
     */
    @Override
    public void finishResult(WOConfirmation confirmation) {
        setAdapter(confirmation);
    }

    /**
     * Result of the add dialog: a null or error response is ignored, otherwise its content is
     * appended as a UserTimeSheet and the save button is shown.
     */
    @Override
    public void onSaveClick(ResponseObject response) {
        if (response != null) {
            if (!response.isError()) {
                UserTimeSheet entry = (UserTimeSheet) response.Content();
                usersTimesheet.add(entry);
                adapter.notifyDataSetChanged();
                btn_save.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Receives the full entry list when save is tapped.
     */
    public interface OnSaveResourcesClickListener {
        ResponseObject onSaveClick(ArrayList<UserTimeSheet> usersTimesheet);
    }

    public void setOnSaveResourceClickListener(OnSaveResourcesClickListener listener) {
        saveResourcesClickListener = listener;

    }

    /**
     * The empty onBackPressed swallows back presses, so the back key does not close this dialog;
     * the save handler dismisses it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity()) {

            @Override
            public void onBackPressed() {
            }
        };
    }
}
