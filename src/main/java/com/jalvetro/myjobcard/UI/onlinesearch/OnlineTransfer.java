/*
 * Dialog that picks a priority and a person for an online notification, work order or operation.
 * Each public constructor reads the record's current priority and person id and passes them to the
 * private one, and onCreate preselects them in the two spinners. Save checks the picks, closes the
 * dialog and hands both ids to the listener set through setOnSaveClickListener; the dialog itself
 * stores nothing.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.Priority;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Assigns or transfers a notification, work order or operation: the user picks a priority and a
 * person; the listener receives their ids (priority, personnel number) and does the save.
 */
public class OnlineTransfer extends BaseDialog {

    /**
     * Receives the ids of the selected priority and person items.
     */
    public interface OnSaveClickListener {
        void onSaveClick(String priority, String personnelNo);
    }

    private final Context context;
    private final boolean isAssign;
    private final String currentPriority;
    private final String currentPerson;
    /**
     * Optional. Without a listener, Save only validates and closes.
     */
    private OnSaveClickListener saveClickListener;
    private Spinner prioritySpinner;
    private Spinner labourCodeSpinner;

    /**
     * For a notification, its partner is the person preselected.
     */
    public OnlineTransfer(Context context, Notification notification, boolean isAssign) {
        this(context, isAssign, notification.getPriority(), notification.getPartner());
    }

    public OnlineTransfer(Context context, WorkOrder workOrder, boolean isAssign) {
        this(context, isAssign, workOrder.getPriority(), workOrder.getPersonResponsible());
    }

    public OnlineTransfer(Context context, Operation operation, boolean isAssign) {
        this(context, isAssign, operation.getPriority(), operation.getPersonnelNo());
    }

    private OnlineTransfer(Context context, boolean isAssign, String priority, String person) {
        super(context);
        this.context = context;
        this.isAssign = isAssign;
        this.currentPriority = priority;
        this.currentPerson = person;
    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {
        this.saveClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Assign and transfer share this layout and differ only in the title.
            setTitle(isAssign ? "Assign" : "Transfer");
            setContentView(R.layout.activity_online_wo_transfer);
            // The first child of the content frame is the inflated layout root. The save, cancel
            // and reset bar is appended to it.
            ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            LayoutInflater.from(context).inflate(R.layout.save_cancel_reset_layout, root, true);
            // Only save and cancel are used here, so the bar's other buttons are hidden when
            // present.
            for (int id : new int[]{R.id.backBtn, R.id.nextBtn, R.id.resetBtn, R.id.chkOnlineBtn}) {
                View view = findViewById(id);
                if (view != null) view.setVisibility(View.GONE);
            }
            prioritySpinner = (Spinner) findViewById(R.id.prioritySpinner);
            labourCodeSpinner = (Spinner) findViewById(R.id.spinner_tarnsfer_labourCode);

            // Priorities are filled only when the lookup succeeds with content. Otherwise the
            // priority spinner has no adapter, and save rejects it.
            ResponseObject result = Priority.getPriorities();
            if (!result.isError() && result.Content() != null) {
                fill(prioritySpinner, (ArrayList<SpinnerItem>) result.Content(), currentPriority);
            }
            fill(labourCodeSpinner, PersonResponsible.getLabourCodes(false, false), currentPerson);

            // btnSave and btnCancel are fields of BaseDialog, assigned here from the appended bar.
            btnSave = findViewById(R.id.saveBtn);
            btnCancel = findViewById(R.id.cancelBtn);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * A null or empty list leaves the spinner untouched. The current id is selected only when
     * getItemPosition finds it; at -1 the spinner keeps its default first item.
     */
    private void fill(Spinner spinner, ArrayList<SpinnerItem> items, String selectedId) {
        if (items == null || items.isEmpty()) return;
        spinner.setAdapter(new SpinnerDDItemAdapter(items, context, false));
        int position = SpinnerItem.getItemPosition(items, selectedId);
        if (position > -1) spinner.setSelection(position);
    }

    private void save() {
        SpinnerItem priority = (SpinnerItem) prioritySpinner.getSelectedItem();
        SpinnerItem person = (SpinnerItem) labourCodeSpinner.getSelectedItem();
        // Both spinners need a selection, and the person needs a non-blank id. The priority id
        // itself is not checked.
        if (priority == null || person == null || person.getId() == null || person.getId().trim().isEmpty()) {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertNoFiledsData));
            return;
        }
        // The dialog closes before the listener runs, so the listener's save happens after the
        // dialog is gone.
        dismiss();
        if (saveClickListener != null) saveClickListener.onSaveClick(priority.getId(), person.getId());
    }
}
