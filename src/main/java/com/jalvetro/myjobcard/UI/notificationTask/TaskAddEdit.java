/*
 * Dialog for creating a task on a notification, optionally under one of its items, or editing an
 * existing task, with the task code picked from a code-group spinner and a code spinner that the
 * group choice refills. The constructor used decides the mode: edit when oldTask is set, otherwise
 * create. onCreate fills the fields and the group spinner, onItemSelected reloads the code spinner
 * for the chosen group, and Save validates the description before writing to the local store with
 * SaveToStore. Subclasses supply onSaveSuccess, which runs only after a save that returned no
 * error.
 */
package com.jalvetro.myjobcard.UI.notificationTask;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationTask;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.CatalogCode;
import com.jalvetro.myjobcard.types.ctentities.CatalogProfile;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class TaskAddEdit
        extends BaseDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener
{

    //for adding new item
    private NotificationTask newTask;
    /**
     * The item number the task belongs to; it is shown only when it is non-null and not "0000",
     * and a new task stores it as its item.
     */
    private String itemNum;
    private Notification currNotification;
    private int tasksCount;
    private boolean isWONotif = false;
    //for editing existing item
    private NotificationTask oldTask;
    /**
     * Once true, later group changes no longer force the stored task code onto the code spinner;
     * Reset clears it.
     */
    private boolean codeSpinnerDefaultSelected = false;
    private TextView taskNum;
    private TextView sortNum;
    private TextView notifNum;
    private TextView lblItemNum;
    private TextView textItemNum;
    private EditText descEditTxt;
    private Spinner grpCodeSpinner;
    private Spinner codeSpinner;
    private Context context;
    /**
     * Shared by the catalog lookups and the save; each call overwrites it.
     */
    private ResponseObject result;

    /**
     * Task create constructor
     */
    public TaskAddEdit(Context context, Notification currentNotif, int tasksCount)
    {
        super(context);
        this.context = context;
        this.currNotification = currentNotif;
        // This constructor leaves itemNum null, so the item row stays hidden and the new task is
        // saved with a null item.
        newTask = new NotificationTask("", "", false);
        this.tasksCount = tasksCount;
    }

    /**
     * Task create constructor for a task belonging to an item
     */
    public TaskAddEdit(Context context, Notification currentNotif, int tasksCount, String item, boolean isWONotif)
    {
        super(context);
        this.context = context;
        this.currNotification = currentNotif;
        this.isWONotif = isWONotif;
        // isWONotif is passed to the new task here; the other create constructor always passes
        // false.
        newTask = new NotificationTask("", "", isWONotif);
        this.tasksCount = tasksCount;
        this.itemNum = item;
    }

    /**
     * Task edit constructor
     */
    public TaskAddEdit(Context context, NotificationTask oldTask, String item, boolean isWONotif)
    {
        super(context);
        this.context = context;
        this.oldTask = oldTask;
        this.itemNum = item;
        this.isWONotif = isWONotif;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_task_add_edit);
        taskNum = findViewById(R.id.taskNumTxt);
        sortNum = findViewById(R.id.sortNumTxt);
        notifNum = findViewById(R.id.notifNumTxt);
        descEditTxt = findViewById(R.id.taskDescEditTxt);
        grpCodeSpinner = findViewById(R.id.taskCodeGrpSpinner);
        codeSpinner = findViewById(R.id.taskCodeSpinner);
        btnCancel = findViewById(R.id.cancelBtn);
        btnReset = findViewById(R.id.resetBtn);
        btnSave = findViewById(R.id.saveBtn);
        btnSave.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        if (oldTask != null)
        {
            taskNum.setText(oldTask.getDisplayableTaskNumber());
            sortNum.setText(oldTask.getTruncated(oldTask.getSortNumber()));
            notifNum.setText(oldTask.getDisplayableNotificationNum());
            descEditTxt.setText(oldTask.getTaskText());
            setTitle("Edit Task: " +
                    oldTask.getDisplayableTaskNumber());
        } else
        {
            // A tasksCount of 4 gives "0005". Unlike edit mode, the value is shown without
            // truncation.
            String sortNumber = String.format("%04d", tasksCount + 1);
            taskNum.setText(Common.getReqTimeStamp(4));
            sortNum.setText(sortNumber);
            notifNum.setText(currNotification.getDisplayableNotificationNum());

            // The task number is read back from the TextView, so the number shown and the number
            // saved match.
            newTask.setTask(taskNum.getText().toString());
            newTask.setSortNumber(sortNumber);
            newTask.setNotification(currNotification.getNotification());
            setTitle("Create Task");
        }

        //show the item number only for tasks that belong to an item
        if(itemNum != null && !itemNum.equals("0000")){
            lblItemNum = findViewById(R.id.lblItemTask);
            textItemNum = findViewById(R.id.ItemtaskNumTxt);
            lblItemNum.setVisibility(View.VISIBLE);
            textItemNum.setVisibility(View.VISIBLE);
            textItemNum.setText(itemNum);
        }



        //fill code group spinner
        result = CatalogProfile.getCodeGroups("2");
        // If the lookup fails or returns no groups, no adapter or listener is set, and the code
        // spinner stays empty.
        if (!result.isError())
        {
            ArrayList<SpinnerItem> list = (ArrayList<SpinnerItem>)result.Content();
            if (list != null && list.size() > 0)
            {
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(list, context, false);
                grpCodeSpinner.setAdapter(adapter);

                //if editing previous val
                if (oldTask != null && oldTask.getCodeGroup() != null &&
                        !oldTask.getCodeGroup().isEmpty())
                {
                    // Restores the stored group before the listener is attached; the selection
                    // event that follows loads that group's codes.
                    grpCodeSpinner.setSelection(
                            SpinnerItem.getItemPosition(list, oldTask.getCodeGroup()));
                }

                grpCodeSpinner.setOnItemSelectedListener(this);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        if (adapterView == grpCodeSpinner)
        {
            String grpId = ((SpinnerItem)grpCodeSpinner.getSelectedItem()).getId();

            //fill code spinner
            codeSpinner.setAdapter(null);
            result = CatalogCode.getCodes("2", grpId);
            if (!result.isError())
            {
                ArrayList<SpinnerItem> list = (ArrayList<SpinnerItem>)result.Content();
                if (list != null && list.size() > 0)
                {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(list, context, false);
                    codeSpinner.setAdapter(adapter);

                    //if adding edit previous val
                    if (oldTask != null && oldTask.getTaskCode() != null &&
                            !oldTask.getTaskCode().isEmpty() && !codeSpinnerDefaultSelected)
                    {
                        // The stored task code is restored only on the first fill after opening or
                        // Reset. Later group changes leave the code spinner on its default
                        // position.
                        codeSpinner.setSelection(
                                SpinnerItem.getItemPosition(list, oldTask.getTaskCode())
                        );
                        codeSpinnerDefaultSelected = true;
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }

    @Override
    public void onClick(View view)
    {
        // Disables the tapped button against repeat taps; saveTask enables Save again, and Reset
        // gets a new button when onCreate inflates the layout again.
        view.setEnabled(false);
        if (view == btnCancel)
        {
            dismiss();
        } else if (view == btnReset)
        {
            // Clears the flag so the rebuilt code spinner selects the stored task code again;
            // onCreate discards unsaved edits.
            codeSpinnerDefaultSelected = false;
            onCreate(null);
        } else if (view == btnSave)
        {
            saveTask();
        }
    }

    private boolean validateData()
    {
        // Rejects an empty description, or one that fails Common.validateTextLength against
        // ConfigManager.TEXT_MAX_LENGTH_MEDIUM, and passes that limit into the alert text.
        if (descEditTxt.getText() == null || descEditTxt.getText().length() == 0)
        {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                    context.getString(R.string.alertDescriptionRequired));
            return false;
        } else if (!Common.validateTextLength(descEditTxt.getText().toString(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM))
        {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                    context
                            .getString(R.string.alertDescriptionOutOfRange,
                                    ConfigManager.TEXT_MAX_LENGTH_MEDIUM));
            return false;
        }

        return true;
    }

    private void saveTask()
    {
        try
        {
            if (validateData())
            {
                if (oldTask != null)
                {
                    // A code spinner with no adapter returns a null selection, and the dereference
                    // throws; the catch below then shows the save-failed alert.
                    oldTask.setCodeGroup(((SpinnerItem)grpCodeSpinner
                            .getSelectedItem()).getId());
                    oldTask.setTaskCode(((SpinnerItem)codeSpinner
                            .getSelectedItem()).getId());
                    oldTask.setTaskText(descEditTxt.getText().toString());

                    oldTask.setMode(AppSettings.EntityMode.Update);
                    result = oldTask.SaveToStore(true);
                } else
                {
                    newTask.setMode(AppSettings.EntityMode.Create);
                    newTask.setCodeGroup(((SpinnerItem)grpCodeSpinner
                            .getSelectedItem()).getId());
                    newTask.setTaskCode(((SpinnerItem)codeSpinner
                            .getSelectedItem()).getId());
                    newTask.setTaskText(descEditTxt.getText().toString());
                    // A task created through the first constructor gets a null item here.
                    newTask.setItem(itemNum);
                    // Copies the notification's temp ID so that the stored task is tied to its
                    // parent notification.
                    newTask.setTempID(currNotification.getTempID());
                    result = newTask.SaveToStore(true);
                }

                // An error result keeps the dialog open and shows a message.
                if (!result.isError())
                {
                    onSaveSuccess();
                } else
                {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
                            context.getString(R.string.msgSaveFailed));
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                            "Task save returned an error result");
                }
            }
        } catch (Exception err)
        {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
                    context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, err.getMessage());
        }
        // Runs on every path, including validation failure, so the user can correct the input and
        // save again.
        btnSave.setEnabled(true);
    }

    public abstract void onSaveSuccess();
}
